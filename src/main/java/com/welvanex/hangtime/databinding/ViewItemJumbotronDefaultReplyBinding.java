/*
 * Wraps the view_item_jumbotron_default_reply layout as a data-binding object that exposes five of
 * its views as fields and holds one JumbotronBaseViewModel. The static inflate and bind methods
 * pass the layout id to ViewDataBinding, which creates the concrete binding and hands the located
 * views to the constructor. setViewModel is left to that concrete subclass, which stores the model
 * in mViewModel and schedules the views to be refreshed.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ViewItemJumbotronDefaultReplyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout giphyMessageContainer;

  @NonNull
  public final ImageView overlayTransparency;

  @NonNull
  public final View topSpacer;

  @NonNull
  public final TextView tossText;

  /**
   * Written by the subclass's setViewModel. It stays null until a model is supplied, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected JumbotronBaseViewModel mViewModel;

  /**
   * The views arrive already found in the inflated tree. _localFieldCount tells ViewDataBinding
   * how many observable objects this binding can listen to.
   */
  protected ViewItemJumbotronDefaultReplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImage, ConstraintLayout giphyMessageContainer,
      ImageView overlayTransparency, View topSpacer, TextView tossText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.giphyMessageContainer = giphyMessageContainer;
    this.overlayTransparency = overlayTransparency;
    this.topSpacer = topSpacer;
    this.tossText = tossText;
  }

  public abstract void setViewModel(@Nullable JumbotronBaseViewModel viewModel);

  @Nullable
  public JumbotronBaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemJumbotronDefaultReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemJumbotronDefaultReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemJumbotronDefaultReplyBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_default_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemJumbotronDefaultReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemJumbotronDefaultReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, so the caller must add it
    // to a view tree itself.
    return ViewDataBinding.<ViewItemJumbotronDefaultReplyBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_default_reply, null, false, component);
  }

  public static ViewItemJumbotronDefaultReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemJumbotronDefaultReplyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of this layout, since the cast relies on the layout id resolving to
    // this binding type.
    return (ViewItemJumbotronDefaultReplyBinding)bind(component, view, R.layout.view_item_jumbotron_default_reply);
  }
}
