/*
 * Fills HangsContainerActivity's view fields from its layout and attaches the playlist click
 * handler. The constructor looks up each id in the given source view: required views throw if
 * absent, optional ones leave the field null. unbind() must be called once; it nulls every field
 * it set on the activity and removes the click listener, so the activity no longer holds its views
 * after unbinding.
 */
package com.welvanex.hangtime.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.EmoteCanvasView;

/**
 * Binds HangsContainerActivity's view fields and its playlist click handler. The header views
 * (playlist button, member count, playlist-or-settings icon) exist only in the portrait layout,
 * so they are optional.
 */
public class HangsContainerActivity_ViewBinding implements Unbinder {
  private HangsContainerActivity target;

  /**
   * Holds the playlist button so unbind() can detach its click listener. Null in landscape.
   */
  private View viewHangPlaylist;

  @UiThread
  public HangsContainerActivity_ViewBinding(HangsContainerActivity target) {
    // The decor view holds the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HangsContainerActivity_ViewBinding(final HangsContainerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.hangs_container_layout, "field 'mRootLayout'", ViewGroup.class);
    target.mVideoChip = Utils.findRequiredViewAsType(source, R.id.hang_notif_chip, "field 'mVideoChip'", TextView.class);
    target.mVideoFrame = Utils.findRequiredViewAsType(source, R.id.hang_video, "field 'mVideoFrame'", FrameLayout.class);
    target.mEmotesView = Utils.findRequiredViewAsType(source, R.id.hang_emotes_view, "field 'mEmotesView'", EmoteCanvasView.class);
    target.mVideoSlate = Utils.findRequiredViewAsType(source, R.id.hang_video_slate, "field 'mVideoSlate'", RelativeLayout.class);
    target.mVideoSlateGeoblockedImage = Utils.findRequiredViewAsType(source, R.id.hang_video_slate_image, "field 'mVideoSlateGeoblockedImage'", ImageView.class);
    // Optional: without the view the field stays null and no click handler is attached.
    view = source.findViewById(R.id.hang_playlist);
    target.mChannelPlaylistbutton = view;
    if (view != null) {
      viewHangPlaylist = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onShowPlaylistPressed();
        }
      });
    }
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.hang_loadingPlaceholderView, "field 'mLoadingView'", PercentRelativeLayout.class);
    // Absent in landscape, so the field is null there and callers must check it.
    target.hang_member_count = Utils.findOptionalViewAsType(source, R.id.hang_member_count, "field 'hang_member_count'", TextView.class);
    target.frame_for_hangfragment = Utils.findRequiredViewAsType(source, R.id.frame_for_hangfragment, "field 'frame_for_hangfragment'", FrameLayout.class);
    target.playlistOrSettings = Utils.findOptionalViewAsType(source, R.id.playlistOrSettings, "field 'playlistOrSettings'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets target be cleared first, so a repeated call fails at the check below.
    HangsContainerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mVideoChip = null;
    target.mVideoFrame = null;
    target.mEmotesView = null;
    target.mVideoSlate = null;
    target.mVideoSlateGeoblockedImage = null;
    target.mChannelPlaylistbutton = null;
    target.mLoadingView = null;
    target.hang_member_count = null;
    target.frame_for_hangfragment = null;
    target.playlistOrSettings = null;

    // Guarded because the playlist view, and so its listener, exists only in portrait.
    if (viewHangPlaylist != null) {
      viewHangPlaylist.setOnClickListener(null);
      viewHangPlaylist = null;
    }
  }
}
