/*
 * Hosts a tabbed leaderboard: a ViewPager filled with LeaderboardFragment pages by the inner
 * LeaderboardPager adapter, plus a TabLayout linked to that pager. The adapter reports each page
 * it creates or destroys back to this fragment, which keeps the weekly and all-time pages in two
 * fields and clears them again on destroy. The MainFragmentController calls reload, scrollToHome
 * and onVisible are forwarded to those stored pages. They therefore expect onCreateView to have
 * run and the chosen page to have been instantiated already. The refresh icon reaches reload
 * through its click binding.
 */
package com.welvanex.hangtime.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.FragmentItemPagerAdapter;
import com.welvanex.hangtime.fragment.list.LeaderboardFragment;
import com.welvanex.hangtime.listener.MainFragmentController;
import com.welvanex.hangtime.provider.LeaderboardProvider;
import com.welvanex.hangtime.util.AppLog;

public class InAppLeaderboardFragment extends Fragment implements
    MainFragmentController, FragmentItemPagerAdapter.OnInstantiateItemListener,
    FragmentItemPagerAdapter.OnDestroyItemListener, TabLayout.OnTabSelectedListener {

  private static final String TAG = InAppLeaderboardFragment.class.getSimpleName();

  /**
   * Filled by ButterKnife.bind in onCreateView and set back to null by the binding's unbind.
   */
  @BindView(R.id.main_leaderboard_container) ViewGroup mContainer;
  @BindView(R.id.main_leaderboard_view_pager) ViewPager mPager;
  @BindView(R.id.main_leaderboard_tab_layout) TabLayout mTabLayout;
  @BindView(R.id.leaderboard_refresh) ImageView mReloadButton;

  /**
   * These indices serve as both pager positions and tab positions, because setupWithViewPager
   * creates one tab per page in adapter order.
   */
  private static final int TAB_WEEKLY = 0;
  private static final int TAB_ALL_TIME = 1;
  private static final int INITIAL_TAB = TAB_WEEKLY;

  private InAppLeaderboardFragmentListener mListener;
  /**
   * Set by onInstantiateItem and nulled by onDestroyItem, so each is null until the pager has
   * created that page.
   */
  private LeaderboardFragment mWeeklyFragment, mAllTimeFragment;

  /**
   * Returns a fragment with an empty argument bundle, so the framework can recreate it with its
   * no-argument constructor.
   */
  public static InAppLeaderboardFragment newInstance() {
    Bundle bundle = new Bundle();
    InAppLeaderboardFragment fragment = new InAppLeaderboardFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    AppLog.d(TAG, "(onCreateView) called");
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    final View view = inflater.inflate(R.layout.fragment_main_leaderboard, container, false);
    ButterKnife.bind(this, view);

    // The child fragment manager makes this fragment own the pages, so they are saved and restored
    // along with it.
    final LeaderboardPager pagerAdapter = new LeaderboardPager(getChildFragmentManager());
    // Both listeners are registered before setAdapter, so pages created when the pager first
    // populates are reported here.
    pagerAdapter.setOnInstantiateListener(this);
    pagerAdapter.setOnDestroyItemListener(this);

    mPager.setAdapter(pagerAdapter);
    // Pages within three positions of the current one are kept alive, so onDestroyItem is not
    // reached for them while the user switches tabs.
    mPager.setOffscreenPageLimit(3);
    mPager.setCurrentItem(INITIAL_TAB);

    // Builds the tabs from the adapter's count and getPageTitle. The selection listener is added
    // afterwards.
    mTabLayout.setupWithViewPager(mPager);
    mTabLayout.addOnTabSelectedListener(this);

    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @OnClick(R.id.leaderboard_refresh)
  @Override
  public void reload() {
    // Dispatches on the selected tab: position 1 reloads mAllTimeFragment. The default branch
    // ignores any other position, including -1 when no tab is selected.
    switch (mTabLayout.getSelectedTabPosition()) {
      case TAB_WEEKLY: mWeeklyFragment.reload(); break;
      case TAB_ALL_TIME: mAllTimeFragment.reload(); break;
      default:
    }
  }

  @Override
  public void onVisible() {
    // Forwards only to the weekly page, whichever tab is selected.
    mWeeklyFragment.onVisible();
  }

  @Override
  public void scrollToHome() {
    switch (mTabLayout.getSelectedTabPosition()) {
      case TAB_WEEKLY: mWeeklyFragment.scrollToHome(); break;
      case TAB_ALL_TIME: mAllTimeFragment.scrollToHome(); break;
      default:
    }
  }

  @Override
  public void onInstantiateItem(FragmentPagerAdapter adapter, Object object, int position) {
    switch (position) {
      case TAB_WEEKLY:
        mWeeklyFragment = (LeaderboardFragment) object;
        break;
      case TAB_ALL_TIME:
        mAllTimeFragment = (LeaderboardFragment) object;
        break;
      default:
    }
  }

  @Override
  public void onDestroyItem(FragmentPagerAdapter adapter, Object object, int position) {
    switch (position) {
      case TAB_WEEKLY:
        mWeeklyFragment = null;
        break;
      case TAB_ALL_TIME:
        mAllTimeFragment = null;
        break;
      default:
    }
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // Keeps the pager in step when a tab is tapped.
    mPager.setCurrentItem(tab.getPosition());
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {}

  @Override
  public void onTabReselected(TabLayout.Tab tab) {}

  public void setListener(InAppLeaderboardFragmentListener listener) {
    mListener = listener;
  }

  /**
   * getItem builds a new page for a position, getCount sets how many pages and tabs exist, and
   * getPageTitle labels the tabs.
   */
  private class LeaderboardPager extends FragmentItemPagerAdapter {

    LeaderboardPager(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      switch (position) {
        case TAB_WEEKLY:
          // The page options are a bit mask: the mode-selector flag is ORed with a leaderboard
          // mode.
          return LeaderboardFragment.newInstance(LeaderboardFragment.OPTION_SHOW_MODE_SELECTOR | LeaderboardProvider.MODE_WEEKLY_FRIENDS);
        case TAB_ALL_TIME:
          return LeaderboardFragment.newInstance(LeaderboardFragment.OPTION_SHOW_MODE_SELECTOR | LeaderboardProvider.MODE_WEEKLY_FRIENDS);
        default:
          return null;
      }
    }

    @Override
    public int getCount() {
      return 1;
    }

    @Override
    public String getPageTitle(int position) {
      // Every position other than the weekly one falls through to the all-time title.
      switch (position) {
        case TAB_WEEKLY:
          return getString(R.string.leaderboard_weekly);
        case TAB_ALL_TIME:
        default:
          return getString(R.string.leaderboard_all_time);
      }
    }
  }

  // region LISTENERS
  public interface InAppLeaderboardFragmentListener {
    /**
     * Callback the host registers through setListener.
     */
    void onDismiss();
  }
  // endregion
}
