/*
 * Shows a bottom-sheet menu of options for a user passed in as a Parcelable. onCreate reads the
 * user and closes the sheet at once if it is missing. setupDialog builds the content itself: it
 * inflates the layout, clears the container background and binds a UserViewModel made from the
 * User object, with this sheet as listener. In landscape the sheet opens expanded and closes once
 * it starts settling. Of the listener callbacks, only onCancel and onUserLoadError act, and both
 * dismiss the sheet.
 */
package com.welvanex.hangtime.fragment.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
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
import com.welvanex.hangtime.databinding.FragmentUserOptionsBinding;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

public class UserOptionsSheetFragment extends BottomSheetDialogFragment implements UserViewModel.UserModalListener {

    public static final String TAG = UserOptionsSheetFragment.class.getSimpleName();

    /**
     * Argument key for the parcelled User written by newInstance.
     */
    private static final String EXTRA_USER = "user_modal_extra_user";

    /**
     * Stays null when the arguments lack a user, and onCreate then closes the sheet.
     */
    private User mUser = null;

    public static UserOptionsSheetFragment newInstance(User user) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_USER, user);

        UserOptionsSheetFragment fragment = new UserOptionsSheetFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {
            mUser = args.getParcelable(EXTRA_USER);
        }

        // A missing user triggers a toast and dismissal rather than an empty menu.
        if (mUser == null) {
            closeWithError();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflated without a parent and set as the dialog content directly, since this sheet
        // builds its view here instead of in onCreateView.
        View contentView = View.inflate(getContext(), R.layout.fragment_user_options, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // Clears the sheet container's background so the layout's own background shows. The
        // getColor overload that takes a theme exists only from API 23, so older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        else ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent, getContext().getTheme()));

        // Without a user or when detached, the layout is shown unbound and landscape handling is
        // skipped.
        if (mUser != null && isAdded()) {
            FragmentUserOptionsBinding binding = FragmentUserOptionsBinding.bind(contentView);
            // Given the User object itself, unlike UserFragment, which passes only an id.
            UserViewModel viewModel = new UserViewModel(getContext(), this, mUser);
            binding.setViewModel(viewModel);

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setupLandscapeBehavior(dialog);
            }
        }
    }

    @Override
    public void onRedeemButtonClicked() {

    }

    @Override
    public void onUserOptionsClicked(User user) {

    }

    @Override
    public void onCancel() {
        // dismiss is only attempted while the fragment is attached.
        if (isAdded()) {
            dismiss();
        }
    }

    @Override
    public void onUserLoadError() {
        closeWithError();
    }

    private void closeWithError() {
        if (isAdded() && getContext() != null) {
            Toast.makeText(getContext(), R.string.error_user_load, Toast.LENGTH_SHORT).show();
        }

        // Closes the sheet whether or not the toast could be shown.
        dismiss();
    }

    @Override
    public void onUserLoaded() {

    }

    /**
     *  Landscape mode: expand the sheet when shown, dismiss when it settles
     */

    public void setupLandscapeBehavior(Dialog dialog) {
        // The design_bottom_sheet container is looked up when the dialog is shown, then its
        // behavior is taken from it.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog wrapper = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet =  wrapper.findViewById(R.id.design_bottom_sheet);

                if (bottomSheet != null) {
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    // Opens fully expanded instead of at the default peek height.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View view, int newState) {
                            // Once the sheet starts settling, for example after a drag is
                            // released, it is dismissed rather than left partly open.
                            if (newState == BottomSheetBehavior.STATE_SETTLING) {
                                dismiss();
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View view, float slideOffset) {

                        }
                    });
                }
            }
        });
    }



}
