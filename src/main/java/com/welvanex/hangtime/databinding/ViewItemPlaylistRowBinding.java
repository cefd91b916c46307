/*
 * Holds typed references to the six views of the playlist row layout and the row's
 * PlaylistRowViewModel, and offers static factories that either inflate that layout or bind to a
 * view that was already inflated. Each factory that takes no component passes DataBindingUtil's
 * default component to its counterpart that does. Those counterparts then hand the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. A subclass has to implement
 * setViewModel and keep the views in step with the model; this abstract type only stores what it
 * is given.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.PlaylistRowViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ViewItemPlaylistRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView playlistItemDuration;

  @NonNull
  public final TextView playlistItemShortDesc;

  @NonNull
  public final RoundedImageView playlistItemThumbnail;

  @NonNull
  public final TextView playlistItemTime;

  @NonNull
  public final TextView playlistItemTitle;

  @NonNull
  public final ConstraintLayout playlistRowContainer;

  @Bindable
  protected PlaylistRowViewModel mViewModel;

  /**
   * A subclass calls this with views it has already found. Each view is assigned exactly once.
   * _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected ViewItemPlaylistRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView playlistItemDuration, TextView playlistItemShortDesc, RoundedImageView playlistItemThumbnail,
      TextView playlistItemTime, TextView playlistItemTitle,
      ConstraintLayout playlistRowContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playlistItemDuration = playlistItemDuration;
    this.playlistItemShortDesc = playlistItemShortDesc;
    this.playlistItemThumbnail = playlistItemThumbnail;
    this.playlistItemTime = playlistItemTime;
    this.playlistItemTitle = playlistItemTitle;
    this.playlistRowContainer = playlistRowContainer;
  }

  /**
   * The implementation accepts null. Its update pass then writes null texts and a null click
   * listener, which clears the row.
   */
  public abstract void setViewModel(@Nullable PlaylistRowViewModel viewModel);

  @Nullable
  public PlaylistRowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemPlaylistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemPlaylistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated row. When attachToRoot is true, the row is
    // also added to root.
    return ViewDataBinding.<ViewItemPlaylistRowBinding>inflateInternal(inflater, R.layout.view_item_playlist_row, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemPlaylistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemPlaylistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the layout parameters in the row's root XML are
    // not resolved against any container.
    return ViewDataBinding.<ViewItemPlaylistRowBinding>inflateInternal(inflater, R.layout.view_item_playlist_row, null, false, component);
  }

  public static ViewItemPlaylistRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemPlaylistRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the playlist row layout id along with the view, then casts the returned binding to
    // this type.
    return (ViewItemPlaylistRowBinding)bind(component, view, R.layout.view_item_playlist_row);
  }
}
