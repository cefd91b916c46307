/*
 * Wraps view_item_jumbotron_new_giphy as a data-binding object with six view fields and one
 * GiphyJumbotronViewModel. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which builds the concrete subclass and hands it the located views. That
 * subclass implements setViewModel and writes mViewModel, which getViewModel reads back.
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

public abstract class ViewItemJumbotronNewGiphyBinding extends ViewDataBinding {
  /**
   * A CircleImageView whose click listener, drawable, border colour and image URL are all set by
   * the concrete binding.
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
   * Null until setViewModel is called, and the concrete binding replaces it on each call.
   */
  @Bindable
  protected GiphyJumbotronViewModel mViewModel;

  /**
   * Views arrive in this parameter order, which the concrete subclass matches when it casts its
   * bindings array.
   */
  protected ViewItemJumbotronNewGiphyBinding(Object _bindingComponent, View _root,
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
  public static ViewItemJumbotronNewGiphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's current default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemJumbotronNewGiphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemJumbotronNewGiphyBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_new_giphy, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemJumbotronNewGiphyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemJumbotronNewGiphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached for the caller to place.
    return ViewDataBinding.<ViewItemJumbotronNewGiphyBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_new_giphy, null, false, component);
  }

  public static ViewItemJumbotronNewGiphyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemJumbotronNewGiphyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be this layout's root, and the result is cast to this binding type.
    return (ViewItemJumbotronNewGiphyBinding)bind(component, view, R.layout.view_item_jumbotron_new_giphy);
  }
}
