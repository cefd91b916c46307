/*
 * Shows a paged leaderboard in one of four modes (weekly or all-time, friends or global), plus the
 * signed-in user's own row. The fragment owns a LeaderboardProvider and acts as its subscriber.
 * reload sets the provider's mode and queries it. An invalidation replaces the list and the self
 * row, each later page is appended, and a failure shows a message only when nothing is listed.
 * Paging is driven by row binding, which asks for the next page near the end of the list while no
 * load is running. The mode buttons change two flags and reload, and row clicks reach the host
 * activity through Callbacks.
 */
package com.welvanex.hangtime.fragment.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.ArrayRecyclerAdapter;
import com.welvanex.hangtime.databinding.ViewItemLeaderboardRowBinding;
import com.welvanex.hangtime.listener.MainFragmentController;
import com.welvanex.hangtime.model.LeaderboardRow;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.LeaderboardProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.viewmodel.LeaderboardRowViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One leaderboard page. The options given to newInstance hold the first mode in their low byte
 * (a LeaderboardProvider mode) and OPTION_SHOW_MODE_SELECTOR, which shows the weekly/all-time and
 * friends/global switches. The signed-in user's own row is shown under the list.
 */
public class LeaderboardFragment extends Fragment implements MainFragmentController,
        LeaderboardProvider.Subscriber, LeaderboardRowViewModel.LeaderboardRowListener {

    private static final String TAG = LeaderboardFragment.class.getSimpleName();

    private static final String EXTRA_OPTIONS = "extra_leaderboard_options";

    /**
     * Example: options MODE_ALLTIME_GLOBAL | OPTION_SHOW_MODE_SELECTOR keep the mode in bits 0 to
     * 7, which masking with 0xFF recovers, and set bit 8 for the selector. The two parts stay
     * apart as long as a mode fits in one byte.
     */
    public static final int OPTION_MODE_MASK = 0xFF;
    public static final int OPTION_SHOW_MODE_SELECTOR = 0x100;

    /**
     * A new page is requested when the row this many from the end is bound.
     */
    private static final int REQUEST_NEW_PAGE_THRESHOLD = 3;

    /**
     * Implemented by the host activity. onAttach picks it up only if the context implements it;
     * otherwise user picks are dropped.
     */
    public interface Callbacks {
        void onUserSelected(User user);
    }

    private Callbacks mCallbacks;
    private LeaderboardProvider mProvider;
    private RowAdapter mAdapter;

    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private TextView mMessage;
    private View mSelfContainer;
    private ViewItemLeaderboardRowBinding mSelfBinding;
    private TextView mWeeklyButton, mAllTimeButton, mFriendsButton, mGlobalButton;

    /**
     * Together these two flags are the current mode, and currentMode maps them to the provider
     * constant.
     */
    private boolean mWeekly = true;
    private boolean mFriends = true;
    /**
     * mDidFirstLoad marks that the first page was asked for in the current view. mIsLoading blocks
     * paging while a query or page request is outstanding, and every provider callback clears it.
     */
    private boolean mDidFirstLoad = false;
    private boolean mIsLoading = false;

    public static LeaderboardFragment newInstance(int options) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_OPTIONS, options);
        LeaderboardFragment fragment = new LeaderboardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Callbacks) {
            mCallbacks = (Callbacks) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, or with any mode other than the three named below, both flags stay
        // true (weekly friends). Example: MODE_ALLTIME_GLOBAL makes both flags false.
        int mode = LeaderboardProvider.MODE_WEEKLY_FRIENDS;
        if (getArguments() != null) {
            mode = getArguments().getInt(EXTRA_OPTIONS) & OPTION_MODE_MASK;
        }
        mWeekly = mode != LeaderboardProvider.MODE_ALLTIME_FRIENDS && mode != LeaderboardProvider.MODE_ALLTIME_GLOBAL;
        mFriends = mode != LeaderboardProvider.MODE_WEEKLY_GLOBAL && mode != LeaderboardProvider.MODE_ALLTIME_GLOBAL;

        // The provider and the adapter are made once per fragment, not per view. The adapter is
        // attached again to each new RecyclerView, and this fragment is the provider's only
        // subscriber.
        mProvider = new LeaderboardProvider();
        mProvider.setSubscriber(this);
        mAdapter = new RowAdapter();
        // Every bound row goes through onRowBound, which is how scrolling triggers paging.
        mAdapter.setOnBindItemListener((adapter, position) -> onRowBound(position));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaderboard, container, false);

        mRecyclerView = view.findViewById(R.id.leaderboard_recycler_view);
        mProgressBar = view.findViewById(R.id.leaderboard_progress_bar);
        mMessage = view.findViewById(R.id.leaderboard_message);
        mSelfContainer = view.findViewById(R.id.leaderboard_self_container);
        mWeeklyButton = view.findViewById(R.id.leaderboard_mode_weekly);
        mAllTimeButton = view.findViewById(R.id.leaderboard_mode_all_time);
        mFriendsButton = view.findViewById(R.id.leaderboard_mode_friends);
        mGlobalButton = view.findViewById(R.id.leaderboard_mode_global);

        // The self row uses the same row layout as the list rows and is attached straight into its
        // container.
        mSelfBinding = DataBindingUtil.inflate(inflater, R.layout.view_item_leaderboard_row, (ViewGroup) mSelfContainer, true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // Bit 8 of the options decides whether the selector is visible; the mode buttons are wired
        // either way.
        boolean showSelector = getArguments() != null
                && (getArguments().getInt(EXTRA_OPTIONS) & OPTION_SHOW_MODE_SELECTOR) != 0;
        view.findViewById(R.id.leaderboard_mode_selector).setVisibility(showSelector ? View.VISIBLE : View.GONE);

        // Each button changes one axis and keeps the other as it is. selectMode ignores a click on
        // the mode already chosen.
        mWeeklyButton.setOnClickListener(v -> selectMode(true, mFriends));
        mAllTimeButton.setOnClickListener(v -> selectMode(false, mFriends));
        mFriendsButton.setOnClickListener(v -> selectMode(mWeekly, true));
        mGlobalButton.setOnClickListener(v -> selectMode(mWeekly, false));

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resetting the flag before onVisible makes each new view load its first page once. This
        // still holds if onVisible ran earlier while no view existed and reload returned early.
        mDidFirstLoad = false;
        updateModeButtons();
        onVisible();
    }

    // region MainFragmentController

    @Override
    public void reload() {
        // Before onCreateView has run there are no views to update, so nothing is queried.
        if (mRecyclerView == null) {
            return;
        }
        mProvider.setMode(currentMode());
        showLoading();
        mProvider.query();
    }

    /**
     * Loads the first page the first time the page is shown.
     */
    @Override
    public void onVisible() {
        if (!mDidFirstLoad) {
            mDidFirstLoad = true;
            reload();
        }
    }

    @Override
    public void scrollToHome() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    // endregion

    // region LeaderboardProvider.Subscriber

    @Override
    public void onLeaderboardsInvalidated(LeaderboardRow self, List<LeaderboardRow> page) {
        // The loading flag is cleared before the added check, so a result that arrives while
        // detached does not block later paging. An invalidation replaces all rows and the self
        // row.
        mIsLoading = false;
        if (!isAdded() || mRecyclerView == null) {
            return;
        }
        mAdapter.clear();
        if (page != null) {
            mAdapter.addAll(page);
        }
        showSelf(self);
        showResult();
    }

    @Override
    public void onLeaderboardsObtained(List<LeaderboardRow> page) {
        mIsLoading = false;
        if (!isAdded() || mRecyclerView == null) {
            return;
        }
        // A page is appended after the rows already shown.
        if (page != null) {
            mAdapter.addAll(page);
        }
        showResult();
    }

    @Override
    public void onLeaderboardsCleared() {
        mIsLoading = false;
        if (!isAdded() || mRecyclerView == null) {
            return;
        }
        // Clearing also hides the self row, and showResult then shows the empty text.
        mAdapter.clear();
        showSelf(null);
        showResult();
    }

    @Override
    public void onFailure(String error) {
        mIsLoading = false;
        AppLog.e(TAG, "(onFailure) Could not load the leaderboard: " + error);
        if (!isAdded() || mRecyclerView == null) {
            return;
        }
        // Rows already shown stay in place. The error text appears only when the list is empty;
        // otherwise the failure is only logged.
        mProgressBar.setVisibility(View.GONE);
        if (mAdapter.getItemCount() == 0) {
            mMessage.setText(R.string.error_generic_load);
            mMessage.setVisibility(View.VISIBLE);
        }
    }

    // endregion

    @Override
    public void onUserSelected(User user) {
        if (mCallbacks != null) {
            mCallbacks.onUserSelected(user);
        }
    }

    private void selectMode(boolean weekly, boolean friends) {
        // Choosing the current mode does nothing. Otherwise the old rows and self row are removed
        // at once, so they are not shown under the new buttons while the new mode loads.
        if (weekly == mWeekly && friends == mFriends) {
            return;
        }
        mWeekly = weekly;
        mFriends = friends;
        updateModeButtons();
        mAdapter.clear();
        showSelf(null);
        reload();
    }

    private int currentMode() {
        if (mWeekly) {
            return mFriends ? LeaderboardProvider.MODE_WEEKLY_FRIENDS : LeaderboardProvider.MODE_WEEKLY_GLOBAL;
        }
        return mFriends ? LeaderboardProvider.MODE_ALLTIME_FRIENDS : LeaderboardProvider.MODE_ALLTIME_GLOBAL;
    }

    private void updateModeButtons() {
        mWeeklyButton.setSelected(mWeekly);
        mAllTimeButton.setSelected(!mWeekly);
        mFriendsButton.setSelected(mFriends);
        mGlobalButton.setSelected(!mFriends);
    }

    private void showLoading() {
        mIsLoading = true;
        mMessage.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void showResult() {
        mProgressBar.setVisibility(View.GONE);
        // An empty result shows the empty text instead of a blank list.
        if (mAdapter.getItemCount() == 0) {
            mMessage.setText(R.string.leaderboard_empty);
            mMessage.setVisibility(View.VISIBLE);
        } else {
            mMessage.setVisibility(View.GONE);
        }
    }

    private void showSelf(@Nullable LeaderboardRow self) {
        if (self == null) {
            mSelfContainer.setVisibility(View.GONE);
            // The view model is cleared too, so a hidden self row holds no reference to an old
            // row.
            mSelfBinding.setViewModel(null);
        } else {
            mSelfBinding.setViewModel(new LeaderboardRowViewModel(self, this));
            mSelfContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: with 20 rows, the next page is asked for when position 17 is bound. A page is asked
     * for only when the provider reports more and no load is running. Because the test is for
     * equality, a list with fewer than three rows never asks from here.
     */
    private void onRowBound(int position) {
        if (!mIsLoading && mProvider.hasMore()
                && position == mAdapter.getItemCount() - REQUEST_NEW_PAGE_THRESHOLD) {
            mIsLoading = true;
            mProvider.nextPage();
        }
    }

    private class RowAdapter extends ArrayRecyclerAdapter<LeaderboardRow, RowHolder> {

        RowAdapter() {
            super(new ArrayList<LeaderboardRow>());
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewItemLeaderboardRowBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.view_item_leaderboard_row, parent, false);
            return new RowHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            // A fresh view model is made on each bind, and its bindings run at once, so the row
            // shows its new data before the base adapter's own handling runs.
            holder.binding.setViewModel(new LeaderboardRowViewModel(getItem(position), LeaderboardFragment.this));
            holder.binding.executePendingBindings();
            super.onBindViewHolder(holder, position);
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        private final ViewItemLeaderboardRowBinding binding;

        RowHolder(ViewItemLeaderboardRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
