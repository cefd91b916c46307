/*
 * Binds the signed-in user's settings screen to a ProfileViewModel and forwards the view model's
 * requests to open other apps. Every launch of another app goes through startExternal, which tells
 * the host listener first, and onActivityResult tells the host again when the app returns, so each
 * start notice is followed by an end notice. Changing the picture is a chain of launches: a
 * chooser dialog starts the camera or the gallery, that result starts a square crop, and the
 * crop's result is uploaded. The view model is refreshed in onStart and on each non-null
 * current-user change between onStart and onStop.
 */
package com.welvanex.hangtime.fragment.misc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;

import com.theartofdev.edmodo.cropper.CropImage;
import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.auth.WelcomeActivity;
import com.welvanex.hangtime.databinding.ActivityProfileBinding;
import com.welvanex.hangtime.dialog.ChangeImageDialog;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.viewmodel.activity.ProfileViewModel;

import java.io.File;

/**
 * Settings of the signed-in user: profile (username, email, picture), notification switches, the
 * app's links, the user's own hang settings, and logout.
 */
public class ProfileFragment extends Fragment implements ProfileViewModel.Listener,
        AccountManager.OnCurrentUserChangedListener {

    private static final String TAG = ProfileFragment.class.getSimpleName();

    /**
     * Request codes for onActivityResult must stay distinct so each result reaches its own case;
     * REQUEST_EXTERNAL has no case there and only produces the host's end notice.
     */
    private static final int REQUEST_EXTERNAL = 7101;
    private static final int REQUEST_CAMERA = 7102;
    private static final int REQUEST_GALLERY = 7103;
    private static final int REQUEST_CROP = 7104;

    /**
     * Set through setListener rather than onAttach; with no listener set, hang-settings navigation
     * and the external-app notices are skipped.
     */
    public interface ProfileFragmentListener {
        void onGoToHangSettingsClicked();

        /**
         * Another app comes in front; the host stays open until onEndingExternalApp.
         */
        void onStartingExternalApp();

        void onEndingExternalApp();
    }

    private ProfileFragmentListener mListener;
    private ActivityProfileBinding mBinding;
    private ProfileViewModel mViewModel;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    public void setListener(ProfileFragmentListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view model is built with each view and gets this fragment as its Listener, which is
        // how onOpenExternal is reached.
        mBinding = ActivityProfileBinding.inflate(inflater, container, false);
        mViewModel = new ProfileViewModel(getContext(), this);
        mBinding.setViewModel(mViewModel);

        mBinding.profileActionEdit.setOnClickListener(v -> mViewModel.startEditing());
        // The username field is always shown, and editable in edit mode only.
        mBinding.profileEditUsername.setEnabled(mViewModel.isEditMode());
        // Any property change re-reads edit mode, so the username field follows startEditing and
        // save without watching a specific property id.
        mViewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mBinding.profileEditUsername.setEnabled(mViewModel.isEditMode());
            }
        });
        mBinding.profileActionSave.setOnClickListener(v -> mViewModel.save());
        mBinding.profileAvatarEdit.setOnClickListener(v -> showChangeAvatarOptions());
        mBinding.hangSettingsLayout.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onGoToHangSettingsClicked();
            }
        });
        mBinding.userPageLogoutButton.setOnClickListener(v -> logout());

        // The binding sets the switches from the view model too; only a switch that differs from
        // it was changed by the user and is saved.
        mBinding.notificationHangInviteSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (checked != mViewModel.isHangInviteEnabled()) {
                // Each switch sends all three settings: its own new value plus the current values
                // of the other two.
                mViewModel.setNotificationSettings(checked, mViewModel.isFriendRequestEnabled(), mViewModel.isFriendAcceptEnabled());
            }
        });
        mBinding.notificationFriendRequestSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (checked != mViewModel.isFriendRequestEnabled()) {
                mViewModel.setNotificationSettings(mViewModel.isHangInviteEnabled(), checked, mViewModel.isFriendAcceptEnabled());
            }
        });
        mBinding.notificationFriendAcceptSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (checked != mViewModel.isFriendAcceptEnabled()) {
                mViewModel.setNotificationSettings(mViewModel.isHangInviteEnabled(), mViewModel.isFriendRequestEnabled(), checked);
            }
        });

        // Phone and Facebook sign-in have no password.
        mBinding.profilePasswordChange.setVisibility(View.GONE);
        // The Facebook section is shown or hidden by a feature flag.
        mBinding.getRoot().findViewById(R.id.profile_facebook_layout).setVisibility(FeatureUtil.isUseFBlogin() ? View.VISIBLE : View.GONE);

        AnalyticsManager.log("profile_view");
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        AccountManager.getInstance().addOnCurrentUserChangedListener(this);
        // Refreshed on every start, because user changes made while stopped are not heard; the
        // listener is registered only between onStart and onStop.
        mViewModel.onUserUpdated();
    }

    @Override
    public void onStop() {
        AccountManager.getInstance().removeOnCurrentUserChangedListener(this);
        super.onStop();
    }

    @Override
    public void onCurrentUserUpdate(User user) {
        // A null user is ignored, so the screen keeps its last values.
        if (user != null) {
            mViewModel.onUserUpdated();
        }
    }

    @Override
    public void onOpenExternal(Intent intent) {
        // Links the view model asks to open get a short toast when no app can handle them; the
        // picture steps use long toasts.
        startExternal(intent, REQUEST_EXTERNAL, R.string.deeplink_app_error, Toast.LENGTH_SHORT);
    }

    /**
     * Leaves the hang, ends the session and starts over at Welcome.
     */
    private void logout() {
        AnalyticsManager.log("profile_logout");
        // Order here: the hang is finished, then the account is logged out, then Welcome is
        // started.
        HangManager.getInstance().finishHang();
        AccountManager.getInstance().logout();

        Intent intent = WelcomeActivity.newIntent(getContext());
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back cannot
        // return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    //----------------------------------------------------------------------------------------------
    // profile picture
    //----------------------------------------------------------------------------------------------

    private void showChangeAvatarOptions() {
        ChangeImageDialog dialog = new ChangeImageDialog(getActivity());
        dialog.setOnDismissListener(new ChangeImageDialog.OnDismissListener() {
            @Override
            public void onDismiss(ChangeImageDialog changeImageDialog, int statusCode, int userInput) {
                // Dismissing without a choice does nothing; an input that is neither camera nor
                // gallery also falls through both branches.
                if (statusCode != ChangeImageDialog.STATUS_CHOSEN) {
                    return;
                }
                if (userInput == ChangeImageDialog.INPUT_CAMERA) {
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full picture into the cache file through a content URI
                    // from the app's FileProvider, whose authority is the application id plus
                    // ".provider"; the write-permission flag lets the camera app write to it.
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(),
                            BuildConfig.APPLICATION_ID + ".provider", getCameraFile()));
                    camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startExternal(camera, REQUEST_CAMERA, R.string.error_use_camera, Toast.LENGTH_LONG);
                } else if (userInput == ChangeImageDialog.INPUT_GALLERY) {
                    // Picks from the shared images collection; the chosen image's URI comes back
                    // in the result's data.
                    Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startExternal(pick, REQUEST_GALLERY, R.string.error_use_gallery, Toast.LENGTH_LONG);
                }
            }
        });
        dialog.show();
        AnalyticsManager.log("profile_edit_avatar");
    }

    private void startExternal(Intent intent, int requestCode, int errorRes, int toastLength) {
        if (mListener != null) {
            // The notice goes out before the launch, so the host is already told when another app
            // comes to the front.
            mListener.onStartingExternalApp();
        }
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            AppLog.e(TAG, "(startExternal) No app for " + intent);
            Toast.makeText(getContext(), errorRes, toastLength).show();
            if (mListener != null) {
                mListener.onEndingExternalApp();
            }
        }
    }

    private File getCameraFile() {
        // Fixed name in the cache directory, so each camera shot overwrites the previous one.
        return new File(getContext().getCacheDir(), "profile_camera.jpg");
    }

    private File getCroppedFile() {
        // Output target for the crop; its path is what uploadAvatar finally receives.
        return new File(getContext().getCacheDir(), "profile_avatar.jpg");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, cancelled ones included, ends the external-app state before the result
        // code is checked.
        if (mListener != null) {
            mListener.onEndingExternalApp();
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CAMERA:
                // The picture is read from the file passed as EXTRA_OUTPUT, not from the result's
                // data.
                cropImage(Uri.fromFile(getCameraFile()));
                break;
            case REQUEST_GALLERY:
                // A gallery result without a URI is ignored.
                if (data != null && data.getData() != null) {
                    cropImage(data.getData());
                }
                break;
            case REQUEST_CROP:
                // The crop library's result holds the URI of the output file chosen in cropImage.
                Uri cropped = data != null ? CropImage.getActivityResult(data).getUri() : null;
                if (cropped != null) {
                    // getPath() gives a usable file path because the output URI was made with
                    // Uri.fromFile.
                    mViewModel.uploadAvatar(new File(cropped.getPath()));
                }
                break;
        }
    }

    private void cropImage(Uri imageUri) {
        // Square crop with a fixed ratio, saved as JPEG at quality 95 to the cropped cache file.
        // It is started from onActivityResult, so the host gets a new start notice right after the
        // end notice for the previous step.
        Intent intent = CropImage.activity(imageUri)
                .setAspectRatio(1, 1)
                .setFixAspectRatio(true)
                .setActivityTitle(getString(R.string.profile_crop_avatar))
                .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                .setOutputCompressQuality(95)
                .setOutputUri(Uri.fromFile(getCroppedFile()))
                .getIntent(getContext());
        startExternal(intent, REQUEST_CROP, R.string.error_upload_image, Toast.LENGTH_LONG);
    }
}
