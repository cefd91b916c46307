/*
 * Declares the views and factory methods for the reply layout of the jumbotron item: nine views
 * plus the @Bindable view model that a concrete subclass binds. The inflate overloads inflate
 * R.layout.view_item_base_jumbotron_reply, and bind attaches to a view already inflated from it.
 * The overloads without a component use DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;

public abstract class ViewItemBaseJumbotronReplyBinding extends ViewDataBinding {
  /**
   * The two guidelines reach the constructor from slots found by view id, and the bindings never
   * write to them.
   */
  @NonNull
  public final Guideline guideY30pct;

  @NonNull
  public final Guideline guideY35pct;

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

  /**
   * Found by view id as well, and executeBindings leaves it untouched.
   */
  @NonNull
  public final FrameLayout replyPluginViewContainer;

  @NonNull
  public final ConstraintLayout templateViewContainer;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it and may return null.
   */
  @Bindable
  protected JumbotronBaseViewModel mViewModel;

  /**
   * _localFieldCount is how many observable objects the subclass tracks. Each view arrives already
   * cast from its slot in the mapped array.
   */
  protected ViewItemBaseJumbotronReplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideY30pct, Guideline guideY35pct, ImageView likeButton,
      ImageView likeButtonDisable, TextView likeCount, FrameLayout pluginViewContainer,
      ImageView replyButton, FrameLayout replyPluginViewContainer,
      ConstraintLayout templateViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideY30pct = guideY30pct;
    this.guideY35pct = guideY35pct;
    this.likeButton = likeButton;
    this.likeButtonDisable = likeButtonDisable;
    this.likeCount = likeCount;
    this.pluginViewContainer = pluginViewContainer;
    this.replyButton = replyButton;
    this.replyPluginViewContainer = replyPluginViewContainer;
    this.templateViewContainer = templateViewContainer;
  }

  public abstract void setViewModel(@Nullable JumbotronBaseViewModel viewModel);

  @Nullable
  public JumbotronBaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemBaseJumbotronReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemBaseJumbotronReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. Either way, the binding for the
    // new view is returned.
    return ViewDataBinding.<ViewItemBaseJumbotronReplyBinding>inflateInternal(inflater, R.layout.view_item_base_jumbotron_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemBaseJumbotronReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemBaseJumbotronReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view tree.
    return ViewDataBinding.<ViewItemBaseJumbotronReplyBinding>inflateInternal(inflater, R.layout.view_item_base_jumbotron_reply, null, false, component);
  }

  public static ViewItemBaseJumbotronReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemBaseJumbotronReplyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing view from this layout and casts the result to this type.
    return (ViewItemBaseJumbotronReplyBinding)bind(component, view, R.layout.view_item_base_jumbotron_reply);
  }
}
