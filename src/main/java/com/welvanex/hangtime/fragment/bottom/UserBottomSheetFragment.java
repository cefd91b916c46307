/*
 * Shows one user's profile in a bottom sheet dialog, keyed by a user id passed through the
 * fragment arguments. newInstance stores the id, and onCreate reads it back. When the id is null
 * or empty, onCreate shows an error toast and dismisses. A duration timer runs from onCreate to
 * onDestroy. setupDialog inflates the layout into the dialog and makes the sheet's container
 * transparent; only when an id is present does it bind a UserViewModel, which reports back through
 * the UserModalListener callbacks. onUserLoaded puts in a tinted placeholder when the user has no
 * avatar, onUserLoadError closes the sheet, and in landscape the sheet opens expanded and closes
 * once it starts settling.
 */
package com.welvanex.hangtime.fragment.bottom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.BottomSheetUserBinding;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

public class UserBottomSheetFragment extends BottomSheetDialogFragment implements UserViewModel.UserModalListener {
    public static final String TAG = UserBottomSheetFragment.class.getSimpleName();

    /**
     * Bundle key under which newInstance stores the user id and onCreate reads it back.
     */
    private static final String EXTRA_USER_ID = "user_modal_extra_id";

    /**
     * Stays null when the fragment has no arguments; setupDialog builds the binding and view model
     * only when this is non-empty.
     */
    private String mUserId = null;

    /**
     * Assigned together with viewModel only inside setupDialog, and only when an id is present, so
     * both can still be null; onUserLoaded checks binding before touching it.
     */
    BottomSheetUserBinding binding;
    UserViewModel viewModel;

    /**
     * The id travels in the arguments bundle rather than a field, so it is restored along with the
     * arguments when the framework recreates the fragment.
     */
    public static UserBottomSheetFragment newInstance(String userId) {
        AppLog.d(TAG, "newInstance()");

        Bundle args = new Bundle();
        args.putString(EXTRA_USER_ID, userId);

        UserBottomSheetFragment fragment = new UserBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate()");

        Bundle args = getArguments();

        if (args != null) {
            mUserId = args.getString(EXTRA_USER_ID);
        }

        // TextUtils.isEmpty covers both null and "", and either case closes the sheet; execution
        // still goes on and starts the timer below.
        if (TextUtils.isEmpty(mUserId)) {
            closeWithError();
        }

        // Paired with the end call in onDestroy under the same key, so the recorded duration
        // covers this fragment's lifetime.
        AnalyticsManager.start("user_modal_duration");
    }

    @Override
    public void onDestroy() {
        AppLog.d(TAG, "onDestroy()");

        AnalyticsManager.end("user_modal_duration");

        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppLog.d(TAG, "onViewCreated()");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreateDialog()");

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        AppLog.d(TAG, "onStart()");
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        AppLog.d(TAG, "setupDialog()");

        // Inflated with no parent; setContentView then places it inside the dialog's sheet
        // container, and the getParent cast below relies on that.
        final View view = View.inflate(getContext(), R.layout.bottom_sheet_user, null);

        dialog.setContentView(view);

        ButterKnife.bind(this, view);

        // The single-argument getColor is the only form below API 23, so the branch picks the
        // themed form where it exists; both set the container's background to transparent.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        } else {
            ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent, getContext().getTheme()));
        }

        // isAdded keeps the view model from being built for a fragment that was dismissed in
        // onCreate or has since been detached.
        if (!TextUtils.isEmpty(mUserId) && isAdded()) {
            binding = BottomSheetUserBinding.bind(view);
            viewModel = new UserViewModel(getContext(), this, mUserId);
            binding.setViewModel(viewModel);

            // Only landscape gets the expanded, dismiss-on-settle behaviour; portrait keeps the
            // sheet's default behaviour.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setupLandscapeBehavior(dialog);
            }
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onUserLoaded() {
        AppLog.d("bottomIcon", "userId: " + mUserId + "(getAvatar(): " + (viewModel.getAvatar() == null));
        // The placeholder is applied only when the user has no avatar and the fragment is still
        // attached with a bound avatar view; in every other case the view keeps what the binding
        // set.
        if (viewModel.getAvatar() == null && isAdded() && binding != null && binding.bottomSheetUserAvatar != null && getContext() != null) {
            binding.bottomSheetUserAvatar.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_avatar_icon));
            // DARKEN keeps, for each pixel, the darker of the icon and the tint colour that
            // UserUtil derives from the user id.
            binding.bottomSheetUserAvatar.setColorFilter(UserUtil.getTintColor(mUserId), android.graphics.PorterDuff.Mode.DARKEN);
        }
    }

    @Override
    public void onUserLoadError() {
        closeWithError();
    }

    @Override
    public void onUserOptionsClicked(User user) {

    }

    @Override
    public void onRedeemButtonClicked() {

    }

    /**
     * The toast needs an attached context, but dismiss runs either way, so a missing id or a
     * failed load always closes the sheet.
     */
    private void closeWithError() {
        if (isAdded() && getContext() != null) {
            Toast.makeText(getContext(), R.string.error_user_load, Toast.LENGTH_SHORT).show();
        }

        dismiss();
    }

    /**
     * The work is done in onShow, so the design_bottom_sheet container is looked up only after the
     * dialog has been shown.
     */
    public void setupLandscapeBehavior(Dialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

                if (bottomSheet != null) {
                    BottomSheetBehavior sheetBehaviour = BottomSheetBehavior.from(bottomSheet);
                    // The sheet opens fully expanded, so any drag or fling that moves it passes
                    // through SETTLING, and the callback below turns that into a dismiss instead
                    // of letting the sheet rest part-way.
                    sheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                    sheetBehaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View view, int newState) {
                            if (newState == BottomSheetBehavior.STATE_SETTLING) {
                                UserBottomSheetFragment.this.dismiss();
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View view, float v) {

                        }
                    });
                }
            }
        });
    }
}
