/*
 * Links InAppLeaderboardFragment's bound fields to views found by id under the source view, and
 * attaches the refresh icon's click to reload. The constructor performs the binding, and unbind
 * undoes it by nulling the fields and detaching the listener. unbind may be called once per
 * binding.
 */
package com.welvanex.hangtime.fragment.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.R;

public class InAppLeaderboardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null to mark the bindings as cleared.
   */
  private InAppLeaderboardFragment target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view2131427934;

  @UiThread
  public InAppLeaderboardFragment_ViewBinding(final InAppLeaderboardFragment target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.main_leaderboard_container, "field 'mContainer'", ViewGroup.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.main_leaderboard_view_pager, "field 'mPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.main_leaderboard_tab_layout, "field 'mTabLayout'", TabLayout.class);
    // A single lookup serves both the field and the click method, so the description names both
    // for the missing-view error.
    view = Utils.findRequiredView(source, R.id.leaderboard_refresh, "field 'mReloadButton' and method 'reload'");
    target.mReloadButton = Utils.castView(view, R.id.leaderboard_refresh, "field 'mReloadButton'", ImageView.class);
    view2131427934 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so reload does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InAppLeaderboardFragment target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mPager = null;
    target.mTabLayout = null;
    target.mReloadButton = null;

    // Clearing the listener removes the view's reference to the fragment.
    view2131427934.setOnClickListener(null);
    view2131427934 = null;
  }
}
