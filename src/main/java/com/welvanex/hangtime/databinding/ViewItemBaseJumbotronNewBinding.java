/*
 * Declares typed references to six views of the view_item_base_jumbotron_new layout, along with a
 * bindable JumbotronBaseViewModel slot. The six views are three ImageViews, a TextView, a
 * FrameLayout and a ConstraintLayout. Construction is left to a subclass that supplies the views
 * already found in the inflated hierarchy. setViewModel is abstract, so that subclass decides how
 * a new model reaches the views. Instances come from the inflate overloads, which build the
 * hierarchy from the layout resource, or from bind, which wraps an existing root; overloads
 * without a component use DataBindingUtil's default one.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;

public abstract class ViewItemBaseJumbotronNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final ImageView likeButtonDisable;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final FrameLayout pluginViewContainer;

  @NonNull
  public final ImageView replyButton;

  @NonNull
  public final ConstraintLayout templateViewContainer;

  /**
   * Holds the model most recently passed to setViewModel; getViewModel returns it without
   * triggering a rebind.
   */
  @Bindable
  protected JumbotronBaseViewModel mViewModel;

  /**
   * The views are stored exactly as received, so a subclass must pass them in this parameter order
   * or the fields will point at the wrong views.
   */
  protected ViewItemBaseJumbotronNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView likeButton, ImageView likeButtonDisable, TextView likeCount,
      FrameLayout pluginViewContainer, ImageView replyButton,
      ConstraintLayout templateViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeButton = likeButton;
    this.likeButtonDisable = likeButtonDisable;
    this.likeCount = likeCount;
    this.pluginViewContainer = pluginViewContainer;
    this.replyButton = replyButton;
    this.templateViewContainer = templateViewContainer;
  }

  public abstract void setViewModel(@Nullable JumbotronBaseViewModel viewModel);

  @Nullable
  public JumbotronBaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemBaseJumbotronNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout params.
   */
  @Deprecated
  @NonNull
  public static ViewItemBaseJumbotronNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemBaseJumbotronNewBinding>inflateInternal(inflater, R.layout.view_item_base_jumbotron_new, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemBaseJumbotronNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @Deprecated
  @NonNull
  public static ViewItemBaseJumbotronNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemBaseJumbotronNewBinding>inflateInternal(inflater, R.layout.view_item_base_jumbotron_new, null, false, component);
  }

  public static ViewItemBaseJumbotronNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only when the view was inflated from view_item_base_jumbotron_new.
   */
  @Deprecated
  public static ViewItemBaseJumbotronNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewItemBaseJumbotronNewBinding)bind(component, view, R.layout.view_item_base_jumbotron_new);
  }
}
