/*
 * Binds the fragment_select_video layout and exposes its TabLayout, its title text and a
 * ViewPagerUnswipable pager as final fields. It declares no bindable variables, so callers
 * configure these views directly. The binding is obtained by inflating the layout through a static
 * inflate method or by calling bind on an already inflated root. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads, which give the layout id
 * to the data binding base class.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.ViewPagerUnswipable;

public abstract class FragmentSelectVideoBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout selectVideoTabLayout;

  @NonNull
  public final TextView selectVideoTitle;

  /**
   * Typed as the project's own pager class, so its own methods can be called without a cast.
   */
  @NonNull
  public final ViewPagerUnswipable selectVideoViewPager;

  /**
   * Stores the three views located by the concrete subclass, passed in field-name order.
   */
  protected FragmentSelectVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout selectVideoTabLayout, TextView selectVideoTitle,
      ViewPagerUnswipable selectVideoViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectVideoTabLayout = selectVideoTabLayout;
    this.selectVideoTitle = selectVideoTitle;
    this.selectVideoViewPager = selectVideoViewPager;
  }

  /**
   * Uses DataBindingUtil's default component. attachToRoot decides whether the new tree joins
   * root.
   */
  @NonNull
  public static FragmentSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectVideoBinding>inflateInternal(inflater, R.layout.fragment_select_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates with no parent and without attaching.
   */
  @Deprecated
  @NonNull
  public static FragmentSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectVideoBinding>inflateInternal(inflater, R.layout.fragment_select_video, null, false, component);
  }

  public static FragmentSelectVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the general binding that the base class returns for the fragment_select_video
   * layout id.
   */
  @Deprecated
  public static FragmentSelectVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSelectVideoBinding)bind(component, view, R.layout.fragment_select_video);
  }
}
