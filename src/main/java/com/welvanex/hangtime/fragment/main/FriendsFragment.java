/*
 * Combines two sources in one sectioned list: online friends from the FriendsPresence singleton
 * fill the recommendations section, and pages from a UserProvider fill the search-results section.
 * Presence is listened to between onStart and onStop, and its background-thread answers are moved
 * onto the UI thread before they touch the adapter. Typing in the search box drives the provider,
 * whose callbacks append, replace or clear the results, and binding a result near the end of that
 * section asks for the next page. After each list change the empty message is re-evaluated, and
 * row taps go to a listener taken from the parent fragment or the activity.
 */
package com.welvanex.hangtime.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.UserSearchAdapter;
import com.welvanex.hangtime.fragment.user.UserOptionsSheetFragment;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.presence.FriendsPresence;
import com.welvanex.hangtime.provider.UserProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.viewmodel.UserListItemViewModel;

import java.util.List;

/**
 * The friends list: friends who are online now, with what they watch, and, when search is
 * allowed, users found by name. Tapping a user opens their profile; an online friend in a hang
 * the user may enter can be joined from the row.
 */
public class FriendsFragment extends Fragment implements FriendsPresence.OnFriendsPresenceListener,
        UserProvider.Subscriber, UserSearchAdapter.OnBindItemListener,
        UserListItemViewModel.UserViewModelListener {

    private static final String TAG = FriendsFragment.class.getSimpleName();

    /**
     * Argument key read in onCreateView; when the key or the whole arguments bundle is missing,
     * the search box stays hidden.
     */
    private static final String EXTRA_ALLOW_SEARCH = "extra_allow_search";

    /**
     * A new page of search results is requested when the result this many from the end is bound.
     */
    private static final int REQUEST_NEW_PAGE_THRESHOLD = 5;

    /**
     * Callbacks to the host; every call site checks mListener for null first, since onAttach may
     * find no listener and onDetach clears it.
     */
    public interface FriendsFragmentListener {
        void onFriendClicked(User user);
        void onFriendInvite();
        void onOnlineFriendCountUpdate(int onlineFriendCount);
        void onChangeHang(String hangId);
    }

    /**
     * Set in onAttach from the parent fragment or the activity and cleared in onDetach; null when
     * neither implements the interface.
     */
    private FriendsFragmentListener mListener;
    private UserSearchAdapter mAdapter;
    /**
     * A fresh provider is made each time the view is created; this fragment is its subscriber and
     * gets search pages, replacements, clears and failures through the Subscriber callbacks.
     */
    private UserProvider mProvider;
    /**
     * Shared by the empty-list text and the load-error text; whichever was set last stays until
     * updateMessage runs again.
     */
    private TextView mMessage;

    /**
     * @param allowSearch whether the search box for finding users by name is shown
     */
    public static FriendsFragment newInstance(boolean allowSearch) {
        // The flag travels in the arguments, so it survives the framework recreating the fragment
        // through its no-argument constructor.
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_ALLOW_SEARCH, allowSearch);
        FriendsFragment fragment = new FriendsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A hosting fragment that listens takes precedence over the activity.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If neither the parent fragment nor the context implements the listener, mListener stays
        // null and all host callbacks are skipped.
        if (getParentFragment() instanceof FriendsFragmentListener) {
            mListener = (FriendsFragmentListener) getParentFragment();
        } else if (context instanceof FriendsFragmentListener) {
            mListener = (FriendsFragmentListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends, container, false);

        mMessage = view.findViewById(R.id.friends_message);

        // The fragment is both the row listener given to the constructor and the bind listener
        // used for paging the search results.
        mAdapter = new UserSearchAdapter(getContext(), this);
        mAdapter.setOnBindItemListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.friends_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        mProvider = new UserProvider();
        mProvider.setSubscriber(this);

        view.findViewById(R.id.friends_invite_button).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onFriendInvite();
            }
        });

        EditText searchText = view.findViewById(R.id.friends_search_text);
        // getBoolean returns false for a missing key, so search is hidden unless it was explicitly
        // allowed.
        boolean allowSearch = getArguments() != null && getArguments().getBoolean(EXTRA_ALLOW_SEARCH);
        searchText.setVisibility(allowSearch ? View.VISIBLE : View.GONE);
        // The watcher is attached even when the box is hidden; a box that is GONE takes no input,
        // so no search runs then.
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit searches with the trimmed text, so whitespace-only input counts as
                // empty and clears the results.
                search(s.toString().trim());
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cached online list is shown right away so the section is not blank while the refresh
        // below is pending; registering first makes sure the refresh's answer is delivered here.
        FriendsPresence.getInstance().addFriendsPresenceListener(this);
        showOnlineFriends(FriendsPresence.getInstance().getKnownOnlineFriends());
        // The answer arrives in onOnlineFriendsListReady.
        FriendsPresence.getInstance().refreshOnlineFriends();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removed in onStop so presence updates stop reaching a stopped fragment; onStart
        // re-registers and refreshes.
        FriendsPresence.getInstance().removeFriendsPresenceListener(this);
    }

    private void search(String query) {
        // TextUtils.isEmpty covers both null and empty; an empty query clears the provider's
        // results instead of searching.
        if (TextUtils.isEmpty(query)) {
            mProvider.clear();
        } else {
            mProvider.search(query);
        }
        // query() runs in both branches, so clearing and a new search each go through the same
        // request step.
        mProvider.query();
    }

    // region FriendsPresence.OnFriendsPresenceListener

    /**
     * Presence answers on a background thread.
     */
    @Override
    public void onOnlineFriendsListReady(List<User> friends) {
        // Goes through runOnUiThread below; if the fragment has no activity at that moment, the
        // update is dropped.
        runOnUiThread(() -> showOnlineFriends(friends));
    }

    @Override
    public void onFriendStatusUpdate(User friend) {
        // Only the changed friend arrives, so the whole online list is re-read from the presence
        // cache and redrawn.
        runOnUiThread(() -> showOnlineFriends(FriendsPresence.getInstance().getKnownOnlineFriends()));
    }

    // endregion

    // region UserProvider.Subscriber

    @Override
    public void onUsersObtained(@NonNull List<User> obtainedUsers) {
        // Provider callbacks can arrive after the fragment is removed; the adapter is touched only
        // while the fragment is added.
        if (!isAdded()) return;
        // A further page is appended to the results already shown.
        mAdapter.addData(obtainedUsers, UserSearchAdapter.SECTION_SEARCH_RESULTS);
        updateMessage();
    }

    @Override
    public void onUsersInvalidated(@NonNull List<User> obtainedUsers) {
        if (!isAdded()) return;
        // Unlike onUsersObtained, the section is emptied first, so the new list replaces the old
        // results.
        mAdapter.clear(UserSearchAdapter.SECTION_SEARCH_RESULTS);
        mAdapter.addData(obtainedUsers, UserSearchAdapter.SECTION_SEARCH_RESULTS);
        updateMessage();
    }

    @Override
    public void onUsersCleared() {
        if (!isAdded()) return;
        mAdapter.clear(UserSearchAdapter.SECTION_SEARCH_RESULTS);
        updateMessage();
    }

    @Override
    public void onFailure(@Nullable String info) {
        // Logged before the isAdded check, so failures are recorded even after the fragment is
        // gone.
        AppLog.e(TAG, "(onFailure) User search failed: " + info);
        if (!isAdded()) return;
        // The error text stays until the next updateMessage call hides it or replaces it with the
        // empty-list text.
        mMessage.setText(R.string.error_generic_load);
        mMessage.setVisibility(View.VISIBLE);
    }

    // endregion

    @Override
    public void onBoundItem(int section, int relativePosition, int absolutePosition) {
        // Requests a page only while the provider has more and only when the row exactly
        // REQUEST_NEW_PAGE_THRESHOLD from the end is bound: with 20 results, binding relative
        // position 15 asks for the next page. With fewer than five results the target position is
        // negative, so binding never asks.
        if (section == UserSearchAdapter.SECTION_SEARCH_RESULTS && mProvider.hasMore()
                && relativePosition == mAdapter.getItemCount(section) - REQUEST_NEW_PAGE_THRESHOLD) {
            mProvider.nextPage();
        }
    }

    // region UserListItemViewModel.UserViewModelListener

    @Override
    public void onUserClicked(User user) {
        if (mListener != null) {
            mListener.onFriendClicked(user);
        }
    }

    @Override
    public void onJoinClicked(User user) {
        if (mListener != null) {
            // The hang to change to is the friend's current hang id, handed to the host unchanged.
            mListener.onChangeHang(user.currentHangId);
        }
    }

    @Override
    public void onUserOptionsClicked(User user) {
        // Shown through the child fragment manager, so the sheet belongs to this fragment rather
        // than to the activity.
        UserOptionsSheetFragment.newInstance(user)
                .show(getChildFragmentManager(), UserOptionsSheetFragment.TAG);
    }

    // endregion

    private void showOnlineFriends(List<User> friends) {
        // onStart and background presence answers can call this before the adapter exists or after
        // detach; both cases are ignored.
        if (!isAdded() || mAdapter == null) {
            return;
        }
        // The online-friends section is replaced wholesale on every presence update.
        mAdapter.clear(UserSearchAdapter.SECTION_RECOMMENDATIONS);
        mAdapter.addData(friends, UserSearchAdapter.SECTION_RECOMMENDATIONS);
        updateMessage();

        if (mListener != null) {
            // The host gets the count of friends just shown, which is zero for an empty list.
            mListener.onOnlineFriendCountUpdate(friends.size());
        }
    }

    private void updateMessage() {
        // When the adapter reports empty, the none-online text is shown, which also overwrites a
        // load error left by onFailure.
        if (mAdapter.isEmpty()) {
            mMessage.setText(R.string.friends_none_online);
            mMessage.setVisibility(View.VISIBLE);
        } else {
            mMessage.setVisibility(View.GONE);
        }
    }

    private void runOnUiThread(Runnable action) {
        // getActivity() is null once the fragment is detached; the action is then not run at all.
        if (getActivity() != null) {
            getActivity().runOnUiThread(action);
        }
    }
}
