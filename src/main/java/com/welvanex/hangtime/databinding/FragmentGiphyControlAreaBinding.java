/*
 * Abstract binding for fragment_giphy_control_area, whose only stored view is a
 * ViewPagerUnswipable. The static inflate and bind overloads resolve the layout through
 * ViewDataBinding. Overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent(). A subclass finds the pager and passes it to the
 * constructor.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.ViewPagerUnswipable;

/**
 * Binding for fragment_giphy_control_area: the pager holding the GIF selection page and the
 * meme page.
 */
public abstract class FragmentGiphyControlAreaBinding extends ViewDataBinding {
  @NonNull
  public final ViewPagerUnswipable giphyPager;

  /**
   * The pager arrives already located. The super call must come first and gives ViewDataBinding
   * the root and the count of observed fields.
   */
  protected FragmentGiphyControlAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPagerUnswipable giphyPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giphyPager = giphyPager;
  }

  /**
   * attachToRoot true adds the inflated root to root. A null root leaves it unattached.
   */
  @NonNull
  public static FragmentGiphyControlAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiphyControlAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGiphyControlAreaBinding>inflateInternal(inflater, R.layout.fragment_giphy_control_area, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach binding.getRoot().
   */
  @NonNull
  public static FragmentGiphyControlAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiphyControlAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGiphyControlAreaBinding>inflateInternal(inflater, R.layout.fragment_giphy_control_area, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_giphy_control_area layout; the result is cast to this type.
   */
  public static FragmentGiphyControlAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant of bind. Its cast depends on the view belonging to
   * fragment_giphy_control_area.
   */
  @Deprecated
  public static FragmentGiphyControlAreaBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGiphyControlAreaBinding)bind(component, view, R.layout.fragment_giphy_control_area);
  }
}
