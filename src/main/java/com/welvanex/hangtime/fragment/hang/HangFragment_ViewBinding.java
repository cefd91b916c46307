/*
 * Connects views of an inflated HangFragment layout to the fragment's fields, links the dismiss
 * area's click to onDismissClicked, and undoes both in unbind. The constructor runs on the UI
 * thread against the layout root. Required lookups throw if their id is absent, while optional
 * lookups and plain findViewById leave the field null, so HangFragment has to null-check those
 * fields. unbind can run once; a second call throws IllegalStateException.
 */
package com.welvanex.hangtime.fragment.hang;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.ViewPagerUnswipable;

public class HangFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null value marks the binding as released.
   */
  private HangFragment target;

  /**
   * Holds the dismiss area view so that unbind can remove its click listener after the fragment's
   * fields are cleared.
   */
  private View view7f0b01c8;

  @UiThread
  public HangFragment_ViewBinding(final HangFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null when the id is not in the inflated layout, and throw only if a
    // view exists with the wrong type.
    target.mContainer = Utils.findOptionalViewAsType(source, R.id.main_container, "field 'mContainer'", FrameLayout.class);
    target.mHangContainer = Utils.findRequiredViewAsType(source, R.id.hang_fragment_container, "field 'mHangContainer'", ViewGroup.class);
    target.mHangInteractionContainer = Utils.findOptionalViewAsType(source, R.id.hang_interaction_container, "field 'mHangInteractionContainer'", FrameLayout.class);
    target.mChatInputContainer = Utils.findRequiredViewAsType(source, R.id.hang_chat_input, "field 'mChatInputContainer'", ViewGroup.class);
    // The dismiss area is required because it serves both as a field and as the click target
    // below.
    view = Utils.findRequiredView(source, R.id.hang_dismiss_area, "field 'mDismissArea' and method 'onDismissClicked'");
    target.mDismissArea = view;
    view7f0b01c8 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps call onDismissClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClicked();
      }
    });
    target.mChatMsgContainer = Utils.findOptionalViewAsType(source, R.id.hang_chat_messages, "field 'mChatMsgContainer'", FrameLayout.class);
    target.mHangMainContent = Utils.findOptionalViewAsType(source, R.id.hang_main_content, "field 'mHangMainContent'", PercentRelativeLayout.class);
    // Plain findViewById does no type check and raises no error, so this field is simply null when
    // the id is missing.
    target.mVideoPlaceholder = source.findViewById(R.id.hang_video_placeholder);
    target.mVideoShadow = Utils.findOptionalViewAsType(source, R.id.video_shadow, "field 'mVideoShadow'", ImageView.class);
    target.mSuperchatContainer = Utils.findOptionalViewAsType(source, R.id.hang_superchat_container, "field 'mSuperchatContainer'", ConstraintLayout.class);
    target.mSuperchatMsgContainer = Utils.findOptionalViewAsType(source, R.id.hang_superchat_msg_container, "field 'mSuperchatMsgContainer'", ConstraintLayout.class);
    target.mSuperchatDragHandle = Utils.findOptionalViewAsType(source, R.id.superchat_drag_handle, "field 'mSuperchatDragHandle'", ImageView.class);
    target.mSuperchatTextMsg = Utils.findOptionalViewAsType(source, R.id.superchat_text_msg, "field 'mSuperchatTextMsg'", TextView.class);
    target.mRemoteFree = Utils.findOptionalViewAsType(source, R.id.remote_free, "field 'mRemoteFree'", ConstraintLayout.class);
    target.mRemoteFreeGrabButton = Utils.findOptionalViewAsType(source, R.id.remote_free_grab_button, "field 'mRemoteFreeGrabButton'", Button.class);
    target.mRemoteGrabbedByMe = Utils.findOptionalViewAsType(source, R.id.remote_grabbed_me, "field 'mRemoteGrabbedByMe'", ConstraintLayout.class);
    target.mRemoteGrabbedByMeDropButton = Utils.findOptionalViewAsType(source, R.id.remote_grabbed_me_drop_button, "field 'mRemoteGrabbedByMeDropButton'", Button.class);
    target.mRemoteGrabbedByOther = Utils.findOptionalViewAsType(source, R.id.remote_grabbed_other, "field 'mRemoteGrabbedByOther'", ConstraintLayout.class);
    target.mRemoteGrabbedOtherGrabButton = Utils.findOptionalViewAsType(source, R.id.remote_grabbed_other_grab_button, "field 'mRemoteGrabbedOtherGrabButton'", Button.class);
    target.mRemoteGrabbedOtherTextMsg = Utils.findOptionalViewAsType(source, R.id.remote_grabbed_other_msg, "field 'mRemoteGrabbedOtherTextMsg'", TextView.class);
    target.mControlAreaViewPager = Utils.findOptionalViewAsType(source, R.id.control_area_container, "field 'mControlAreaViewPager'", ViewPagerUnswipable.class);
    // Like the video placeholder, this is fetched without a check, so it may be null.
    target.mBottomNavPlaceholder = source.findViewById(R.id.hang_bottomnav_placeholder);
  }

  @Override
  @CallSuper
  public void unbind() {
    HangFragment target = this.target;
    // Guards against a second unbind, which would otherwise null already-released fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any further call to unbind fails at the check above.
    this.target = null;

    target.mContainer = null;
    target.mHangContainer = null;
    target.mHangInteractionContainer = null;
    target.mChatInputContainer = null;
    target.mDismissArea = null;
    target.mChatMsgContainer = null;
    target.mHangMainContent = null;
    target.mVideoPlaceholder = null;
    target.mVideoShadow = null;
    target.mSuperchatContainer = null;
    target.mSuperchatMsgContainer = null;
    target.mSuperchatDragHandle = null;
    target.mSuperchatTextMsg = null;
    target.mRemoteFree = null;
    target.mRemoteFreeGrabButton = null;
    target.mRemoteGrabbedByMe = null;
    target.mRemoteGrabbedByMeDropButton = null;
    target.mRemoteGrabbedByOther = null;
    target.mRemoteGrabbedOtherGrabButton = null;
    target.mRemoteGrabbedOtherTextMsg = null;
    target.mControlAreaViewPager = null;
    target.mBottomNavPlaceholder = null;

    // Removing the listener drops its reference to the fragment, so the view no longer keeps the
    // fragment reachable.
    view7f0b01c8.setOnClickListener(null);
    view7f0b01c8 = null;
  }
}
