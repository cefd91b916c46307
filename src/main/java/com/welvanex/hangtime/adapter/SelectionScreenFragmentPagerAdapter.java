package com.welvanex.hangtime.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvanex.hangtime.fragment.hang.HangManagementTabsFragment;

/**
 * Pages of the home screen's selection pager. Its one page is the hang management tabs.
 */
public class SelectionScreenFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_HANG_MANAGEMENT = 0;
    private static final int PAGE_COUNT = 1;

    private HangManagementTabsFragment mHangManagementTabsFragment;

    public SelectionScreenFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return HangManagementTabsFragment.newInstance();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // After the activity is recreated the fragment manager hands back the restored page
        // instead of calling getItem, so the page is remembered here.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == PAGE_HANG_MANAGEMENT) {
            mHangManagementTabsFragment = (HangManagementTabsFragment) fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    /**
     * Null until the pager has created the page.
     */
    public HangManagementTabsFragment getHangManagementFragment() {
        return mHangManagementTabsFragment;
    }
}
