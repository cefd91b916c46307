/*
 * Shows a user's profile in a bottom sheet and lets the user replace the avatar with a camera
 * photo or a gallery image cropped to a square. Setup follows the plain user sheet: the id comes
 * from the arguments, a UserViewModel is bound in setupDialog, and the sheet opens expanded and
 * closes when it starts settling, while landscape dismisses it outright. Tapping the profile
 * camera view opens ChangeImageDialog. The choice leads through a storage permission check to a
 * camera or gallery activity, whose result onActivityResult passes to the cropper; the cropped
 * result goes to the view model and out as a local broadcast. Each external activity launch is
 * wrapped in implicitIntentStarted and implicitIntentEnded local broadcasts, and mFilePath is
 * saved across recreation.
 */
package com.welvanex.hangtime.fragment.bottom;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.BottomSheetUserGamifiedBinding;
import com.welvanex.hangtime.dialog.ChangeImageDialog;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

public class UserBottomSheetFragmentGamified extends BottomSheetDialogFragment implements UserViewModel.UserModalListener {
    public static final String TAG = UserBottomSheetFragmentGamified.class.getSimpleName();

    /**
     * Local broadcast action sent after a new cropped avatar has been handed to the view model.
     */
    public static final String BROADCAST_PROFILE_PICTURE_UPDATED = "broadcast_profile_picture_updated";

    private static final String EXTRA_USER_ID = "user_modal_extra_id";
    /**
     * Key used to save mFilePath, so a camera result that arrives after the fragment is recreated
     * can still locate the photo.
     */
    private static final String STATE_FILE_PATH = "user_modal_state_file_path";

    /**
     * onActivityResult routes results by these codes; camera results fall through into the gallery
     * handling.
     */
    private static final int REQUEST_USE_CAMERA = 6301;
    private static final int REQUEST_USE_GALLERY = 6302;

    /**
     * Request code for the crop activity started by cropImage.
     */
    public static final int REQUEST_CROP_AVATAR_IMAGE = 6401;

    /**
     * mFilePath holds a "file:" URI string for the camera output file, set by getCameraPictureUri
     * and read back on API 24 and up.
     */
    private String mUserId = null, mFilePath;

    BottomSheetUserGamifiedBinding binding;
    UserViewModel viewModel;

    public static UserBottomSheetFragmentGamified newInstance(String userId) {
        AppLog.d(TAG, "newInstance()");

        Bundle args = new Bundle();
        args.putString(EXTRA_USER_ID, userId);

        UserBottomSheetFragmentGamified fragment = new UserBottomSheetFragmentGamified();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate()");

        // The saved path is restored first, so it is in place when a camera result is delivered to
        // the recreated fragment.
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString(STATE_FILE_PATH);
        }

        Bundle args = getArguments();

        if (args != null) {
            mUserId = args.getString(EXTRA_USER_ID);
        }

        // A null or empty id shows the load error toast and dismisses; the timer below still
        // starts.
        if (TextUtils.isEmpty(mUserId)) {
            closeWithError();
        }

        AnalyticsManager.start("user_modal_duration");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.d(TAG, "onDestroy()");

        AnalyticsManager.end("user_modal_duration");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persisting the path matters because the camera app runs in another activity, and this
        // fragment may be recreated before the result returns.
        outState.putString(STATE_FILE_PATH, mFilePath);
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

        // Inflated with no parent, so after setContentView its parent is the dialog's sheet
        // container, which the cast below relies on.
        final View view = View.inflate(getContext(), R.layout.bottom_sheet_user_gamified, null);

        dialog.setContentView(view);

