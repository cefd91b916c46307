/*
 * Shows the signed-in user's notifications in a pull-to-refresh list and loads further pages as
 * the user scrolls. NotificationProvider returns results through Subscriber callbacks. A new page
 * is appended, an invalidated list replaces the contents in sorted order, and a failure clears the
 * list and shows an error panel. The first load runs once per view, from onViewCreated through
 * onVisible. Later loads come from a swipe, the refresh icon or the try-again button. After a
 * refresh, onFinishLoading stops the spinner and marks all notifications read if any were unread.
 * Item clicks go out to the host through NotificationsFragmentListener.
 */
package com.welvanex.hangtime.fragment.main;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.ArrayRecyclerAdapter;
import com.welvanex.hangtime.adapter.NotificationListAdapter;
import com.welvanex.hangtime.listener.MainFragmentController;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.provider.NotificationProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.view.CustomSwipeRefreshLayout;
import com.welvanex.hangtime.viewmodel.notification.NotifViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class NotificationsFragment extends Fragment implements MainFragmentController,
    ArrayRecyclerAdapter.OnBindItemListener, CustomSwipeRefreshLayout.CanChildScrollUpCallback,
    SwipeRefreshLayout.OnRefreshListener, NotificationProvider.Subscriber, NotifViewModel.NotifViewListener {

  private static final String TAG = NotificationsFragment.class.getSimpleName();

  /**
   * Filled by ButterKnife.bind in onCreateView and nulled by the binding's unbind.
   */
  @BindView(R.id.notifications_page_refreshLayout) CustomSwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.notifications_page_recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.notifications_page_messagePanel) View mMessagePanel;
  @BindView(R.id.messagePanel_text) TextView mMessagePanelText;
  @BindView(R.id.messagePanel_tryAgain_button) View mTryAgainButton;
  @BindView(R.id.notification_refresh) ImageView mRefreshButton;

  /**
   * The next page is requested when the item this many positions from the end is bound. With 25
   * items, binding position 15 triggers it.
   */
  private static final int REQUEST_NEW_PAGE_THRESHOLD = 10;

  private NotificationsFragmentListener mListener;

  private NotificationProvider mProvider;
  private NotificationListAdapter mAdapter;
  /**
   * True from onRefresh until the next onFinishLoading, so read-marking happens only for
   * user-started refreshes.
   */
  private boolean mIsRefreshing = false;
  /**
   * Reset in onViewCreated, so each new view performs exactly one initial load.
   */
  private boolean mDidFirstLoad = false;

  public static NotificationsFragment newInstance() {
    Bundle bundle = new Bundle();
    NotificationsFragment fragment = new NotificationsFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    AppLog.d(TAG, "(onCreateView) called");
    final View view = inflater.inflate(R.layout.fragment_notifications, container, false);
    ButterKnife.bind(this, view);
    // The application context lets the adapter and layout helpers avoid holding the activity.
    final Context context = getContext().getApplicationContext();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // On Lollipop and later, the top padding places the list below the status bar.
      mRefreshLayout.setPadding(0, LayoutUtil.getStatusBarHeight(context), 0, 0);
    }

    // The adapter starts empty and is filled by the provider callbacks.
    mAdapter = new NotificationListAdapter(new ArrayList<Notification>(), context, this);
    mAdapter.setOnBindItemListener(this);
    mRefreshLayout.setCanChildScrollUpCallback(this);
    mRefreshLayout.setOnRefreshListener(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    mRecyclerView.setLayoutManager(layoutManager);
    LayoutUtil.setItemDecoratorWithAvatar(context, mRecyclerView, layoutManager);
    mRecyclerView.setItemAnimator(new SlideInUpAnimator(new DecelerateInterpolator(1.0f)));
    // The animation adapter wraps mAdapter. Data changes still go through mAdapter.
    SlideInBottomAnimationAdapter slideAnim = new SlideInBottomAnimationAdapter(mAdapter);
    slideAnim.setInterpolator(new DecelerateInterpolator());
    mRecyclerView.setAdapter(slideAnim);
    mRecyclerView.setHasFixedSize(true);

    mProvider = new NotificationProvider();
    // The subscriber is set before any query, so every result arrives at this fragment.
    mProvider.setSubscriber(this);

    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Hides the panel and clears the first-load flag before onVisible starts loading.
    setMessagePanelVisible(false, false);
    mDidFirstLoad = false;
    onVisible();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onNotificationsObtained(List<Notification> notifications) {
    mAdapter.addAll(notifications);
    // The empty-list message shows only when the whole list, not just this page, is empty.
    setMessagePanelVisible(mAdapter.getItemCount() == 0, true);
    onFinishLoading();
  }

  @Override
  public void onNotificationsInvalidated(List<Notification> notifications) {
    // Sorts the received list in place by Notification's natural order, then swaps the adapter
    // contents.
    Collections.sort(notifications);
    mAdapter.clear();
    mAdapter.addAll(notifications);
    setMessagePanelVisible(mAdapter.getItemCount() == 0, true);
    onFinishLoading();
  }

  @Override
  public void onFailure(String reason) {
    AppLog.e(TAG, "(onFailure) Failed ot obtain requests! " + reason);
    mAdapter.clear();
    // isEmpty is false, so the generic error text and the try-again button are shown.
    setMessagePanelVisible(true, false);
    onFinishLoading();
  }

  @OnClick(R.id.notification_refresh)
  @Override
  public void onRefresh() {
    // Reached from a swipe, the refresh icon or reload. The query runs only for a logged-in user.
    onStartLoading();
    setMessagePanelVisible(false, false);
    mIsRefreshing = true;

    if (AccountManager.getInstance().isLoggedIn()) {
      mProvider.getNotificationsFor(AccountManager.getInstance().getCurrentUser().id);
      mProvider.query();
    }
  }

  @Override
  public void onNotificationsCleared() {}

  @Override
  public boolean canChildScrollUp(CustomSwipeRefreshLayout parent) {
    // Direction -1 means upward. While the list can still scroll up, the swipe-to-refresh gesture
    // is held back.
    return ViewCompat.canScrollVertically(mRecyclerView, -1);
  }

  @Override
  public void onBoundItem(ArrayRecyclerAdapter adapter, int position) {
    // Equality means only the bind at exactly count minus 10 fires. With 30 items that is position
    // 20. With fewer than 10 items the target is negative and never matches.
    if (mProvider.hasMore() && position == adapter.getItemCount() - REQUEST_NEW_PAGE_THRESHOLD) {
      mProvider.nextPage();
    }
  }

  @Override
  public void onUserClicked(String userID) {
    // Null or empty ids are ignored.
    if (!TextUtils.isEmpty(userID)) {
      mListener.onUserSelected(userID);
    }
  }

  @Override
  public void onChangeHang(String hangID) {
    AppLog.d(TAG, "onChangeHang to " + hangID);
    if (mListener != null) {
      mListener.onChangeHang(hangID);
    }
  }

  @Override
  public void onDismiss() {
    if (mListener != null) {
      mListener.onDismiss();
    }
  }

  @OnClick(R.id.messagePanel_tryAgain_button)
  @Override
  public void reload() {
    onRefresh();
  }

  @Override
  public void onVisible() {
    // If the user is not logged in, the flag stays false, so a later onVisible call tries again.
    if (!mDidFirstLoad && AccountManager.getInstance().isLoggedIn()) {
      mDidFirstLoad = true;
      onStartLoading();
      mProvider.getNotificationsFor(AccountManager.getInstance().getCurrentUser().id);
      mProvider.query();
    }
  }

  @Override
  public void scrollToHome() {
    // Null once the view has been unbound.
    if (mRecyclerView != null) {
      mRecyclerView.smoothScrollToPosition(0);
    }
  }

  private void onStartLoading() {
    LayoutUtil.setRefreshing(mRefreshLayout, true);
  }

  private void onFinishLoading() {
    // Results that arrive after the fragment is detached do not touch its views.
    if (!isAdded()) return;
    LayoutUtil.setRefreshing(mRefreshLayout, false);
    if (mIsRefreshing) {
      checkIfNeedsClearing();
      mIsRefreshing = false;
    }
  }

  private void checkIfNeedsClearing() {
    // Scans every loaded item. If any one is unread, all notifications are marked read through
    // AccountManager.
    boolean hasUnreadNotifications = false;
    for (Notification notification : mAdapter.getAllItems()) {
      if (!notification.read) {
        hasUnreadNotifications = true;
      }
    }

    if (hasUnreadNotifications) {
      AccountManager.getInstance().readAllNotifications(true);
    }
  }

  private void setMessagePanelVisible(boolean isVisible, boolean isEmpty) {
    // Returns without effect before binding or once the fragment is detached.
    if (mMessagePanel == null || !isAdded()) {
      return;
    }
    mMessagePanel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    // isEmpty picks the text. For an empty list the try-again button's visibility is left
    // unchanged. For an error it is shown or hidden along with the panel.
    if (isEmpty) {
      mMessagePanelText.setText(getString(R.string.error_no_notifs));
    } else {
      mMessagePanelText.setText(getString(R.string.error_generic_load));
      mTryAgainButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
  }

  public void setListener(NotificationsFragmentListener listener) {
    mListener = listener;
  }

  // region LISTENERS
  public interface NotificationsFragmentListener {
    /**
     * Callbacks to the host, registered through setListener.
     */
    void onUserSelected(String userID);
    void onChangeHang(String hangID);
    void onDismiss();
  }
  // endregion
}
