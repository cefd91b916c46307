/*
 * Shows one user's profile modal. The user id from the arguments feeds a UserViewModel, which
 * loads the user and calls back into this fragment. A separate Retrofit request fetches that
 * user's achievements and fills a grid. While it exists, the fragment listens to the
 * FriendsPresence singleton and refreshes the view model when the online list arrives or when a
 * status update names the same user id. Dismissal, achievement taps and redemption go to a
 * UserFragmentListener set from outside, and a duration metric runs from onCreate to onDestroy
 * under one key.
 */
package com.welvanex.hangtime.fragment.user;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.AchievementGridAdapter;
import com.welvanex.hangtime.api.AchievementApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.databinding.FragmentUserBinding;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.Achievement;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.presence.FriendsPresence;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserFragment extends Fragment implements UserViewModel.UserModalListener, FriendsPresence.OnFriendsPresenceListener {

    public static final String TAG = UserFragment.class.getSimpleName();

    /**
     * Argument key under which newInstance stores the user id; onCreate reads it back under the
     * same key.
     */
    public static final String EXTRA_USER_ID = "extra_the_user";

    private FragmentUserBinding binding;
    private UserViewModel mViewModel;
    private String mUserId;
    /**
     * Host callback supplied through setListener; it may be null, which onCancel and
     * onAchievementClicked check before calling it.
     */
    private UserFragmentListener mListener;

    public interface UserFragmentListener {
        void onDismiss();
        void onAchievementSelected(Achievement achievement, boolean isThisUser);
        void onRedemptionClicked();
    }

    /**
     * The id travels in the arguments Bundle rather than a field, so it is kept when the system
     * recreates the fragment.
     */
    public static UserFragment newInstance(String userId) {

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_USER_ID, userId);

        UserFragment fragment = new UserFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "(onCreate) called " + toString());
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {
            // mUserId stays null when no arguments were given; getAchievements then skips its
            // request.
            mUserId = args.getString(EXTRA_USER_ID);
        }

        // Paired with AnalyticsManager.end in onDestroy under the same key, so the metric spans
        // the fragment's whole life.
        AnalyticsManager.start("user_modal_duration");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "(onCreateView) called " + toString());
        super.onCreateView(inflater, container, savedInstanceState);

        // Built here, after onCreate has set mUserId, with this fragment as listener so load
        // results arrive in onUserLoaded and onUserLoadError.
        mViewModel = new UserViewModel(getContext(), this, mUserId);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user, container, false);
        // Setting the lifecycle owner lets the layout's bindings observe lifecycle-aware data from
        // the view model.
        binding.setLifecycleOwner(this);
        binding.setViewModel(mViewModel);

        View view = binding.getRoot();

        // Undone in onDestroy; the presence callbacks below return early when the fragment is no
        // longer attached.
        FriendsPresence.getInstance().addFriendsPresenceListener(this);

        // Started only after the binding exists, because the response handlers write into binding
        // views.
        getAchievements();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        AppLog.d(TAG, "(onDestroy) called" + toString());
        super.onDestroy();

        // Removes the listener added in onCreateView so the singleton stops calling into this
        // fragment.
        FriendsPresence.getInstance().removeFriendsPresenceListener(this);

        AnalyticsManager.end("user_modal_duration");
    }

    @Override
    public void onRedeemButtonClicked() {
        mListener.onRedemptionClicked();
    }

    @Override
    public void onUserOptionsClicked(User user) {
        UserOptionsSheetFragment.newInstance(user)
                .show(getChildFragmentManager(), UserOptionsSheetFragment.TAG);
    }

    @Override
    public void onCancel() {
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    @Override
    public void onUserLoadError() {
        closeWithError();
    }

    /**
     * The toast needs an attached context, but onCancel runs either way, so the host still gets
     * onDismiss when the toast is skipped.
     */
    private void closeWithError() {
        if (isAdded() && getContext() != null) {
            Toast.makeText(getContext(), R.string.error_user_load, Toast.LENGTH_SHORT).show();
        }

        onCancel();
    }


    /**
     * FriendsPresence.OnFriendsPresenceListener
     */

    @Override
    public void onOnlineFriendsListReady(List<User> usersOnline) {
        // Presence events can arrive while the fragment is detached; they are ignored then.
        if (!isAdded() || getContext() == null) {
            return;
        }

        if (mViewModel != null) {
            // Any change to the online list reloads this user by id; usersOnline itself is not
            // searched.
            mViewModel.refreshUser(mUserId);
        }
    }

    @Override
    public void onFriendStatusUpdate(User user) {
        if (!isAdded() || getContext() == null) {
            return;
        }

        // Only updates for the displayed user are applied; status changes of other friends are
        // dropped.
        if (mViewModel != null && user != null && user.id.equals(mUserId)) {
            mViewModel.updateUserPresence(user);
        }
    }


    @Override
    public void onUserLoaded() {
        if (getContext() == null) {
            AppLog.e(TAG, "onUserLoad called, context is null, not setting image");
            return;
        }

        // With no avatar value, a default icon is shown, darkened by a tint derived from the user
        // id. Otherwise the filter is cleared so an earlier tint does not darken the real picture.
        if (TextUtils.isEmpty(mViewModel.getAvatar())) {
            binding.userFragmentAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_icon));
            binding.userFragmentAvatar.setColorFilter(UserUtil.getTintColor(mUserId), PorterDuff.Mode.DARKEN);
        } else {
            binding.userFragmentAvatar.setColorFilter(null);
        }
    }

    /**
     * Listener
     */

    public void setListener(UserFragmentListener listener) {
        mListener = listener;
    }


    /**
     * Achievements grid setup and events
     */

    private void getAchievements() {
        // Without a user id no request is made and the achievement area is left as inflated.
        if (TextUtils.isEmpty(mUserId)) {
            return;
        }

        AchievementApi achievementApi = ThorApiClient.getClient().create(AchievementApi.class);
        Call<List<Achievement>> call = achievementApi.getAchievements(mUserId);

        // enqueue delivers its result asynchronously, possibly after the fragment is removed,
        // which is why the handlers check isAdded.
        call.enqueue(new Callback<List<Achievement>>() {

            @Override
            public void onResponse(@NonNull Call<List<Achievement>> call, @NonNull Response<List<Achievement>> response) {
                List<Achievement> achievements = response.body();

                // An error status or a null body is treated like a network failure and shows the
                // message view.
                if (!response.isSuccessful() || achievements == null) {
                    AppLog.d(TAG, "(getAchievements) Could not retrieve achievements for " + mUserId);
                    showAchievementLoadError();

                } else {
                    handleAchievements(achievements);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Achievement>> call, @NonNull Throwable t) {
                AppLog.d(TAG, "(getAchievements) Could not retrieve achievements for " + mUserId);
                showAchievementLoadError();
            }

        });

    }

    private void handleAchievements(List<Achievement> achievements) {
        // A response that arrives after the fragment is removed draws nothing.
        if (!isAdded()) {
            return;
        }

        // An empty list shows the same message as a failed load.
        if (achievements != null && !achievements.isEmpty()) {
            sortAchievements(achievements);
            setupAchievementGrid(achievements);
        } else {
            showAchievementLoadError();
        }
    }

    /**
     * Sort earned achievements first, ordered by earned date, then the rest alphabetically
     */
    private void sortAchievements(List<Achievement> achievements) {
        // Sorts in place, so the adapter receives this ordering. Example: earned on day 3 and day
        // 1, plus unearned "b" and "A", gives day 1, day 3, "A", "b". Unearned achievements
        // without a name go after named ones. Two earned ones where either date is missing compare
        // as equal.
        Collections.sort(achievements, new Comparator<Achievement>() {
            @Override
            public int compare(Achievement o1, Achievement o2) {

                if (!o1.isCompleted() && !o2.isCompleted()) {
                    // Neither earned: alphabetical
                    return o1.name == null ? (o2.name == null ? 0 : 1) : (o2.name == null ? -1 : o1.name.compareToIgnoreCase(o2.name));

                } else if (o1.isCompleted() && !o2.isCompleted()) {
                    // Earned before not
                    return -1;

                } else if (!o1.isCompleted() && o2.isCompleted()) {
                    return 1;

                } else {
                    DateTime date1 = o1.getCompletedDate();
                    DateTime date2 = o2.getCompletedDate();

                    if (date1 == null || date2 == null) {
                        return 0;
                    }

                    // Earlier earned date first
                    return date1.compareTo(date2);
                }
            }
        });
    }

    private void setupAchievementGrid(List<Achievement> achievements) {
        AchievementGridAdapter gridAdapter = new AchievementGridAdapter(getContext(), achievements);

        binding.userFragmentAchievementsGrid.setFocusable(false);
        binding.userFragmentAchievementsGrid.setAdapter(gridAdapter);
        binding.userFragmentAchievementsMessage.setVisibility(View.GONE);

        // Looks up the tapped entry in the adapter by its position and hands it on.
        binding.userFragmentAchievementsGrid.setOnItemClickListener((parent, view, position, id) -> {
            onAchievementClicked(gridAdapter.getItem(position));
        });
    }

    private void onAchievementClicked(Achievement achievement) {
        if (mListener != null) {
            // The flag tells the host whether the shown profile belongs to the signed-in account;
            // it is checked at tap time.
            mListener.onAchievementSelected(achievement, AccountManager.getInstance().isCurrentUserId(mUserId));
        }
    }

    /**
     * Returns early when detached, because binding views belong to a fragment that may already be
     * gone.
     */
    private void showAchievementLoadError() {
        if (!isAdded()) {
            return;
        }

        binding.userFragmentAchievementsMessage.setVisibility(View.VISIBLE);
    }

}
