/*
 * Declares the typed view fields and the bindable view model for the YouTube video list item,
 * leaving setViewModel and all view updates to a subclass. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.list_item_youtube_video, while the bind overloads
 * wrap a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.welvanex.hangtime.plugins.youtube.fragments.SelectYoutube;

public abstract class ListItemYoutubeVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout userItemContainer;

  @NonNull
  public final TextView videoChannel;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final TextView videoStats;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  /**
   * Assigned by the subclass in setViewModel and returned by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected SelectYoutube.YoutubeVideoViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass tracks. The views arrive already
   * cast from the inflated hierarchy and are stored as given.
   */
  protected ListItemYoutubeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout userItemContainer, TextView videoChannel, TextView videoDuration,
      TextView videoStats, ImageView videoThumbnail, TextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userItemContainer = userItemContainer;
    this.videoChannel = videoChannel;
    this.videoDuration = videoDuration;
    this.videoStats = videoStats;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
  }

  public abstract void setViewModel(@Nullable SelectYoutube.YoutubeVideoViewModel viewModel);

  @Nullable
  public SelectYoutube.YoutubeVideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; otherwise root only supplies layout
    // parameters, following the LayoutInflater rule.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemYoutubeVideoBinding>inflateInternal(inflater, R.layout.list_item_youtube_video, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached row that has no parent layout
    // parameters.
    return ViewDataBinding.<ListItemYoutubeVideoBinding>inflateInternal(inflater, R.layout.list_item_youtube_video, null, false, component);
  }

  public static ListItemYoutubeVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemYoutubeVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding library which binding to create for the view, and the
    // result is cast to this type.
    return (ListItemYoutubeVideoBinding)bind(component, view, R.layout.list_item_youtube_video);
  }
}
