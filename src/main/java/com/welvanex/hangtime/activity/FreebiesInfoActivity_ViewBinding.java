/*
 * Connects one button of FreebiesInfoActivity to its handler. The constructor finds the view,
 * keeps it and sets a debouncing click listener that calls the activity; unbind() undoes this
 * once.
 */
package com.welvanex.hangtime.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvanex.hangtime.R;

/**
 * Routes FreebiesInfoActivity's send-invite button to shareAppClicked(). unbind() clears the
 * listener.
 */
public class FreebiesInfoActivity_ViewBinding implements Unbinder {
  private FreebiesInfoActivity target;

  /**
   * Kept only so unbind() can remove the listener.
   */
  private View viewFreebiesInfoButtonSendInvite;

  @UiThread
  public FreebiesInfoActivity_ViewBinding(FreebiesInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreebiesInfoActivity_ViewBinding(final FreebiesInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, so a missing button fails at bind
    // time, not on click.
    view = Utils.findRequiredView(source, R.id.freebies_info_button_send_invite, "method 'shareAppClicked'");
    viewFreebiesInfoButtonSendInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareAppClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewFreebiesInfoButtonSendInvite.setOnClickListener(null);
    viewFreebiesInfoButtonSendInvite = null;
  }
}
