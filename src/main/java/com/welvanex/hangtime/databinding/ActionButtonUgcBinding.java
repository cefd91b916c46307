/*
 * Gives callers typed access to the image and text views of the action_button_ugc layout. The
 * binding comes either from inflating that layout or from wrapping a view already inflated from
 * it. Every static factory ends in a ViewDataBinding helper keyed by R.layout.action_button_ugc,
 * and the overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * concrete subclass finds the views and hands them to the constructor, which keeps them in final
 * fields.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Typed view holder for R.layout.action_button_ugc. Both views are resolved once at
 * construction and stay non-null afterwards.
 */
public abstract class ActionButtonUgcBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonPrefix;

  /**
   * The local field count goes straight to ViewDataBinding; ActionButtonUgcBindingImpl passes 0
   * because this layout observes nothing.
   */
  protected ActionButtonUgcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonImage, TextView buttonPrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonImage = buttonImage;
    this.buttonPrefix = buttonPrefix;
  }

  @NonNull
  public static ActionButtonUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionButtonUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a given parent only supplies layout parameters and the caller adds
    // the view itself.
    return ViewDataBinding.<ActionButtonUgcBinding>inflateInternal(inflater, R.layout.action_button_ugc, root, attachToRoot, component);
  }

  @NonNull
  public static ActionButtonUgcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionButtonUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is inflated without layout parameters from a container.
    return ViewDataBinding.<ActionButtonUgcBinding>inflateInternal(inflater, R.layout.action_button_ugc, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated action_button_ugc layout. The result is
   * cast to this type.
   */
  public static ActionButtonUgcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionButtonUgcBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which generated binding the library builds for the view;
    // the cast relies on that match.
    return (ActionButtonUgcBinding)bind(component, view, R.layout.action_button_ugc);
  }
}
