/*
 * Shows a two-page tabbed panel, with friends on page 0 and notifications on page 1, plus a button
 * that asks the listener to open the user's own hang settings. Friend callbacks that reach this
 * fragment are passed on to the panel listener. The online friend count is also written into the
 * friends tab title. The notifications page gets the panel listener directly when the adapter
 * instantiates it, so setListener must run before that happens.
 */
package com.welvanex.hangtime.fragment.socialpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.FragmentItemPagerAdapter;
import com.welvanex.hangtime.fragment.main.FriendsFragment;
import com.welvanex.hangtime.fragment.main.NotificationsFragment;
import com.welvanex.hangtime.model.User;

/**
 * The social panel: a friends tab and a notifications tab (friend requests, hang invites), plus a
 * button to the settings of the user's own hang, where friends are invited.
 */
public class SocialPanelFragment extends Fragment implements FriendsFragment.FriendsFragmentListener,
        FragmentItemPagerAdapter.OnInstantiateItemListener {

    /**
     * Page positions shared by getItem, getPageTitle and the tab lookup in
     * onOnlineFriendCountUpdate, so they must match the adapter's page order.
     */
    private static final int TAB_FRIENDS = 0;
    private static final int TAB_NOTIFICATIONS = 1;

    public interface SocialPanelListener extends FriendsFragment.FriendsFragmentListener,
            NotificationsFragment.NotificationsFragmentListener {
        void onGoToHangSettingsClicked();
    }

    private SocialPanelListener mListener;
    private TabLayout mTabLayout;
    /**
     * Last reported count, 0 until the first report, kept so getPageTitle can rebuild the friends
     * title with it.
     */
    private int mOnlineFriendCount;

    public static SocialPanelFragment newInstance() {
        Bundle bundle = new Bundle();
        SocialPanelFragment fragment = new SocialPanelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(SocialPanelListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social_panel, container, false);

        // Using the child fragment manager makes this fragment the owner of the page fragments.
        PanelPager pagerAdapter = new PanelPager(getChildFragmentManager());
        pagerAdapter.setOnInstantiateListener(this);

        ViewPager pager = view.findViewById(R.id.social_panel_view_pager);
        pager.setAdapter(pagerAdapter);
        mTabLayout = view.findViewById(R.id.social_panel_tab_layout);
        // Creates the tabs from the adapter's page titles, so the friends tab starts with whatever
        // mOnlineFriendCount holds at that moment.
        mTabLayout.setupWithViewPager(pager);

        view.findViewById(R.id.social_panel_my_hang_button).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onGoToHangSettingsClicked();
            }
        });

        return view;
    }

    /**
     * The notifications page reports to this panel's listener.
     */
    @Override
    public void onInstantiateItem(FragmentPagerAdapter adapter, Object object, int position) {
        // Passes the value mListener has right now; a later setListener call does not reach a
        // notifications page that already exists.
        if (object instanceof NotificationsFragment) {
            ((NotificationsFragment) object).setListener(mListener);
        }
    }

    // region FriendsFragment.FriendsFragmentListener

    @Override
    public void onFriendClicked(User user) {
        if (mListener != null) {
            mListener.onFriendClicked(user);
        }
    }

    @Override
    public void onFriendInvite() {
        if (mListener != null) {
            mListener.onFriendInvite();
        }
    }

    /**
     * Shown in the friends tab's title.
     */
    @Override
    public void onOnlineFriendCountUpdate(int onlineFriendCount) {
        mOnlineFriendCount = onlineFriendCount;
        // A count can arrive before the view or its tabs exist; it is then only stored, and
        // getPageTitle uses it when the tabs are built.
        if (mTabLayout != null && mTabLayout.getTabAt(TAB_FRIENDS) != null) {
            mTabLayout.getTabAt(TAB_FRIENDS).setText(getString(R.string.social_panel_friends_online, mOnlineFriendCount));
        }
        if (mListener != null) {
            mListener.onOnlineFriendCountUpdate(onlineFriendCount);
        }
    }

    @Override
    public void onChangeHang(String hangId) {
        if (mListener != null) {
            mListener.onChangeHang(hangId);
        }
    }

    // endregion

    private class PanelPager extends FragmentItemPagerAdapter {

        PanelPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case TAB_FRIENDS:
                    return FriendsFragment.newInstance(false);
                case TAB_NOTIFICATIONS:
                // Any position other than 0 gives the notifications page; with getCount at 2, only
                // position 1 gets here.
                default:
                    return NotificationsFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            // Must equal the number of TAB_ positions above.
            return 2;
        }

        @Override
        public String getPageTitle(int position) {
            switch (position) {
                case TAB_FRIENDS:
                    return getString(R.string.social_panel_friends_online, mOnlineFriendCount);
                case TAB_NOTIFICATIONS:
                default:
                    return getString(R.string.social_panel_notifications);
            }
        }
    }
}
