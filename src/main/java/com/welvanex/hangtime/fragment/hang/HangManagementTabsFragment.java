/*
 * Shows two pages in a ViewPager tied to a TabLayout. Position 0 is the featured category and
 * position 1 the member category, and each page is a HangManagementPageFragment built by the pager
 * adapter. The shown tab's category is passed to HangManager after the view is created and again
 * on each page selection. startDataRefresh asks the shared provider to reload every category, and
 * the pages pick up the result through their own consumer registrations.
 */
package com.welvanex.hangtime.fragment.hang;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentHangManagementTabsLayoutBinding;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AppLog;

/**
 * The hang lists of the home screen in two tabs: public (featured) hangs and private hangs (the
 * user's own hang and the hangs the user is a member of).
 */
public class HangManagementTabsFragment extends Fragment {
    private static final String TAG = "HangManagementTabsFragment";

    /**
     * Every position other than this one maps to featured, so position 0 is the public tab.
     */
    private static final int TAB_PRIVATE = 1;

    private FragmentHangManagementTabsLayoutBinding mBinding;

    public static HangManagementTabsFragment newInstance() {
        return new HangManagementTabsFragment();
    }

    public HangManagementTabsFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_hang_management_tabs_layout, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager makes the pages belong to this fragment, so they are removed
        // with it.
        mBinding.hangManagementViewPager.setAdapter(new HangTabsPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager builds the tabs from the adapter's page count and titles.
        mBinding.hangManagementTabLayout.setupWithViewPager(mBinding.hangManagementViewPager);
        mBinding.hangManagementViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabShown(position);
            }
        });
        // The listener fires only on changes, so the tab shown first is reported here directly.
        onTabShown(mBinding.hangManagementViewPager.getCurrentItem());
    }

    /**
     * Reloads every hang category from the backend. The pages update when the provider reports
     * the new lists.
     */
    public void startDataRefresh() {
        AppLog.d(TAG, "(startDataRefresh)");
        HangsProvider.getProvider().startDataLoad(HangsProvider.HANG_CATEGORY_ALL, HangsProvider.REFRESH_NONE);
    }

    /**
     * The member count of the selection screen follows the category of the tab shown.
     */
    private void onTabShown(int position) {
        HangManager.getInstance().setCurrentHangCategoryIDonHangMenu(getCategoryOfTab(position));
    }

    /**
     * Example: 1 maps to HANG_CATEGORY_MEMBER, and 0 maps to HANG_CATEGORY_FEATURED.
     */
    private static int getCategoryOfTab(int position) {
        return position == TAB_PRIVATE ? HangsProvider.HANG_CATEGORY_MEMBER : HangsProvider.HANG_CATEGORY_FEATURED;
    }

    private class HangTabsPagerAdapter extends FragmentPagerAdapter {

        HangTabsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Uses the same mapping as onTabShown, so a page's category always matches the
            // category reported for its tab.
            return HangManagementPageFragment.newInstance(getCategoryOfTab(position));
        }

        @Override
        public int getCount() {
            // The count must match the positions that getCategoryOfTab and getPageTitle
            // distinguish.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == TAB_PRIVATE ? R.string.hang_tab_private : R.string.hang_tab_public);
        }
    }
}
