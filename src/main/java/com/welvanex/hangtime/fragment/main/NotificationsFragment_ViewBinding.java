/*
 * Links NotificationsFragment's six bound fields to views found by id under the source view, and
 * attaches two click handlers. The try-again button calls reload and the refresh icon calls
 * onRefresh. unbind nulls every field and detaches both listeners. A second unbind fails.
 */
package com.welvanex.hangtime.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.CustomSwipeRefreshLayout;

public class NotificationsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null to mark the bindings as cleared.
   */
  private NotificationsFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131428006;

  private View view2131428048;

  @UiThread
  public NotificationsFragment_ViewBinding(final NotificationsFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.notifications_page_refreshLayout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notifications_page_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // mMessagePanel is a plain View, so it is assigned without a type check.
    target.mMessagePanel = Utils.findRequiredView(source, R.id.notifications_page_messagePanel, "field 'mMessagePanel'");
    target.mMessagePanelText = Utils.findRequiredViewAsType(source, R.id.messagePanel_text, "field 'mMessagePanelText'", TextView.class);
    // One lookup serves both the field and reload. mTryAgainButton is a plain View, so no cast is
    // needed.
    view = Utils.findRequiredView(source, R.id.messagePanel_tryAgain_button, "field 'mTryAgainButton' and method 'reload'");
    target.mTryAgainButton = view;
    view2131428006 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a double tap does not start two refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    // The local variable is reused for the second clickable view once the first has been stored.
    view = Utils.findRequiredView(source, R.id.notification_refresh, "field 'mRefreshButton' and method 'onRefresh'");
    target.mRefreshButton = Utils.castView(view, R.id.notification_refresh, "field 'mRefreshButton'", ImageView.class);
    view2131428048 = view;
    // onRefresh is also the swipe callback, so the icon and the pull gesture run the same code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mMessagePanel = null;
    target.mMessagePanelText = null;
    target.mTryAgainButton = null;
    target.mRefreshButton = null;

    // Detaching the listeners removes the views' references to the fragment.
    view2131428006.setOnClickListener(null);
    view2131428006 = null;
    view2131428048.setOnClickListener(null);
    view2131428048 = null;
  }
}
