/*
 * Declares the typed binding for the jumbotron fragment layout, exposing its one container view as
 * a final field. Static factories either inflate that layout or attach to an already inflated
 * view. Every overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_jumbotron, and DataBindingUtil's default component stands in when the caller
 * gives none.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Binding for fragment_jumbotron: the container that holds the view of the toss currently
 * featured in the jumbotron.
 */
public abstract class FragmentJumbotronBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout jumbotronContainer;

  /**
   * _localFieldCount is the number of observable fields a subclass tracks; the container arrives
   * already found and is never looked up here.
   */
  protected FragmentJumbotronBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout jumbotronContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jumbotronContainer = jumbotronContainer;
  }

  @NonNull
  public static FragmentJumbotronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJumbotronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJumbotronBinding>inflateInternal(inflater, R.layout.fragment_jumbotron, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJumbotronBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJumbotronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<FragmentJumbotronBinding>inflateInternal(inflater, R.layout.fragment_jumbotron, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_jumbotron layout; the result is cast to this type.
   */
  public static FragmentJumbotronBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJumbotronBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast holds only when the
    // view came from fragment_jumbotron.
    return (FragmentJumbotronBinding)bind(component, view, R.layout.fragment_jumbotron);
  }
}