        ButterKnife.bind(this, view);

        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        } else {
            ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent, getContext().getTheme()));
        }

        // isAdded keeps the binding from being built for a fragment already dismissed in onCreate
        // or detached.
        if (!TextUtils.isEmpty(mUserId) && isAdded()) {
            binding = BottomSheetUserGamifiedBinding.bind(view);
            viewModel = new UserViewModel(getContext(), this, mUserId);
            binding.setViewModel(viewModel);

            // In landscape the sheet is dismissed straight away; the binding and listeners below
            // are still set up on that dialog.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                dismiss();
            }

            // The layout must contain modal_close_button, because the lookup result is used
            // directly.
            ImageView modalCloseButton = (ImageView) view.findViewById(R.id.modal_close_button);
            modalCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // The sheet container is looked up in onShow, after the dialog has been shown.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                    FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

                    if (bottomSheet != null) {
                        BottomSheetBehavior sheetBehaviour = BottomSheetBehavior.from(bottomSheet);
                        // Opening expanded means any movement enters SETTLING, which the callback
                        // turns into a dismiss.
                        sheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                        sheetBehaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                            @Override
                            public void onStateChanged(@NonNull View view, int newState) {
                                if (newState == BottomSheetBehavior.STATE_SETTLING) {
                                    UserBottomSheetFragmentGamified.this.dismiss();
                                }

                                // On each state change the peek height is reset to the measured
                                // height of the sheet's root layout, so a collapsed sheet would
                                // still show all of its content.
                                sheetBehaviour.setPeekHeight(bottomSheetDialog.findViewById(R.id.bottom_sheet_user_gamified_parent).getMeasuredHeight());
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

    @Override
    public void onCancel() {

    }

    /**
     * Same placeholder logic as the plain sheet but with no attachment checks, so binding and
     * context must be present when the view model calls back.
     */
    @Override
    public void onUserLoaded() {
        AppLog.d("bottomIcon", "userId: " + mUserId + "(getAvatar(): " + (viewModel.getAvatar() == null));
        if (viewModel.getAvatar() == null) {
            binding.bottomSheetUserAvatar.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_avatar_icon));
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

    private void closeWithError() {
        if (isAdded() && getContext() != null) {
            Toast.makeText(getContext(), R.string.error_user_load, Toast.LENGTH_SHORT).show();
        }

        dismiss();
    }

    /**
     * Applies the same expanded, dismiss-on-settle and peek-height behaviour as the show listener
     * in setupDialog; Dialog keeps one show listener, so calling this replaces any listener set
     * earlier.
     */
    public void setupLandscapeBehavior(Dialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

                if (bottomSheet != null) {
                    BottomSheetBehavior sheetBehaviour = BottomSheetBehavior.from(bottomSheet);
                    sheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                    sheetBehaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View view, int newState) {
                            if (newState == BottomSheetBehavior.STATE_SETTLING) {
                                UserBottomSheetFragmentGamified.this.dismiss();
                            }

                            sheetBehaviour.setPeekHeight(bottomSheetDialog.findViewById(R.id.bottom_sheet_user_gamified_parent).getMeasuredHeight());
                        }

                        @Override
                        public void onSlide(@NonNull View view, float v) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Camera and gallery results lead to the cropper, and crop results lead to onImageCropped; any
     * other request code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Uri imageUri = null;

        if (resultCode == Activity.RESULT_CANCELED) { // Canceled results are not processed
            AppLog.e(TAG, "(onActivityResult) Canceled.");
            // The ended broadcast is sent even on cancel, so it matches the started broadcast sent
            // before each launch.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("broadcast_implicitIntentEnded"));
            return;
        }

        switch (requestCode) {
            case REQUEST_USE_CAMERA:
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("broadcast_implicitIntentEnded"));

                // From API 24 the camera wrote through a FileProvider content URI, so the saved
                // file: path string is parsed instead; older APIs reach the next case with
                // imageUri still null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // Process camera data according to API
                    imageUri = Uri.parse(mFilePath);
                }

            // Don't stop here! Do not break. Go on to next case

            case REQUEST_USE_GALLERY:
                if (imageUri == null) { // Gallery results, or camera results on older APIs
                    // When the result carries no data URI, the fixed camera file's URI is rebuilt,
                    // which also resets mFilePath.
                    if (data != null && data.getData() != null) {
                        imageUri = data.getData();
                    } else {
                        imageUri = getCameraPictureUri();
                    }
                }

                // Only the gallery case sends its ended broadcast here, because the camera case
                // sent its own before falling through.
                if (requestCode == REQUEST_USE_GALLERY) {
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("broadcast_implicitIntentEnded"));
                }

                if (imageUri != null) {
                    cropImage(imageUri);
                } else {
                    AppLog.e(TAG, "(onActivityResult) Result without uri received!");
                }
                break;

            case REQUEST_CROP_AVATAR_IMAGE:
                // A crop result without data is dropped.
                if (data == null) {
                    return;
                }

                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("broadcast_implicitIntentEnded"));

                // getUri is the output location that cropImage passed to the cropper.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                final Uri croppedImageUri = result.getUri();
                onImageCropped(croppedImageUri);
                break;
        }
    }

    /**
     * The context is cast to Activity, so the fragment must be hosted directly by an activity.
     */
    @OnClick(R.id.profile_camera)
    public void displayChangeAvatarOptions() {
        ChangeImageDialog dialog = new ChangeImageDialog((Activity) getContext());
        dialog.setOnDismissListener(new ChangeImageDialog.OnDismissListener() {
            @Override
            public void onDismiss(ChangeImageDialog changeImageDialog, int statusCode, int userInput) {
                // Only userInput decides the action; statusCode is not used.
                UserBottomSheetFragmentGamified.this.takeAction(userInput);
            }
        });
        dialog.show();
        AnalyticsManager.log("profile_edit_avatar");
    }

    /**
     * INPUT_NONE does nothing. Camera and gallery run straight away when storage permission is
     * held, and otherwise request it, with request code 1 for camera and 2 for gallery.
     */
    private void takeAction(int userInput) {
        switch (userInput) {
            case ChangeImageDialog.INPUT_NONE: {
                break;
            }
            case ChangeImageDialog.INPUT_CAMERA: { // Take Picture
                if (hasPermissions()) {
                    takePicture();
                } else {
                    askPermissions(1);
                }
                break;
            }
            case ChangeImageDialog.INPUT_GALLERY: {
                if (hasPermissions()) {
                    selectImage();
                } else {
                    askPermissions(2);
                }
            }
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so true is returned; otherwise only
     * WRITE_EXTERNAL_STORAGE is checked, matching the public Pictures file that
     * getCameraPictureUri uses.
     */
    private boolean hasPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void askPermissions(int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AppLog.w(TAG, "(askPermissions) Only APIs 23 and up can ask permissions at runtime.");
            return;
        }

        // The request goes through the host activity, so the grant result is delivered to that
        // activity's onRequestPermissionsResult rather than to this fragment.
        ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    private void takePicture() {
        try {
            // Sent before launch; the matching ended broadcast is sent from onActivityResult.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("broadcast_implicitIntentStarted"));

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Besides building the output URI, getCameraPictureUri records mFilePath, which
            // onActivityResult parses on API 24 and up.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraPictureUri());

            this.startActivityForResult(cameraIntent, REQUEST_USE_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), getString(R.string.error_use_camera), Toast.LENGTH_LONG).show();
        }
    }

    private void selectImage() {
        try {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("broadcast_implicitIntentStarted"));

            // ACTION_PICK on the external images collection returns the chosen image's content URI
            // as the result data.
            final Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickPhoto, REQUEST_USE_GALLERY);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), getString(R.string.error_use_gallery), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Explains a permanently denied permission, and on OK opens this app's system settings page;
     * NEW_TASK starts settings in a task of its own.
     */
    private void displayPermissionRequestDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.dialog_permission_request_title))
                .setMessage(getString(R.string.dialog_permission_request_is_permanently_denied, getString(R.string.app_name)))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", UserBottomSheetFragmentGamified.this.getContext().getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // ignore
                    }
                }).create().show();
    }

    /**
     * Every capture uses the same file in the public Pictures directory, so each photo overwrites
     * the last one.
     */
    private Uri getCameraPictureUri() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "hangtime_avatar.jpg");

        mFilePath = "file:" + file.getAbsolutePath();

        // From API 24 a file URI cannot be handed to another app, so a FileProvider content URI is
        // returned there; older versions get a plain file URI.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getContext(), "com.welvanex.jazzlive.provider", file) : Uri.fromFile(file);
    }

    /**
     * Crops to a fixed 1:1 square saved as JPEG at quality 95 into a fresh temp file; when the
     * temp file cannot be created, nothing is launched.
     */
    private void cropImage(Uri imageUri) {
        File output = createTempFile("avatar");

        if (output == null) {
            AppLog.e(TAG, "(cropImage) Failed to create output file!");
            return;
        }

        final int avatarMinWidthPixels = getResources().getInteger(R.integer.user_avatar_image_min_width);

        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("broadcast_implicitIntentStarted"));

        Intent intent = CropImage.activity(imageUri)
                .setAspectRatio(1, 1)
                .setFixAspectRatio(true)
                .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                .setAutoZoomEnabled(false)
                .setAllowRotation(true)
                .setAllowCounterRotation(true)
                .setActivityTitle(getString(R.string.profile_crop_avatar))
                .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                .setOutputCompressQuality(95) // Quality range: 0-100
                .setOutputUri(Uri.fromFile(output)).getIntent(getContext());

        startActivityForResult(intent, REQUEST_CROP_AVATAR_IMAGE);
    }

    private void onImageCropped(Uri croppedImageUri) {
        // A null URI is logged and dropped.
        if (croppedImageUri == null) {
            AppLog.e(TAG, "(onImageSelected) Failed receive Cropped image." + "Probably the Storage Permission was revoked by user.");
            return;
        }
        // Re-setting the binding's view model makes the views pick up the new avatar.
        viewModel.setUserAvatarUri(croppedImageUri);
        binding.setViewModel(viewModel);

        AppLog.d("profilepicture", "ubsfg.onImageCropped -> broadcast sent");
        // Other components learn of the new avatar through this local broadcast.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(BROADCAST_PROFILE_PICTURE_UPDATED));

    }

    /**
     * File.createTempFile places random characters between the name and the .jpg suffix in the
     * default temp directory, so each crop gets a new file.
     */
    private File createTempFile(@NonNull String name) {
        File file = null;
        try {
            file = File.createTempFile(name, ".jpg");
        } catch (IOException e) {
            // Null is returned on failure
        }

        return file;
    }
}
