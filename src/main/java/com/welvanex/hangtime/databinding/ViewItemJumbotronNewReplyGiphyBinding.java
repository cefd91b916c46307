/*
 * Wraps view_item_jumbotron_new_reply_giphy as a data-binding object with the same six view types
 * and the same GiphyJumbotronViewModel as the new-giphy binding, but bound to its own layout. The
 * static inflate and bind methods pass that layout id to ViewDataBinding. ViewDataBinding creates
 * the concrete subclass, supplies the views to the constructor and leaves setViewModel to that
 * subclass.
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

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemJumbotronNewReplyGiphyBinding extends ViewDataBinding {
  /**
   * Public and final, so callers may use the views directly but cannot swap them after
   * construction.
   */
  @NonNull
  public final CircleImageView authorAvatar;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ImageView giphy;

  @NonNull
  public final ConstraintLayout giphyMessageContainer;

  @NonNull
  public final TextView jumbotronTossBy;

  @NonNull
  public final TextView memeText;

  /**
   * Null until a concrete setViewModel stores a model, and getViewModel returns it as is.
   */
  @Bindable
  protected GiphyJumbotronViewModel mViewModel;

  /**
   * Receives the views already found in the inflated tree. _localFieldCount sets how many
   * observables the binding can track.
   */
  protected ViewItemJumbotronNewReplyGiphyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView authorAvatar, TextView authorName, ImageView giphy,
      ConstraintLayout giphyMessageContainer, TextView jumbotronTossBy, TextView memeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorAvatar = authorAvatar;
    this.authorName = authorName;
    this.giphy = giphy;
    this.giphyMessageContainer = giphyMessageContainer;
    this.jumbotronTossBy = jumbotronTossBy;
    this.memeText = memeText;
  }

  public abstract void setViewModel(@Nullable GiphyJumbotronViewModel viewModel);

  @Nullable
  public GiphyJumbotronViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemJumbotronNewReplyGiphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemJumbotronNewReplyGiphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<ViewItemJumbotronNewReplyGiphyBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_new_reply_giphy, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemJumbotronNewReplyGiphyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemJumbotronNewReplyGiphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<ViewItemJumbotronNewReplyGiphyBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_new_reply_giphy, null, false, component);
  }

  public static ViewItemJumbotronNewReplyGiphyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemJumbotronNewReplyGiphyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to this binding type to hold.
    return (ViewItemJumbotronNewReplyGiphyBinding)bind(component, view, R.layout.view_item_jumbotron_new_reply_giphy);
  }
}
