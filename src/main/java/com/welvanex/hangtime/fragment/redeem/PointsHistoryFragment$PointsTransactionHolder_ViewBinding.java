/*
 * Fills a PointsTransactionHolder's view fields from its row view on construction and keeps the
 * holder, so unbind can null those same fields exactly once.
 */
package com.welvanex.hangtime.fragment.redeem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvanex.hangtime.R;

/**
 * Binds the four views of one points history row. unbind() clears them.
 */
public class PointsHistoryFragment$PointsTransactionHolder_ViewBinding implements Unbinder {
  private PointsHistoryFragment.PointsTransactionHolder target;

  /**
   * Each lookup throws when the id is missing or the view has another type; the quoted field names
   * only feed that error message.
   */
  @UiThread
  public PointsHistoryFragment$PointsTransactionHolder_ViewBinding(PointsHistoryFragment.PointsTransactionHolder target, View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.history_item_date, "field 'mDate'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.history_item_title, "field 'mTitle'", TextView.class);
    target.mTranType = Utils.findRequiredViewAsType(source, R.id.history_item_change_icon, "field 'mTranType'", ImageView.class);
    target.mPoints = Utils.findRequiredViewAsType(source, R.id.history_item_points, "field 'mPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsHistoryFragment.PointsTransactionHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is cleared before the fields, so a later unbind finds null and throws.
    this.target = null;

    target.mDate = null;
    target.mTitle = null;
    target.mTranType = null;
    target.mPoints = null;
  }
}
