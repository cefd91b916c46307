/*
 * Declares the typed binding for the view_item_jumbotron_reply_giphy layout: public references to
 * its giphy image, container, meme text, overlay image and top spacer, plus the bindable view
 * model slot. The static inflate overloads inflate that layout, and the bind overloads attach to
 * an existing view. Each overload ends in ViewDataBinding's inflateInternal or bind with the same
 * layout id, and the overloads without a component argument pass DataBindingUtil's default
 * component. setViewModel is abstract and implemented by the subclass that keeps the dirty flags.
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
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel;

public abstract class ViewItemJumbotronReplyGiphyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView giphy;

  @NonNull
  public final ConstraintLayout giphyMessageContainer;

  @NonNull
  public final TextView memeText;

  @NonNull
  public final ImageView overlayTransparency;

  @NonNull
  public final View topSpacer;

  /**
   * Holds the model last given to setViewModel; it stays null until one is set.
   */
  @Bindable
  protected GiphyJumbotronViewModel mViewModel;

  protected ViewItemJumbotronReplyGiphyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView giphy, ConstraintLayout giphyMessageContainer,
      TextView memeText, ImageView overlayTransparency, View topSpacer) {
    // The local field count tells the base class how many observable slots the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.giphy = giphy;
    this.giphyMessageContainer = giphyMessageContainer;
    this.memeText = memeText;
    this.overlayTransparency = overlayTransparency;
    this.topSpacer = topSpacer;
  }

  public abstract void setViewModel(@Nullable GiphyJumbotronViewModel viewModel);

  @Nullable
  public GiphyJumbotronViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemJumbotronReplyGiphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemJumbotronReplyGiphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemJumbotronReplyGiphyBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_reply_giphy, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemJumbotronReplyGiphyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemJumbotronReplyGiphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the view is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<ViewItemJumbotronReplyGiphyBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_reply_giphy, null, false, component);
  }

  public static ViewItemJumbotronReplyGiphyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemJumbotronReplyGiphyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewItemJumbotronReplyGiphyBinding)bind(component, view, R.layout.view_item_jumbotron_reply_giphy);
  }
}
