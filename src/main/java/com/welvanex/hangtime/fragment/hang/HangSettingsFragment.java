/*
 * Screen for the user's own hang, in one of two modes set by the arguments (settings by default).
 * Create, style change and delete go through the shared HangsProvider. Its HangConsumer callbacks,
 * received between onStart and onStop, end the progress and then redraw, join or leave. A rename
 * goes through the modal activity and returns in onActivityResult, as does the delete
 * confirmation. A UserProvider search, run at start in settings mode and on each edit of the
 * search box, fills a friends list. Each friend row has its own view model, which posts the invite
 * directly.
 */
package com.welvanex.hangtime.fragment.hang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.ModalContainerActivity;
import com.welvanex.hangtime.adapter.ArrayRecyclerAdapter;
import com.welvanex.hangtime.api.HangsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.databinding.FragmentHangSettingsBinding;
import com.welvanex.hangtime.databinding.ListItemHangStyleBinding;
import com.welvanex.hangtime.databinding.ListItemNonmemberFriendBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.HangStyleProvider;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.provider.UserProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's own hang. In MODE_NEW it names and creates the hang, then joins it. In MODE_SETTINGS
 * it renames the hang, changes its style, invites friends to it and deletes it.
 */
public class HangSettingsFragment extends Fragment implements HangsProvider.HangConsumer, UserProvider.Subscriber {
    private static final String TAG = "HangSettingsFragment";

    public static final int MODE_NEW = 1;
    public static final int MODE_SETTINGS = 2;

    private static final String ARG_HANG = "hang";
    private static final String ARG_MODE = "mode";

    /**
     * Request codes that tell onActivityResult which screen has answered.
     */
    private static final int REQUEST_UPDATE_HANG = 1;
    private static final int REQUEST_DELETE_HANG = 2;

    /**
     * Replaced when an updated copy arrives, so it can differ from the hang in the arguments.
     */
    private Hang mHang;
    private int mMode;
    private FragmentHangSettingsBinding mBinding;
    private UserProvider mUserProvider;
    private FriendsAdapter mFriendsAdapter;
    private StylesAdapter mStylesAdapter;

