/*
 * Hosts a two-page pager for the GIF control area: position 0 is the GIF selection page and
 * position 1 is the meme page. The pages are nested through the child fragment manager and share
 * an activity-scoped view model with this fragment. Swiping stays off until the view model holds a
 * non-null GIF object. The selection page calls showMemePage after it stores a choice. onShow and
 * onHide are the control-area callbacks: onShow always returns the pager to the first page, and
 * the two of them switch the window's soft input mode between pan and resize.
 */
package com.welvanex.hangtime.plugins.giphy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentGiphyControlAreaBinding;
import com.welvanex.hangtime.framework.plugin.ControlAreaFragmentCallback;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyControlAreaViewModel;
import com.welvanex.hangtime.util.AppLog;

import java.util.HashMap;
import java.util.Map;

public class GiphyControlAreaFragment extends Fragment implements ControlAreaFragmentCallback {

  public static final String TAG = GiphyControlAreaFragment.class.getSimpleName();

  /**
   * These constants are pager positions and also the case labels in the adapter's getItem;
   * getCount returns 2, so only these two positions exist.
   */
  public static final int PAGE_SELECT_GIPHY = 0;
  public static final int PAGE_SELECT_MEME = 1;

  private GiphyControlAreaPagerAdapter mGiphyControlAreaPagerAdapter;
  private FragmentGiphyControlAreaBinding mFragmentGiphyControlAreaBinding;
  private GiphyControlAreaViewModel mControlAreaViewModel;

  public static GiphyControlAreaFragment newInstance() {
    return new GiphyControlAreaFragment();
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    mFragmentGiphyControlAreaBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_giphy_control_area, container, false);
    return mFragmentGiphyControlAreaBinding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Scoping the view model to the activity gives this fragment the same instance the child pages
    // fetch through getActivity(), so a GIF chosen on a page reaches the observer below.
    mControlAreaViewModel = ViewModelProviders.of(getActivity()).get(GiphyControlAreaViewModel.class);

    Observer<GiphyApi.GIFObject> gifObserver = new Observer<GiphyApi.GIFObject>() {
      @Override
      public void onChanged(GiphyApi.GIFObject gifObject) {
        // Enable swiping when a GIF is selected
        mFragmentGiphyControlAreaBinding.giphyPager.setIsSwipeEnabled(gifObject != null);
      }
    };

    // Sign up to get notified when a gifObject has been set in the view model
    mControlAreaViewModel.getGifObject().observe(getViewLifecycleOwner(), gifObserver);

    // Clear the current selected value of the view model
    mControlAreaViewModel.clear();

    // Create a new pager adapter and set the two pages
    mGiphyControlAreaPagerAdapter = new GiphyControlAreaPagerAdapter(getChildFragmentManager());
    // The adapter uses the child fragment manager, so each page's getParentFragment() returns this
    // fragment, which the selection page relies on to call showMemePage.
    mFragmentGiphyControlAreaBinding.giphyPager.setAdapter(mGiphyControlAreaPagerAdapter);

    // Disable swipe as the GIF selection is the first page
    mFragmentGiphyControlAreaBinding.giphyPager.setIsSwipeEnabled(false);
  }

  /**
   * Once the selection page has set a non-null GIF object, the observer has already enabled
   * swiping, so the user can also swipe back from the meme page.
   */
  public void showMemePage() {
    mFragmentGiphyControlAreaBinding.giphyPager.setCurrentItem(PAGE_SELECT_MEME);
  }

  public void showSelectGiphyPage() {
    mFragmentGiphyControlAreaBinding.giphyPager.setCurrentItem(PAGE_SELECT_GIPHY);
  }

  /**
   * Resets to the selection page on every show, even if the meme page was last visible.
   */
  @Override
  public void onShow() {
    AppLog.d(TAG, "(onShow)");
    // reset the page selection
    mFragmentGiphyControlAreaBinding.giphyPager.setCurrentItem(PAGE_SELECT_GIPHY);

    // adjust the soft input mode while the control area is shown
    HangContext.getInstance().getContextActivity().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }

  /**
   * Restores ADJUST_RESIZE; the keyboard state stays ALWAYS_HIDDEN in both onShow and onHide, and
   * only the adjust flag changes.
   */
  @Override
  public void onHide() {
    AppLog.d(TAG, "(onHide)");

    // adjust the soft input mode back
    HangContext.getInstance().getContextActivity().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  /**
   * Keeps a map from position to the fragment actually displayed, because FragmentPagerAdapter may
   * reuse a fragment the manager already holds instead of calling getItem.
   */
  public class GiphyControlAreaPagerAdapter extends FragmentPagerAdapter {

    /**
     * Entries are added in instantiateItem and removed in destroyItem, so getPage returns null for
     * any page that is not currently instantiated.
     */
    private Map<Integer, Fragment> mFragmentMap = new HashMap<>();
    public GiphyControlAreaPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Only called when the fragment manager has no fragment for the position; any position other
     * than the two page constants yields null.
     */
    @Override
    public Fragment getItem(int position) {
      AppLog.d(TAG, String.format("getItem - %1$d", position));
      Fragment result = null;
      switch (position) {
        case PAGE_SELECT_GIPHY:
          result = GiphyControlAreaSelectGiphyPageFragment.newInstance();
          break;
        case PAGE_SELECT_MEME:
          result = GiphyControlAreaSelectMemePageFragment.newInstance();
          break;
      }
      return result;
    }

    public Fragment getPage(int pageNo) {
      return mFragmentMap.get(pageNo);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      AppLog.d(TAG, String.format("instantiateItem - %1$d", position));
      // Recording here rather than in getItem captures the instance that is really shown,
      // including one restored by the fragment manager.
      Fragment fragment = (Fragment) super.instantiateItem(container, position);
      mFragmentMap.put(position, fragment);
      return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      super.destroyItem(container, position, object);
      mFragmentMap.remove(position);
    }

    @Override
    public int getCount() {
      // We have only two fragments / pages for the Giphy Selection control area.
      return 2;
    }
  }
}