    public static HangSettingsFragment newInstance(Hang hang, int mode) {
        HangSettingsFragment fragment = new HangSettingsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_HANG, hang);
        args.putInt(ARG_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    public HangSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; mHang must be non-null, because it is read
        // without a check.
        mHang = getArguments().getParcelable(ARG_HANG);
        // A missing mode means settings.
        mMode = getArguments().getInt(ARG_MODE, MODE_SETTINGS);
        // Each fragment has its own provider; its subscriber is set in onViewCreated and cleared
        // in onDestroyView.
        mUserProvider = new UserProvider();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_hang_settings, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The hang's name prefills the name field in both modes.
        mBinding.hangSettingsName.setText(mHang.name);
        mBinding.hangSettingsCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createHang();
            }
        });
        mBinding.hangSettingsEditName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renaming works only inside the modal container; anywhere else the tap does
                // nothing.
                if (getActivity() instanceof ModalContainerActivity) {
                    ((ModalContainerActivity) getActivity()).showUpdateHangFragment(mHang, HangSettingsFragment.this, REQUEST_UPDATE_HANG);
                }
            }
        });
        mBinding.hangSettingsDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDeleteHang();
            }
        });

        mStylesAdapter = new StylesAdapter();
        mBinding.hangSettingsStyles.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.hangSettingsStyles.setAdapter(mStylesAdapter);

        mFriendsAdapter = new FriendsAdapter();
        mBinding.hangSettingsFriends.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.hangSettingsFriends.setAdapter(mFriendsAdapter);
        // Every edit runs a new search with the trimmed text.
        mBinding.hangSettingsFriendSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchFriends(s.toString().trim());
            }
        });
        // Subscribing before the first search makes sure its results reach this fragment.
        mUserProvider.setSubscriber(this);

        showMode();
        if (mMode == MODE_SETTINGS) {
            // The initial search uses the text the box already holds.
            searchFriends(mBinding.hangSettingsFriendSearch.getText().toString().trim());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, as on the list pages; a result that arrives while stopped
        // is not received.
        HangsProvider.getProvider().addHangConsumer(this);
    }

    @Override
    public void onStop() {
        HangsProvider.getProvider().removeHangConsumer(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Removing the subscriber keeps late search results from reaching the adapters after the
        // view is gone.
        mUserProvider.setSubscriber(null);
        super.onDestroyView();
    }

    private void showMode() {
        boolean isNew = mMode == MODE_NEW;
        // In settings mode the title is the hang's name, so an update or rename shows here through
        // showMode.
        mBinding.hangSettingsTitle.setText(isNew ? getString(R.string.hang_settings_new_title) : mHang.name);
        mBinding.hangSettingsNewLayout.setVisibility(isNew ? View.VISIBLE : View.GONE);
        mBinding.hangSettingsEditLayout.setVisibility(isNew ? View.GONE : View.VISIBLE);
        // Rebinding the styles moves the selection mark to the current mHang.styleId.
        mStylesAdapter.notifyDataSetChanged();
        // The friends' rows invite to the hang as it is now (its name shows in the toast).
        mFriendsAdapter.notifyDataSetChanged();
    }

    private void showProgress(boolean show) {
        mBinding.hangSettingsProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    //----------------------------------------------------------------------------------------------
    // Create, update, delete
    //----------------------------------------------------------------------------------------------

    private void createHang() {
        LayoutUtil.hideKeyboard(getActivity());
        // The trimmed field text overwrites mHang.name before the hang is sent.
        mHang.name = mBinding.hangSettingsName.getText().toString().trim();

        // A hang started from the guide is created on the channel picked there. The modal activity
        // throws when no channel was picked.
        if (getActivity() instanceof ModalContainerActivity && mHang.channel != null && TextUtils.isEmpty(mHang.channel.id)) {
            try {
                // Stores the picked channel as a string id.
                mHang.channel.id = String.valueOf(((ModalContainerActivity) getActivity()).getSwitchToChannel());
            } catch (NullPointerException e) {
                AppLog.d(TAG, "(createHang) - No channel picked, the backend chooses it.");
            }
        }

        // The progress bar stays on until a HangConsumer callback turns it off.
        showProgress(true);
        HangsProvider.getProvider().createNewHang(mHang);
    }

    private void updateStyle(HangStyleProvider.HangStyle style) {
        // Tapping the style already selected, or a style without an id, sends nothing.
        if (style.getId() == null || style.getId().equals(mHang.styleId)) {
            return;
        }
        showProgress(true);
        HangsProvider.getProvider().updateHang(mHang, style.getId());
    }

    private void confirmDeleteHang() {
        // The hang's name is formatted into the confirmation text.
        ColoredBorderBaseDialogFragment dialog = ColoredBorderBaseDialogFragment.newInstance(
                AndroidUtils.getStringResources(this, R.string.hang_delete_title),
                String.format(AndroidUtils.getStringResources(this, R.string.hang_delete_confirm), mHang.name),
                AndroidUtils.getStringResources(this, R.string.hang_delete),
                AndroidUtils.getStringResources(this, R.string.cancel));
        // The answer is handled in onActivityResult under REQUEST_DELETE_HANG.
        dialog.setTargetFragment(this, REQUEST_DELETE_HANG);
        dialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result that is not OK changes nothing, in either flow.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_UPDATE_HANG && data != null) {
            // The edit screen returns the renamed hang under its extra; if the extra is missing,
            // nothing changes.
            Hang updatedHang = data.getParcelableExtra(CreateEditHangFragment.EXTRA_HANG_UPDATED);
            if (updatedHang != null) {
                mHang = updatedHang;
                showMode();
            }
        } else if (requestCode == REQUEST_DELETE_HANG) {
            // The delete request is sent only after the user confirms.
            showProgress(true);
            HangsProvider.getProvider().deleteHang(mHang);
        }
    }

    //----------------------------------------------------------------------------------------------
    // HangsProvider.HangConsumer
    //----------------------------------------------------------------------------------------------

    @Override
    public void onHangsListUpdated(int category) {
    }

    @Override
    public void onHangsLoadError(int category, int errorCode, String errorMessage) {
    }

    @Override
    public void onHangUpdated(int actionType, Hang hang) {
        // Callbacks can arrive after the fragment has left its activity; nothing is touched then.
        if (!isAdded()) {
            return;
        }
        // Any hang action from the provider ends the progress, even one this screen did not start.
        showProgress(false);
        switch (actionType) {
            case HANG_ACTION_CREATE:
                // Only new mode acts on a create and joins the new hang; settings mode ignores
                // creates.
                if (mMode != MODE_NEW) {
                    break;
                }
                AppLog.d(TAG, String.format("(onHangUpdated) - Created hang: %1$s", hang.id));
                // Joining the new hang closes the modal screen.
                if (getActivity() instanceof ModalContainerActivity) {
                    ((ModalContainerActivity) getActivity()).onChangeHang(hang.id);
                }
                break;
            case HANG_ACTION_UPDATE:
                // Matched to the shown hang with Hang.equals; updates to other hangs are ignored.
                if (hang != null && hang.equals(mHang)) {
                    mHang = hang;
                    showMode();
                }
                break;
            case HANG_ACTION_DELETE:
                if (hang != null && hang.equals(mHang)) {
                    AndroidUtils.makeAndShowToast(getContext(), getString(R.string.hang_deleted), Toast.LENGTH_SHORT);
                    if (getActivity() != null) {
                        // Leaves the screen through the activity's normal back handling.
                        getActivity().onBackPressed();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHangUpdateError(int actionType, Hang hang, int errorCode, String errorMessage) {
        if (!isAdded()) {
            return;
        }
        showProgress(false);
        AppLog.e(TAG, String.format("(onHangUpdateError) - Action: %1$d, Error code: %2$d, Message: %3$s", actionType, errorCode, errorMessage));
        int messageId;
        // Maps the provider's codes and the literal 406 and 409 to specific messages; any other
        // code gets the generic network-action message.
        switch (errorCode) {
            case ERROR_NO_USER:
                messageId = R.string.hang_create_error_no_user;
                break;
            case ERROR_EMPTY_NAME:
                messageId = R.string.hang_create_error_bad_name;
                break;
            case ERROR_NAME_TOO_LONG:
                messageId = R.string.hang_create_error_name_too_long;
                break;
            case ERROR_NO_HANG_CHANNEL:
                messageId = R.string.hang_create_error_no_hang_channel;
                break;
            case ERROR_NOT_OWNER:
                messageId = R.string.hang_error_not_owner;
                break;
            case 406:
                messageId = R.string.hang_create_error_indecent_name;
                break;
            case 409:
                messageId = R.string.hang_create_error_duplicate_name;
                break;
            default:
                messageId = R.string.error_generic_network_action;
                break;
        }
        // No negative label is passed, only OK.
        ColoredBorderBaseDialogFragment.newInstance(
                AndroidUtils.getStringResources(this, R.string.dialog_error_title),
                AndroidUtils.getStringResources(this, messageId),
                AndroidUtils.getStringResources(this, R.string.ok),
                null).show(getFragmentManager(), "dialog");
    }

    //----------------------------------------------------------------------------------------------
    // Friends to invite
    //----------------------------------------------------------------------------------------------

    private void searchFriends(String query) {
        // Sets the query and then runs it; the results arrive through the Subscriber callbacks
        // below.
        mUserProvider.search(query);
        mUserProvider.query();
    }

    /**
     * Only friends of the user are offered, and never the user.
     */
    private List<User> friendsOf(List<User> users) {
        List<User> friends = new ArrayList<>();
        for (User user : users) {
            // Skips null entries, users who are not friends, and the signed-in user.
            if (user != null && user.isFriendOfCurrentUser && !AccountManager.getInstance().isCurrentUserId(user.id)) {
                friends.add(user);
            }
        }
        return friends;
    }

    @Override
    public void onUsersObtained(@NonNull List<User> obtainedUsers) {
        // Each page is appended, then the next page is requested while more remain, so every page
        // loads one after another.
        mFriendsAdapter.addAll(friendsOf(obtainedUsers));
        if (mUserProvider.hasMore()) {
            mUserProvider.nextPage();
        }
    }

    @Override
    public void onUsersInvalidated(@NonNull List<User> obtainedUsers) {
        // A new result set replaces the list instead of adding to it.
        mFriendsAdapter.clear();
        mFriendsAdapter.addAll(friendsOf(obtainedUsers));
        // Every page is loaded, so the friends on later pages are offered too.
        if (mUserProvider.hasMore()) {
            mUserProvider.nextPage();
        }
    }

    @Override
    public void onUsersCleared() {
        mFriendsAdapter.clear();
    }

    @Override
    public void onFailure(@Nullable String info) {
        // Only logs; the friends already listed stay.
        AppLog.e(TAG, "(onFailure) - Friends could not be loaded: " + info);
    }

    private class StylesAdapter extends RecyclerView.Adapter<StylesAdapter.StyleHolder> {

        @NonNull
        @Override
        public StyleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemHangStyleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_hang_style, parent, false);
            return new StyleHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull StyleHolder holder, int position) {
            // The position indexes the provider's style list, which is the same list getItemCount
            // measures.
            final HangStyleProvider.HangStyle style = HangStyleProvider.getsHangStyleProvider().getHangStyles().get(position);
            holder.mBinding.hangStyleName.setText(style.getName());
            // The check mark shows on the style whose id matches mHang.styleId; showMode rebinds
            // after mHang changes.
            boolean selected = style.getId() != null && style.getId().equals(mHang.styleId);
            holder.mBinding.hangStyleSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
            // The listener is set again on every bind, so a recycled row acts on its current
            // style.
            holder.mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateStyle(style);
                }
            });
        }

        @Override
        public int getItemCount() {
            return HangStyleProvider.getsHangStyleProvider().getHangStyles().size();
        }

        class StyleHolder extends RecyclerView.ViewHolder {
            private final ListItemHangStyleBinding mBinding;

            StyleHolder(ListItemHangStyleBinding binding) {
                super(binding.getRoot());
                mBinding = binding;
            }
        }
    }

    private class FriendsAdapter extends ArrayRecyclerAdapter<User, FriendsAdapter.FriendHolder> {
        FriendsAdapter() {
            super(new ArrayList<User>());
        }

        @NonNull
        @Override
        public FriendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemNonmemberFriendBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_nonmember_friend, parent, false);
            return new FriendHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull FriendHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            User user = getItem(position);
            // Each bind builds a view model with the current mHang. After showMode rebinds the
            // list, an invite uses the hang's latest name.
            holder.mBinding.setViewModel(new HangListUserViewModel(getContext(), user, mHang));
            holder.mBinding.executePendingBindings();
            // A friend without an avatar gets the default icon tinted from the user id.
            if (TextUtils.isEmpty(user.getAvatarUrl(0))) {
                holder.mBinding.nonmemberFriendAvatarIcon.setImageResource(R.drawable.ic_avatar_icon);
                holder.mBinding.nonmemberFriendAvatarIcon.setColorFilter(UserUtil.getTintColor(user.id));
            } else {
                // The tint is cleared so a recycled row's tint does not stay on a loaded avatar.
                holder.mBinding.nonmemberFriendAvatarIcon.clearColorFilter();
                BaseViewModel.loadAvatarImage(holder.mBinding.nonmemberFriendAvatarIcon, user.getAvatarUrl(0));
            }
        }

        class FriendHolder extends RecyclerView.ViewHolder {
            private final ListItemNonmemberFriendBinding mBinding;

            FriendHolder(ListItemNonmemberFriendBinding binding) {
                super(binding.getRoot());
                mBinding = binding;
            }
        }
    }

    /**
     * A friend who can be invited to the hang.
     */
    public static class HangListUserViewModel extends BaseObservable {
        private final Context mContext;
        private final User mUser;
        private final Hang mHang;
        /**
         * Set while an invite request is in flight; it blocks repeat taps and hides the button.
         */
        private boolean mUpdating = false;

        public HangListUserViewModel(Context context, User user, Hang hang) {
            mContext = context;
            mUser = user;
            mHang = hang;
        }

        @Bindable
        public String getName() {
            return mUser.username;
        }

        @Bindable
        public String getLevel() {
            return String.valueOf(mUser.currentLevel);
        }

        @Bindable
        public String getUserId() {
            return mUser.id;
        }

        @Bindable
        public int getUserIdVisibility() {
            // The user id line is always hidden in this list.
            return View.GONE;
        }

        @Bindable
        public boolean isOnline() {
            return User.STATUS_ONLINE.equals(mUser.getStatus());
        }

        @Bindable
        public boolean isUpdating() {
            return mUpdating;
        }

        @Bindable
        public int getInviteButtonVisibility() {
            // Example: an invited user shows the label and no button, and while a request is in
            // flight both are hidden.
            return !mUser.isInvited() && !mUpdating ? View.VISIBLE : View.GONE;
        }

        @Bindable
        public int getInviteLabelVisibility() {
            return mUser.isInvited() ? View.VISIBLE : View.GONE;
        }

        public void onInviteClicked(View view) {
            // No request is sent for a hang without an id, or while another invite is in flight.
            if (mUpdating || mHang == null || TextUtils.isEmpty(mHang.id)) {
                return;
            }
            mUpdating = true;
            // notifyChange refreshes every bindable, so the button hides at once.
            notifyChange();
            ThorApiClient.getClient().create(HangsApi.class)
                    .inviteUserToHang(new HangsApi.RequestInviteUserToHang(mHang.id, mUser.username))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            // Cleared on both outcomes before the redraw, so the button comes back
                            // after a failure.
                            mUpdating = false;
                            if (response.isSuccessful()) {
                                // Marks the user as invited locally, so the label replaces the
                                // button on redraw.
                                mUser.inviteUser();
                                AndroidUtils.makeAndShowToast(mContext, String.format(mContext.getString(R.string.hang_invite_sent), mUser.username, mHang.name), Toast.LENGTH_SHORT);
                            } else {
                                AppLog.e(TAG, "(onInviteClicked) - Invite failed. Return code: " + response.code());
                                AndroidUtils.makeAndShowToast(mContext, mContext.getString(R.string.hang_invite_failed), Toast.LENGTH_SHORT);
                            }
                            notifyChange();
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                            // A network failure resets the same way as an error response, so the
                            // user can retry.
                            mUpdating = false;
                            AppLog.e(TAG, "(onInviteClicked) - Invite failed: " + t);
                            AndroidUtils.makeAndShowToast(mContext, mContext.getString(R.string.hang_invite_failed), Toast.LENGTH_SHORT);
                            notifyChange();
                        }
                    });
        }
    }
}
