/*
 * Lets the user pick or photograph an image, preview it with caption text placed at the top or
 * bottom, crop it, and post it as a toss after uploading two renditions of the content. Shared
 * state lives in the activity-scoped UGCControlAreaViewModel, whose LiveData (content URI,
 * caption, caption location, upload state) the fragment observes and copies into the inner
 * UGCMemeViewModel that the layout binds to. A selection result goes through Glide, which writes a
 * small preview file and, for still images, a larger re-encoded file; both are recorded in the
 * shared view model. Posting asks the API for presigned upload data for both object keys, uploads
 * each file with the returned form fields and stores each resulting URL. When the upload state
 * reaches UPLOAD_STATE_COMPLETED, handleUploadStatusChange calls postToss.
 */
package com.welvanex.hangtime.plugins.ugc.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.welvanex.hangtime.BR;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.HangtimeApi;
import com.welvanex.hangtime.api.HangtimeApi.ContentDescription;
import com.welvanex.hangtime.api.HangtimeApi.ContentPreAuth;
import com.welvanex.hangtime.api.HangtimeApi.ContentPreAuthListWrapper;
import com.welvanex.hangtime.api.HangtimeApi.ContentPreAuthWrapper;
import com.welvanex.hangtime.api.HangtimeApi.MultiContentDescription;
import com.welvanex.hangtime.api.HangtimeApi.MultiContentDescriptionWrapper;
import com.welvanex.hangtime.api.S3ApiClient;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.databinding.FragmentUgcControlBinding;
import com.welvanex.hangtime.framework.plugin.ControlAreaFragmentCallback;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.plugins.ugc.toss.UGCToss;
import com.welvanex.hangtime.plugins.ugc.toss.UGCTossData;
import com.welvanex.hangtime.plugins.ugc.viewmodels.UGCControlAreaViewModel;
import com.welvanex.hangtime.presence.AppLifecycleTracker;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.ImageUtils;
import com.welvanex.hangtime.util.LayoutUtil;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UGCControlAreaFragment extends Fragment implements ControlAreaFragmentCallback {
    private final static String TAG = UGCControlAreaFragment.class.getSimpleName();

    /**
     * Suffix for every temp file created here. onPostClicked later copies everything from the
     * first dot of these names into the server object keys, so a temp name like
     * ugc_image_toss123.jpg contributes ".jpg".
     */
    private static final String UGC_IMAGE_EXT = ".jpg";
    /**
     * Name prefixes for the preview and larger temp files made by File.createTempFile; clearCache
     * deletes cache files by matching these prefixes and the camera prefix.
     */
    private static final String UGC_TOSS_IMAGE_FILE = "ugc_image_toss";
    private static final String UGC_JUMBOTRON_IMAGE_FILE = "ugc_image_jumbotron";
    /**
     * Server object key prefixes. Upload callbacks decide which content object receives its URL by
     * checking only whether a key starts with the jumbotron prefix, so any other key is treated as
     * toss-area content.
     */
    private static final String UGC_CONTENT_TOSS_SERVER_OBJECT_PREFIX = "still_";
    private static final String UGC_CONTENT_JUMBOTRON_SERVER_OBJECT_PREFIX = "orig_";
    private static final String UGC_CAMERA_IMAGE_FILE_PREFIX = "Hangtime_UGC_";
    /**
     * Auth-field entry holding the server-side path; the final content URL is the upload host
     * followed by this value.
     */
    private static final String UGC_CONTENT_SERVER_PATH_KEY = "key";

    /**
     * Fragment-scoped binding source, created in onCreate before the observers in onViewCreated
     * push values into it.
     */
    private UGCMemeViewModel mMemeViewModel;
    /**
     * Activity-scoped, fetched in onViewCreated, so selections and upload progress outlive a
     * recreated fragment view; the four LiveData observers and most helpers read and write it.
     */
    private UGCControlAreaViewModel mControlAreaViewModel;
    private FragmentUgcControlBinding mFragmentBinding;
    /**
     * Captured when the view is inflated; onActivityResult hands every result to the superclass
     * while this is true.
     */
    private boolean mIsLandscape;

    /**
     * Supplies an empty argument bundle; onCreate checks for arguments but reads nothing from
     * them.
     */
    public static UGCControlAreaFragment newInstance() {
        UGCControlAreaFragment fragment = new UGCControlAreaFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLog.d(TAG, String.format("(onCreate) - %1$s", this));
        mMemeViewModel = new UGCMemeViewModel();

        if (getArguments() != null) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates through data binding so later code reaches views as binding fields and can set
        // the meme model as the layout variable.
        mFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ugc_control, container, false);
        mIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return mFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoping to the activity makes this the same instance that other components of that
        // activity get from ViewModelProviders.
        mControlAreaViewModel = ViewModelProviders.of(getActivity()).get(UGCControlAreaViewModel.class);

        // The URI is stored on the binding model first because resizePreviewArea reads it from
        // there. The preview is resized next, then video playback starts or stops depending on
        // whether the new content is a video.
        final Observer<Uri> contentUriObserver = new Observer<Uri>() {
            @Override
            public void onChanged(Uri contentUri) {
                mMemeViewModel.setContentUriAndNotify(contentUri);
                resizePreviewArea();
                if (ImageUtils.isContentVideo(contentUri, getContext())) {
                    playVideo(contentUri);
                } else {
                    stopVideo();
                }
            }
        };
        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed; LiveData re-sends the latest value when a new view attaches.
        mControlAreaViewModel.getContentUri().observe(getViewLifecycleOwner(), contentUriObserver);

        final Observer<String> memeTextObserver = new Observer<String>() {
            @Override
            public void onChanged(String memeText) {
                mMemeViewModel.setMemeTextAndNotify(memeText);
            }
        };
        mControlAreaViewModel.getMemeText().observe(getViewLifecycleOwner(), memeTextObserver);

        // Only the exact string "top" selects the top position; null, empty or any other value
        // falls through to bottom.
        final Observer<String> memeLocationObserver = new Observer<String>() {
            @Override
            public void onChanged(String memeLocation) {
                if (!TextUtils.isEmpty(memeLocation) && memeLocation.equals("top")) {
                    updateMemeLocation("top");
                } else {
                    updateMemeLocation("bottom");
                }
            }
        };
        mControlAreaViewModel.getMemeLocation().observe(getViewLifecycleOwner(), memeLocationObserver);

        final Observer<Integer> uploadStateObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer uploadState) {
                handleUploadStatusChange(uploadState);
            }
        };
        mControlAreaViewModel.getUploadState().observe(getViewLifecycleOwner(), uploadStateObserver);

        // Binding the model last means the layout first evaluates its getters after the observers
        // have been registered.
        mFragmentBinding.setViewModel(mMemeViewModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLog.d(TAG, String.format("(onActivityResult) - requestCode: %1$d, resultCode: %2$d, data: %3$s",
                requestCode, resultCode, data));

        // In landscape, neither the picker nor the crop result is processed here, and the
        // orientation and broadcast cleanup below is skipped too.
        if (mIsLandscape) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // 2000: content picker / camera, 2001: crop
        if (requestCode != 2000 &&
                requestCode != 2001) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // Runs before any early return so the portrait lock and the started broadcast from
        // prepareForImplicitIntent are undone even when the user cancels or a later step fails.
        cleanupFromImplicitIntent();

        File cropFile = null;
        File previewFile = null;

        if (resultCode == Activity.RESULT_OK) {
            Uri contentUri = null;
            // A gallery pick returns its URI in data. A camera capture launched with EXTRA_OUTPUT
            // usually returns no data, so the file that selectImage stored in the view model is
            // used instead.
            if (requestCode == 2000) {
                if (data != null && data.getData() != null) {
                    contentUri = data.getData();
                } else {
                    contentUri = Uri.fromFile(mControlAreaViewModel.getPhotoFile());
                }
            } else {
                // Request 2001 comes from cropImage; the crop library packs its output URI, which
                // is the file passed to setOutputUri, into the result intent.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                contentUri = result.getUri();
            }

            AppLog.d(TAG, String.format("Selected media url: %1$s", contentUri));
            // Resolves the URI to a filesystem path. When no local file exists, the method stops
            // after logging and the view model keeps its earlier selection.
            String localPath = ImageUtils.getFile(contentUri, getContext());
            if (localPath == null) {
                AppLog.e(TAG, "(onActivityResult) - No local file for the selected media");
                return;
            }
            mControlAreaViewModel.setOriginalContentUri(contentUri);
            mControlAreaViewModel.setUgcContentType("photo");

            // The extension is taken from the resolved path rather than the URI, because a content
            // URI usually carries no extension.
            String ext = MimeTypeMap.getFileExtensionFromUrl(localPath);
            AppLog.d(TAG, String.format("URL: %1$s, Ext: %2$s", localPath, ext));
            // Still-image extensions get two re-encoded JPEG renditions. Anything else, such as a
            // video, keeps the original file as the larger rendition and gets only a small
            // preview.
            if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg")
                    || ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("webp")
                    || ext.equalsIgnoreCase("bmp") || ext.equalsIgnoreCase("heif")) {
                try {
                    // Both temp files are created up front in the external cache, which gives them
                    // unique names; if either creation fails, nothing is stored in the view model.
                    previewFile = File.createTempFile(
                            UGC_TOSS_IMAGE_FILE, UGC_IMAGE_EXT, getContext().getExternalCacheDir());
                    cropFile = File.createTempFile(
                            UGC_JUMBOTRON_IMAGE_FILE, UGC_IMAGE_EXT,
                            getContext().getExternalCacheDir());
                } catch (IOException e) {
                    AppLog.e(TAG, "(onActivityResult) - Error creating temp file", e);
                    return;
                }

                final File fPreviewFile = previewFile;
                final File fCropFile = cropFile;
                // Skipping the memory and disk caches forces a fresh decode from the URI, so a
                // crop result written to a new file is never replaced by a stale bitmap. fitCenter
                // scales into the 2000 by 240 target keeping the aspect ratio; for example, a 3000
                // by 2000 image scales by min(2000/3000, 240/2000) = 0.12 to 360 by 240.
                Glide.with(this).asBitmap().load(contentUri).skipMemoryCache(true).
                        diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter().into(new CustomTarget<Bitmap>(2000, 240) {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        AppLog.d(TAG, String.format("(onResourceReady) - height: %1$d, width: %2$d",
                                bitmap.getHeight(), bitmap.getWidth()));
                        // The preview file is written as JPEG at quality 80, and the content
                        // object records the scaled bitmap's size, not the original's.
                        ImageUtils.saveCompressedImage(bitmap, fPreviewFile, Bitmap.CompressFormat.JPEG, 80);

                        // The content object starts without a URL; updateContentUrl fills
                        // contentUrl on this same object after its upload succeeds.
                        String serverObjectToken = "";
                        UGCTossData.UGCContent tossAreaContent = new UGCTossData.UGCContent(serverObjectToken,
                                bitmap.getWidth(), bitmap.getHeight());
                        mControlAreaViewModel.setTossAreaContent(tossAreaContent);
                    }
                });

                // Same decode for the larger rendition with a 4000 by 840 target; the 3000 by 2000
                // example scales by min(4000/3000, 840/2000) = 0.42 to 1260 by 840.
                Glide.with(this).asBitmap().load(contentUri).skipMemoryCache(true).
                        diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter().into(new CustomTarget<Bitmap>(4000, 840) {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        AppLog.d(TAG, String.format("(onResourceReady) - height: %1$d, width: %2$d",
                                bitmap.getHeight(), bitmap.getWidth()));
                        ImageUtils.saveCompressedImage(bitmap, fCropFile, Bitmap.CompressFormat.JPEG, 80);

                        String serverObjectToken = "";
                        UGCTossData.UGCContent jumbotronContent = new UGCTossData.UGCContent(serverObjectToken,
                                bitmap.getWidth(), bitmap.getHeight());
                        mControlAreaViewModel.setJumbotronContent(jumbotronContent);
                        // Publishing the saved larger file, not the picked URI, fires the content
                        // observer, so the preview shows exactly what will be uploaded.
                        mControlAreaViewModel.setContentUri(Uri.fromFile(fCropFile));
                    }
                });
            } else {
                try {
                    previewFile = File.createTempFile(
                            UGC_TOSS_IMAGE_FILE, UGC_IMAGE_EXT,
                            getContext().getExternalCacheDir());
                } catch (IOException e) {
                    AppLog.e(TAG, "(onActivityResult) - Error creating temp file", e);
                    return;
                }
                // For non-image content, the larger rendition is the selected file itself,
                // uploaded unchanged.
                cropFile = new File(ImageUtils.getFile(contentUri, getContext()));
                final File fPreviewFile = previewFile;
                final Uri fContentUri = contentUri;
                // Only one decode, into a 1000 by 200 target; its size is recorded for both
                // content objects because the original is not decoded at full size.
                Glide.with(this).asBitmap().load(contentUri).skipMemoryCache(true).
                        diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter().into(new CustomTarget<Bitmap>(1000, 200) {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        AppLog.d(TAG, String.format("(onResourceReady) - height: %1$d, width: %2$d",
                                bitmap.getHeight(), bitmap.getWidth()));

                        ImageUtils.saveCompressedImage(bitmap, fPreviewFile, Bitmap.CompressFormat.JPEG, 80);

                        String serverObjectKey = "";
                        UGCTossData.UGCContent tossAreaContent = new UGCTossData.UGCContent(serverObjectKey,
                                bitmap.getWidth(), bitmap.getHeight());
                        mControlAreaViewModel.setTossAreaContent(tossAreaContent);

                        UGCTossData.UGCContent jumbotronContent = new UGCTossData.UGCContent(serverObjectKey,
                                bitmap.getWidth(), bitmap.getHeight());
                        mControlAreaViewModel.setJumbotronContent(jumbotronContent);

                        // The original URI is published here so the content observer can recognise
                        // a video and start playback.
                        mControlAreaViewModel.setContentUri(fContentUri);
                    }
                });
            }

            // These are set right after the loads are started, before the Glide callbacks run.
            // They are the two files that onPostClicked checks for and uploads.
            mControlAreaViewModel.setTossAreaLocalFile(previewFile);
            mControlAreaViewModel.setJumbotronLocalFile(cropFile);
        } else {
            AppLog.d(TAG, "User did not select any content.");
            // On cancel, the screen falls back to the toss area only when nothing was chosen
            // earlier; an existing selection stays on screen.
            if (mMemeViewModel.getContentUri() == null) {
                HangContext.getInstance().showTossArea();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Request 2000 is the storage permission asked for by checkAndRequestWritePermission. This
        // is a different callback from the activity result that uses the same number.
        if (requestCode != 2000) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Only the first entry is checked because exactly one permission is requested. Empty
        // arrays, which the platform uses when the request is interrupted, count as a denial.
        if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            selectImage();
        } else {
            AppLog.d(TAG, "(onRequestPermissionsResult) - Permission to view local content denied.");
            HangContext.getInstance().showTossArea();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the fragment pauses; onResume restarts it only if the video view
        // is showing.
        stopVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The video view's visibility comes from the bound getVideoPreviewVisibility, so this
        // restarts playback only for video content.
        if (mFragmentBinding.ugcVideoPreview.getVisibility() == View.VISIBLE) {
            mFragmentBinding.ugcVideoPreview.start();
        }
    }

    /**
     * Called by the location observer. Besides moving the caption, it swaps the two button
     * backgrounds so that the selected side gets the green background.
     */
    public void updateMemeLocation(String location) {
        if (location != null && location.equals("top")) {
            moveMemeToTop();
            LayoutUtil.setBackgroundDrawable(mFragmentBinding.memeLocationBottomButton,
                    R.drawable.round_edge_dark_gray_button_background, getActivity());
            LayoutUtil.setBackgroundDrawable(mFragmentBinding.memeLocationTopButton,
                    R.drawable.round_ht_green_button_background, getActivity());
        } else {
            moveMemeToBottom();
            LayoutUtil.setBackgroundDrawable(mFragmentBinding.memeLocationBottomButton,
                    R.drawable.round_ht_green_button_background, getActivity());
            LayoutUtil.setBackgroundDrawable(mFragmentBinding.memeLocationTopButton,
                    R.drawable.round_edge_dark_gray_button_background, getActivity());
        }
    }

    public void updateMemeText(String memeText) {
        // Normalises null and empty input to "". The text then flows through the memeText LiveData
        // observer back into the binding model, so the layout is updated only through the
        // observer.
        if (!TextUtils.isEmpty(memeText)) {
            mControlAreaViewModel.setMemeText(memeText);
        } else {
            mControlAreaViewModel.setMemeText("");
        }
    }

    /**
     * Both local files must exist, or a toast is shown and nothing is uploaded. The object keys
     * combine a prefix, the original file's base name and each local file's extension; picking
     * IMG_1.jpeg gives still_IMG_1.jpg and orig_IMG_1.jpg, while picking clip.mp4 gives
     * still_clip.jpg and orig_clip.mp4.
     */
    public void onPostClicked() {
        if (mControlAreaViewModel.getTossAreaLocalFile() == null ||
                mControlAreaViewModel.getJumbotronLocalFile() == null) {
            AndroidUtils.makeAndShowToast(getContext(), R.string.ugc_no_file_error, Toast.LENGTH_LONG);
            return;
        }

        AppLog.d(TAG, String.format("(onPostClicked) - Content: %1$s, Meme: %2$s, Toss File: %3$s, Jumbotron File: %4$s",
                 mMemeViewModel.getContentUri(),
                 mMemeViewModel.getMemeText(),
                 mControlAreaViewModel.getTossAreaLocalFile().getAbsolutePath(),
                 mControlAreaViewModel.getJumbotronLocalFile().getAbsolutePath()));

        // Setting STARTED first makes the observer show the progress views before the network
        // calls begin.
        mControlAreaViewModel.setUploadState(UGCControlAreaViewModel.UPLOAD_STATE_STARTED);

        // The base name comes from the original pick, not from the temp files, so the server keys
        // reflect what the user chose.
        String localPath = ImageUtils.getFile(mControlAreaViewModel.getOriginalContentUri(), getContext());
        File origFile = new File(localPath);
        String fileName = origFile.getName();
        fileName = fileName.substring(0, fileName.lastIndexOf("."));
        String contentExt = mControlAreaViewModel.getTossAreaLocalFile().getName();
        contentExt = contentExt.substring(contentExt.indexOf("."));
        String jumbotronExt = mControlAreaViewModel.getJumbotronLocalFile().getName();
        jumbotronExt = jumbotronExt.substring(jumbotronExt.indexOf("."));
        String tossObjectKey = UGC_CONTENT_TOSS_SERVER_OBJECT_PREFIX + fileName + contentExt;
        String jumbotronObjectKey = UGC_CONTENT_JUMBOTRON_SERVER_OBJECT_PREFIX + fileName + jumbotronExt;

        AppLog.d(TAG, String.format("Toss Key: %1$s, Jumbotron Key: %2$s", tossObjectKey, jumbotronObjectKey));

        // Four parallel lists share one index, with 0 for the toss area and 1 for the jumbotron.
        // The batch upload pairs the i-th server response with the i-th entry of each list.
        List<String> objectKeys = new ArrayList<>();
        List<File> filePaths = new ArrayList<>();
        List<Integer> successStates = new ArrayList<>();
        List<Integer> failStates = new ArrayList<>();

        objectKeys.add(tossObjectKey);
        filePaths.add(mControlAreaViewModel.getTossAreaLocalFile());
        successStates.add(UGCControlAreaViewModel.UPLOAD_STATE_TOSS_CONTENT_UPLOADED);
        failStates.add(UGCControlAreaViewModel.UPLOAD_STATE_TOSS_CONTENT_FAILED);

        objectKeys.add(jumbotronObjectKey);
        filePaths.add(mControlAreaViewModel.getJumbotronLocalFile());
        successStates.add(UGCControlAreaViewModel.UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED);
        failStates.add(UGCControlAreaViewModel.UPLOAD_STATE_JUMBOTRON_CONTENT_FAILED);

        uploadUGCContent(objectKeys, filePaths, successStates, failStates);
    }

    /**
     * Builds one explicit intent per app that handles gallery pick or camera capture, and offers
     * them all in a single chooser. The camera output file is stored in the view model before
     * launch, because onActivityResult needs it when the camera returns no data.
     */
    public void selectImage() {
        AppLog.d(TAG, "(selectImage)");

        Intent mediaSelectIntent = new Intent(Intent.ACTION_PICK,
                                              MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mediaSelectIntent.setType("image/*");

        File photoFile = getTempPhotoFile();
        Uri photoURI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoURI = FileProvider.getUriForFile(getContext(),
                    "com.welvanex.jazzlive.provider",
                    photoFile);
        } else {
            photoURI = Uri.fromFile(photoFile);
        }
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        mControlAreaViewModel.setPhotoFile(photoFile);

        // Start the camera as well as the gallery picker. All used activities will be returned
        // in one list as a chooser.
        List<Intent> intents = new ArrayList<>();
        resolveAndAddIntents(mediaSelectIntent, intents);
        resolveAndAddIntents(cameraIntent, intents);

        // A custom analytics event is sent only for a signed-in user with both an id and a
        // username, and only while the app is not moving to the background.
        if (intents.size() > 0) {
            if (AccountManager.getInstance().getCurrentUser() != null
                    && !TextUtils.isEmpty(AccountManager.getInstance().getCurrentUser().id)
                    && !TextUtils.isEmpty(AccountManager.getInstance().getCurrentUser().username)) {
                if (!AppLifecycleTracker.isBackgroundingButStillInApp()) {
                    Answers.getInstance().logCustom(new CustomEvent("photouploadClicked & leaveHangPinged")
                            .putCustomAttribute("userid: ", AccountManager.getInstance().getCurrentUser().id)
                            .putCustomAttribute("username: ", AccountManager.getInstance().getCurrentUser().username));
                }
            }

            // The last resolved intent, which comes from the camera list whenever any camera app
            // exists, becomes the chooser's main intent. It is removed from the list so that it is
            // not offered again among the initial intents; with two gallery apps and one camera
            // app, the camera is the main intent and both gallery intents are extras.
            Intent chooser = Intent.createChooser(intents.remove(intents.size() - 1),
                    getContext().getString(R.string.pick_ugc_title));
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[]{}));
            // Locks portrait and announces the external activity just before launch;
            // onActivityResult undoes both through cleanupFromImplicitIntent.
            prepareForImplicitIntent();
            startActivityForResult(chooser, 2000);
        } else {
            // With no app to handle either intent, the user is told and returned to the toss area.
            AppLog.e(TAG, "(selectImage) - No photo gallery or camera app available");
            Toast.makeText(getContext(), "Sorry ! No Photo Gallery or Camera App available !", Toast.LENGTH_LONG).show();
            HangContext.getInstance().showTossArea();
        }
    }

    public void cropImage() {
        // Crops the larger local rendition, so it works only after a selection. The result comes
        // back as request 2001, and onActivityResult rebuilds both renditions from the cropped
        // file.
        File localFile = mControlAreaViewModel.getJumbotronLocalFile();
        if (localFile == null) {
            AppLog.e(TAG, "(cropImage) - Unexpected state. Jumbotron File object missing.");
            return;
        }

        Uri fileUri = Uri.fromFile(localFile);
        String localPath = ImageUtils.getFile(fileUri, getContext());
        String ext = MimeTypeMap.getFileExtensionFromUrl(localPath);
        AppLog.d(TAG, String.format("(cropImage) - URL: %1$s, Ext: %2$s", localPath, ext));
        // Only still-image extensions can be cropped. For anything else, a toast naming the
        // upper-cased extension is shown and no activity starts.
        if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg")
                || ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("webp")
                || ext.equalsIgnoreCase("heif") || ext.equalsIgnoreCase("bmp")) {
            File photoFile = getTempPhotoFile();
            if (photoFile == null) {
                AppLog.e(TAG, "(cropImage) No cropping done as output file object is null.");
                return;
            }

            prepareForImplicitIntent();
            // The crop opens at 16:9, but setFixAspectRatio(false) lets the user change it. Output
            // goes to a new timestamped cache file as JPEG at quality 90, and that file has the
            // camera prefix so clearCache removes it later.
            startActivityForResult(CropImage.activity(fileUri)
                    .setAspectRatio(16, 9)
                    .setFixAspectRatio(false)
                    .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                    .setAutoZoomEnabled(false)
                    .setAllowRotation(true)
                    .setAllowCounterRotation(true)
                    .setActivityTitle(getString(R.string.ugc_crop_photo))
                    .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setOutputCompressQuality(90)
                    .setOutputUri(Uri.fromFile(photoFile))
                    .getIntent(getContext()),
                    2001);
        } else {
            AndroidUtils.makeAndShowToast(getContext(),
                    getString(R.string.ugc_cannot_crop_error, ext.toUpperCase()),
                    Toast.LENGTH_LONG);
            AppLog.e(TAG, String.format("(cropImage) - Cannot crop image of type: %1$s", ext));
        }
    }

    //------------------------------------------------------------------------------------------------
    // ControlAreaFragmentCallback methods
    //------------------------------------------------------------------------------------------------

    @Override
    public void onShow() {
        AppLog.d(TAG, "(onShow)");
        // The picker opens only when no content is selected yet. The permission check runs only in
        // that case, and when it triggers a request, onRequestPermissionsResult calls selectImage
        // after the user grants it.
        if (mMemeViewModel.getContentUri() == null && checkAndRequestWritePermission()) {
            selectImage();
        }

        // While this area is shown, the window pans instead of resizing for the keyboard; onHide
        // switches back to resize. The keyboard stays hidden in both modes.
        HangContext.getInstance().getContextActivity().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onHide() {
        AppLog.d(TAG, "(onHide)");
        stopVideo();

        HangContext.getInstance().getContextActivity().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    //------------------------------------------------------------------------------------------------
    // Private helper methods
    //------------------------------------------------------------------------------------------------

    private void resizePreviewArea() {
        // Sets the preview's ConstraintLayout ratio from the dimensions of the toss-area file,
        // falling back to 1.0 when there is no content or the file cannot be read. A 360 by 240
        // preview gives 1.50, and the string "w,1.50:1" tells ConstraintLayout to derive the width
        // from the height.
        float imageAspectRatio = 1.0f;
        if (mMemeViewModel.getContentUri() != null) {
            AppLog.d(TAG, String.format("(resizePreviewArea) - URL: %1$s, mime type: %2$s",
                    mMemeViewModel.mContentUri,
                    ImageUtils.getMimeType(mMemeViewModel.getContentUri(), getContext())));
            ImageUtils.ImageInfo mediaInfo = ImageUtils.getLocalImageInfo(
                    mControlAreaViewModel.getTossAreaLocalFile().getPath());
            if (mediaInfo != null) {
                imageAspectRatio = (float) mediaInfo.getWigth() / (float) mediaInfo.getHeight();
            } else {
                AppLog.d(TAG, "(resizePreviewArea) - Image URL could not be read. Keeping aspect ratio 1.0f");
            }
        } else {
            AppLog.d(TAG, "(resizePreviewArea) - content URI is null");
        }
        // Locale.US keeps the decimal point a dot, which the ratio string needs whatever the
        // device locale is.
        String newRatio = String.format(Locale.US, "w,%1$.2f:1", imageAspectRatio);
        AppLog.d(TAG, String.format("Resetting image ratio to %1$s", newRatio));

        // ConstraintSet changes take effect only through clone, edit and applyTo on the root
        // layout, which must be a ConstraintLayout.
        ConstraintSet constraints = new ConstraintSet();
        ConstraintLayout layout = (ConstraintLayout) mFragmentBinding.getRoot();
        constraints.clone(layout);
        constraints.setDimensionRatio(mFragmentBinding.ugcPreview.getId(), newRatio);
        constraints.applyTo(layout);
    }

    /**
     * The opposite anchor is cleared before connecting, so the caption is pinned to one edge of
     * the preview instead of staying tied to both; gravity aligns the text inside its view to
     * match.
     */
    private void moveMemeToTop() {
        AppLog.d(TAG, "Moved meme on top");

        ConstraintSet constraints = new ConstraintSet();
        ConstraintLayout layout = (ConstraintLayout) mFragmentBinding.getRoot();
        constraints.clone(layout);
        constraints.clear(mFragmentBinding.memeTextPreview.getId(), ConstraintSet.BOTTOM);
        constraints.connect(mFragmentBinding.memeTextPreview.getId(), ConstraintSet.TOP,
                mFragmentBinding.ugcPreview.getId(), ConstraintSet.TOP);
        constraints.applyTo(layout);
        mFragmentBinding.memeTextPreview.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Mirror of moveMemeToTop: clears the top anchor and pins the caption's bottom to the
     * preview's bottom.
     */
    private void moveMemeToBottom() {
        AppLog.d(TAG, "Moved meme at bottom");

        ConstraintSet constraints = new ConstraintSet();
        ConstraintLayout layout = (ConstraintLayout) mFragmentBinding.getRoot();
        constraints.clone(layout);
        constraints.clear(mFragmentBinding.memeTextPreview.getId(), ConstraintSet.TOP);
        constraints.connect(mFragmentBinding.memeTextPreview.getId(), ConstraintSet.BOTTOM,
                mFragmentBinding.ugcPreview.getId(), ConstraintSet.BOTTOM);
        constraints.applyTo(layout);
        mFragmentBinding.memeTextPreview.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Deletes only cache files whose names start with one of the three prefixes used here; other
     * files in the external cache are left alone.
     */
    private void clearCache() {
        for (File localThing : getContext().getExternalCacheDir().listFiles()) {
            String fileName = localThing.getName();
            if (fileName.startsWith(UGC_TOSS_IMAGE_FILE)
                    || fileName.startsWith(UGC_JUMBOTRON_IMAGE_FILE)
                    || fileName.startsWith(UGC_CAMERA_IMAGE_FILE_PREFIX)) {
                localThing.delete();
            }
        }
    }

    private void playVideo(Uri videoUri) {
        if (videoUri != null) {
            mFragmentBinding.ugcVideoPreview.setVideoURI(videoUri);
            mFragmentBinding.ugcVideoPreview.start();
        }
    }

    private void stopVideo() {
        mFragmentBinding.ugcVideoPreview.stopPlayback();
    }

    /**
     * Both upload successes keep the progress views visible because a further state is still
     * expected. COMPLETED hides them and posts the toss, and either failure hides them and shows
     * an error toast. Values not listed leave the views unchanged.
     */
    private void handleUploadStatusChange(int uploadState) {
        switch (uploadState) {
            case UGCControlAreaViewModel.UPLOAD_STATE_STARTED:
            case UGCControlAreaViewModel.UPLOAD_STATE_TOSS_CONTENT_UPLOADED:
            case UGCControlAreaViewModel.UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED:
                mFragmentBinding.ugcPostProgress.setVisibility(View.VISIBLE);
                mFragmentBinding.ugcPostProgressText.setVisibility(View.VISIBLE);
                break;
            case UGCControlAreaViewModel.UPLOAD_STATE_COMPLETED:
                // All content uploaded
                mFragmentBinding.ugcPostProgress.setVisibility(View.GONE);
                mFragmentBinding.ugcPostProgressText.setVisibility(View.GONE);
                postToss();
                break;
            case UGCControlAreaViewModel.UPLOAD_STATE_TOSS_CONTENT_FAILED:
            case UGCControlAreaViewModel.UPLOAD_STATE_JUMBOTRON_CONTENT_FAILED:
                mFragmentBinding.ugcPostProgress.setVisibility(View.GONE);
                mFragmentBinding.ugcPostProgressText.setVisibility(View.GONE);
                AndroidUtils.makeAndShowToast(getContext(), R.string.ugc_upload_error, Toast.LENGTH_LONG);
                break;
            case UGCControlAreaViewModel.UPLOAD_STATE_NOT_STARTED:
                mFragmentBinding.ugcPostProgress.setVisibility(View.GONE);
                mFragmentBinding.ugcPostProgressText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the toss from the shared view model before clearing it, so every value is read while
     * still set. The toss is shown locally and then sent, after which the reply target, the view
     * model and the cached files are cleared and the toss area is shown again.
     */
    private void postToss() {
        AppLog.d(TAG, String.format("(postToss) - Jumbotron url: %1$s, Toss url: %2$s, Meme: %3$s, Meme loc: %4$s",
                mControlAreaViewModel.getJumbotronContent(),
                mControlAreaViewModel.getTossAreaContent(),
                mControlAreaViewModel.getMemeText().getValue(),
                mControlAreaViewModel.getMemeLocation().getValue()));

        UGCToss newToss = new UGCToss();
        newToss.setContentType(mControlAreaViewModel.getUgcContentType());
        newToss.setJumbotronContent(mControlAreaViewModel.getJumbotronContent());
        newToss.setTossAreaContent(mControlAreaViewModel.getTossAreaContent());
        newToss.setMemeText(mControlAreaViewModel.getMemeText().getValue());
        newToss.setMemeLocation(mControlAreaViewModel.getMemeLocation().getValue());
        newToss.setDeliveryStatus(Toss.STATUS_PENDING_DELIVERY);

        // When the user is replying, the new toss records the referenced toss ID.
        Toss refToss = HangContext.getInstance().getTossManager().getReplyToToss();
        if (refToss != null) {
            newToss.setRefTossID(refToss.getTossID());
        }

        HangContext.getInstance().getTossManager().showInTossArea(newToss);
        newToss.sendToss();

        HangContext.getInstance().getTossManager().clearReplyToToss();
        mControlAreaViewModel.clear();
        clearCache();

        HangContext.getInstance().showTossArea();
    }

    /**
     * Single-file version of the batch upload: it requests presigned data for one key and its byte
     * length, then either records the URL directly or uploads. An empty key or a null file reports
     * failState at once, with no network call.
     */
    private void uploadUGCContent(String serverObjectKey, File path,
                                  final int successState, final int failState) {
        AppLog.d(TAG, String.format("(uploadUGCContent) - objectKey: %1$s, filePath: %2$s",
                serverObjectKey, path.getAbsolutePath()));
        if (TextUtils.isEmpty(serverObjectKey) || path == null) {
            mControlAreaViewModel.setUploadState(failState);
            return;
        }

        Retrofit client = ThorApiClient.getClient();
        HangtimeApi apiClient = client.create(HangtimeApi.class);
        final String objectKey = serverObjectKey;
        final File filePath = path;
        Call<ContentPreAuthWrapper> contentPreAuth =
                apiClient.getPresignForUpload(new ContentDescription(objectKey, filePath.length()));
        contentPreAuth.enqueue(new Callback<ContentPreAuthWrapper>() {
            @Override
            public void onResponse(@NonNull Call<ContentPreAuthWrapper> call,
                                   @NonNull Response<ContentPreAuthWrapper> response) {
                AppLog.d(TAG, String.format("(uploadUGCContent) - Response code: %1$d, Message: %2$s",
                        response.code(), response.message()));
                if (response.isSuccessful()) {
                    ContentPreAuth contentPreAuth = response.body().results;
                    String uploadHost = contentPreAuth.getUploadHost();
                    Map<String, String> authFields = contentPreAuth.getAuthFields();
                    AppLog.d(TAG, String.format("(uploadUGCContent) - Upload to: %1$s, Status: %3$s, Auth fields: %2$s",
                            uploadHost, authFields, contentPreAuth.getStatus()));
                    // A status of "skip" makes the code record host plus key as the content URL
                    // and report success without uploading the file.
                    if (contentPreAuth.getStatus().equals("skip")) {
                        String contentUrl = uploadHost + authFields.get(UGC_CONTENT_SERVER_PATH_KEY);
                        updateContentUrl(contentUrl, successState,
                                objectKey.startsWith(UGC_CONTENT_JUMBOTRON_SERVER_OBJECT_PREFIX));
                    } else {
                        // An upload needs a host, at least one auth field and the path key,
                        // because the final URL is built from the host and that key.
                        if (TextUtils.isEmpty(uploadHost)
                                || authFields.keySet().size() <= 0
                                || (authFields.get(UGC_CONTENT_SERVER_PATH_KEY)) == null) {
                            mControlAreaViewModel.setUploadState(failState);
                        } else {
                            uploadToCloud(objectKey, filePath, uploadHost, authFields,
                                    successState, failState);
                        }
                    }
                } else {
                    AppLog.d(TAG, String.format("(uploadUGCContent) - Error: %1$s", response.errorBody()));
                    mControlAreaViewModel.setUploadState(failState);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContentPreAuthWrapper> call, @NonNull Throwable t) {
                AppLog.e(TAG, "(uploadUGCContent) - Exception sending toss", t);
                mControlAreaViewModel.setUploadState(failState);
            }
        });
    }

    /**
     * Sends one presign request for all keys, each with its file's byte length. Request-level
     * failures, meaning invalid input, an unsuccessful response or a network error, all report the
     * first fail state, which is the toss-area failure in onPostClicked's ordering.
     */
    private void uploadUGCContent(List<String> objectKeys, List<File> filePaths,
                                  final List<Integer> successStates, final List<Integer> failStates) {
        AppLog.d(TAG, String.format("(uploadUGCContent) - objectKeys: %1$s, filePaths: %2$s",
                objectKeys, filePaths));
        // The two lists must be non-null, non-empty and of equal length; failStates must still
        // hold at least one entry for the failure report.
        if (objectKeys == null || filePaths == null
                || objectKeys.size() == 0 || filePaths.size() == 0
                || objectKeys.size() != filePaths.size()) {
            mControlAreaViewModel.setUploadState(failStates.get(0));
            return;
        }

        List<MultiContentDescription> contentDescriptionList = new ArrayList<>();
        for(int i = 0; i < objectKeys.size(); i++) {
            String objectKey = objectKeys.get(i);
            long length = filePaths.get(i).length();
            contentDescriptionList.add(new MultiContentDescription(objectKey, length));
        }
        MultiContentDescriptionWrapper wrapper = new MultiContentDescriptionWrapper(contentDescriptionList);

        Retrofit client = ThorApiClient.getClient();
        HangtimeApi apiClient = client.create(HangtimeApi.class);
        final Call<ContentPreAuthListWrapper> contentPreAuth =
                apiClient.getPresignForUploadMulti(wrapper);
        contentPreAuth.enqueue(new Callback<ContentPreAuthListWrapper>() {
            @Override
            public void onResponse(@NonNull Call<ContentPreAuthListWrapper> call,
                                   @NonNull Response<ContentPreAuthListWrapper> response) {
                AppLog.d(TAG, String.format("(uploadUGCContent) - Response code: %1$d, Message: %2$s",
                        response.code(), response.message()));
                if (response.isSuccessful()) {
                    List<ContentPreAuth> contentPreAuthList = response.body().results;
                    AppLog.d(TAG, String.format("(uploadUGCContent) - Returned %1$d auth objects",
                            contentPreAuthList.size()));

                    // Each returned item is handled on its own with the state pair at the same
                    // index, so the toss and jumbotron uploads can succeed or fail independently.
                    for (int i = 0; i < contentPreAuthList.size(); i++) {
                        ContentPreAuth contentPreAuth = contentPreAuthList.get(i);
                        String uploadHost = contentPreAuth.getUploadHost();
                        Map<String, String> authFields = contentPreAuth.getAuthFields();
                        final int successState = successStates.get(i);
                        final int failState = failStates.get(i);
                        AppLog.d(TAG, String.format("(uploadUGCContent) - Upload to: %1$s, Status: %3$s, Auth fields: %2$s",
                                uploadHost, authFields, contentPreAuth.getStatus()));
                        if (contentPreAuth.getStatus().equals("skip")) {
                            String contentUrl = uploadHost + authFields.get(UGC_CONTENT_SERVER_PATH_KEY);
                            // Jumbotron or toss is decided from the key prefix, not from the
                            // position in the list.
                            final boolean isJumbotron = objectKeys.get(i).startsWith(UGC_CONTENT_JUMBOTRON_SERVER_OBJECT_PREFIX);
                            updateContentUrl(contentUrl, successState, isJumbotron);
                        } else {
                            if (TextUtils.isEmpty(uploadHost)
                                    || authFields.keySet().size() <= 0
                                    || (authFields.get(UGC_CONTENT_SERVER_PATH_KEY)) == null) {
                                mControlAreaViewModel.setUploadState(failState);
                            } else {
                                uploadToCloud(objectKeys.get(i), filePaths.get(i), uploadHost,
                                        authFields, successState, failState);
                            }
                        }
                    }
                } else {
                    AppLog.d(TAG, String.format("(uploadUGCContent) - Error: %1$s", response.errorBody()));
                    mControlAreaViewModel.setUploadState(failStates.get(0));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContentPreAuthListWrapper> call, @NonNull Throwable t) {
                AppLog.e(TAG, "(uploadUGCContent) - Exception sending toss", t);
                mControlAreaViewModel.setUploadState(failStates.get(0));
            }
        });
    }

    /**
     * Sends a multipart POST to the presigned host. Every auth field becomes a form part and the
     * file goes under the part name "file" with the object key as its filename. The client is
     * built for uploadHost because each presign response may name its own host.
     */
    private void uploadToCloud(String serverObjectKey, File filePath,
                               final String uploadHost, final Map<String, String> authFields,
                               final int successState, final int failState) {
        AppLog.d(TAG, String.format("(uploadToCloud) - objectKey: %1$s, filePath: %2$s, uploadHost: %3$s",
                serverObjectKey, filePath.getAbsolutePath(), uploadHost));
        MultipartBody.Part file = createFilePart(
                "file", filePath, serverObjectKey);
        final String objectKey = serverObjectKey;
        Map<String, RequestBody> partMap = new HashMap<>();
        for (String key: authFields.keySet()) {
            partMap.put(key, createStringPart(authFields.get(key)));
        }

        Retrofit client = S3ApiClient.getClient(uploadHost);
        HangtimeApi apiClient = client.create(HangtimeApi.class);
        Call<ResponseBody> uploadRequest = apiClient.uploadToS3(partMap, file);
        uploadRequest.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call,
                                   @NonNull Response<ResponseBody> response) {
                AppLog.d(TAG, String.format("(uploadToCloud) - Response code: %1$d", response.code()));
                if (response.isSuccessful()) {
                    // The stored URL reuses the path key from the auth fields, matching the URL
                    // the skip path builds.
                    String key = authFields.get(UGC_CONTENT_SERVER_PATH_KEY);
                    String contentUrl = uploadHost + key;
                    final boolean isJumbotron = objectKey.startsWith(UGC_CONTENT_JUMBOTRON_SERVER_OBJECT_PREFIX);
                    updateContentUrl(contentUrl, successState, isJumbotron);
                } else {
                    mControlAreaViewModel.setUploadState(failState);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                AppLog.e(TAG, "(uploadToCloud) - Exception sending toss", t);
                mControlAreaViewModel.setUploadState(failState);
            }
        });
    }

    /**
     * Writes the URL into the content object already held by the view model, so the Glide
     * callbacks must have created that object by now. The upload state is then advanced so the
     * observer can react.
     */
    private void updateContentUrl(String contentUrl, int uploadState, boolean updatingJumbotron) {
        if (updatingJumbotron) {
            AppLog.d(TAG, String.format("Successfully uploaded jumbotron content to %1$s", contentUrl));
            mControlAreaViewModel.getJumbotronContent().contentUrl = contentUrl;
        } else {
            AppLog.d(TAG, String.format("Successfully uploaded toss area content to %1$s", contentUrl));
            mControlAreaViewModel.getTossAreaContent().contentUrl = contentUrl;
        }
        mControlAreaViewModel.setUploadState(uploadState);
    }

    private RequestBody createStringPart(String data) {
        // MultipartBody.FORM is multipart/form-data, the content type used for each plain field
        // part.
        return RequestBody.create(MultipartBody.FORM, data);
    }

    private MultipartBody.Part createFilePart(String partName, File file, String serverUrl) {
        String localPath = file.getAbsolutePath();
        // The part's MIME type is looked up from the file extension, so a local file with .jpg
        // gets image/jpeg.
        String ext = MimeTypeMap.getFileExtensionFromUrl(localPath);
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse(
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)), file);

        String fileName = serverUrl;
        // Falls back to the local file name only when no object key is given.
        if (TextUtils.isEmpty(fileName)) {
            fileName = file.getName();
        }

        return MultipartBody.Part.createFormData(partName, fileName, requestFile);
    }

    /**
     * Returns true when the permission is already granted, or below API 23 where it is granted at
     * install. Otherwise it starts an asynchronous request and returns false; the answer arrives
     * in onRequestPermissionsResult with request code 2000.
     */
    private boolean checkAndRequestWritePermission() {
        boolean haveStoragePermission = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                AppLog.d(TAG, "(haveStoragePermission) - Have external read storage permission");
            } else {
                haveStoragePermission = false;
                AppLog.d(TAG, "(haveStoragePermission) - Don't have external read storage permission");
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2000);
            }
        } else {
            AppLog.d(TAG, "(haveStoragePermission) - API below 23. Have external read storage permission");
        }

        return haveStoragePermission;
    }

    private File getTempPhotoFile() {
        // The yyyyMMdd_HHmmss stamp has one-second resolution, so two files requested within the
        // same second get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = UGC_CAMERA_IMAGE_FILE_PREFIX + timeStamp + UGC_IMAGE_EXT;
        // Returns a path in the external cache without creating the file; the camera or crop
        // activity writes to it.
        return new File(getContext().getExternalCacheDir(), imageFileName);
    }

    /**
     * Adds one copy of the intent per resolved activity, pinned to that activity's package, so
     * each app appears as its own chooser entry.
     */
    private void resolveAndAddIntents(Intent mediaIntent, List<Intent> intentList) {
        PackageManager packageManager = getContext().getPackageManager();
        List<ResolveInfo> appList = packageManager.queryIntentActivities(mediaIntent, 0);
        for(ResolveInfo info : appList){
            String packageName = info.activityInfo.packageName;
            Intent intentCopy = new Intent(mediaIntent);
            intentCopy.setPackage(packageName);
            intentList.add(intentCopy);
            AppLog.d(TAG, "Added intent: " + intentCopy.getAction() + " package: " + packageName);
        }
    }

    private void prepareForImplicitIntent() {
        // Portrait lock and the started broadcast are paired with cleanupFromImplicitIntent; every
        // launch of an external activity here calls this first.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(
                new Intent("broadcast_implicitIntentStarted"));
    }

    private void cleanupFromImplicitIntent() {
        // Releases the orientation lock and broadcasts the end of the external activity.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(
                new Intent("broadcast_implicitIntentEnded"));
    }

    /**
     * Inner, non-static class, so it can reach the fragment's context, its shared view model and
     * its action methods. The bindable getters compute values from mContentUri and mMemeText on
     * demand, and the setters notify the matching BR ids.
     */
    public class UGCMemeViewModel extends BaseObservable {
        private Uri mContentUri;
        private String mMemeText;

        public void setContentUriAndNotify(Uri contentUri) {
            mContentUri = contentUri;
            // The preview URL and both visibility values are derived from the URI, so all three
            // are notified together.
            notifyPropertyChanged(BR.previewUrl);
            notifyPropertyChanged(BR.videoPreviewVisibility);
            notifyPropertyChanged(BR.imagePreviewVisibility);
        }

        public void setMemeTextAndNotify(String memeText) {
            mMemeText = memeText;
            notifyPropertyChanged(BR.memeText);
        }

        @Bindable
        public String getPreviewUrl() {
            // Only image content produces a preview URL; video or missing content returns "" and
            // the video view shows it instead.
            String preview = "";
            if (mContentUri != null && ImageUtils.isContentImage(mContentUri, getContext())) {
                preview = mContentUri.toString();
            } else {
                AppLog.d(TAG, "(getPreviewUrl) - Content not set");
            }

            AppLog.d(TAG, String.format("(getPreviewUrl) - %1$s", preview));
            return preview;
        }

        public Uri getContentUri() {
            return mContentUri;
        }

        @Bindable
        public String getMemeText() {
            String text = "";
            if (!TextUtils.isEmpty(mMemeText)) {
                text = mMemeText;
            }

            return text;
        }

        @Bindable
        public int getVideoPreviewVisibility() {
            int visiblity = View.GONE;
            if (mContentUri != null && ImageUtils.isContentVideo(mContentUri, getContext())) {
                visiblity = View.VISIBLE;
            }

            AppLog.d(TAG, String.format("(getVideoPreviewVisibility) - video visibility: %1$d", visiblity));
            return visiblity;
        }

        @Bindable
        public int getImagePreviewVisibility() {
            int visiblity = View.GONE;
            if (mContentUri != null && ImageUtils.isContentImage(mContentUri, getContext())) {
                visiblity = View.VISIBLE;
            }

            AppLog.d(TAG, String.format("(getImagePreviewVisibility) - image visibility: %1$d", visiblity));
            return visiblity;
        }

        public void setMemeText(String text) {
            // Text goes through the fragment so it reaches the shared view model, and comes back
            // here through the memeText observer.
            updateMemeText(text);
        }

        public void onMemeLocationTopClicked(View view) {
            AppLog.d(TAG, "(onMemeLocationTopClicked)");
            // Only writes the LiveData; the location observer then moves the caption and restyles
            // the buttons.
            mControlAreaViewModel.setMemeLocation("top");
        }

        public void onMemeLocationBottomClicked(View view) {
            AppLog.d(TAG, "(onMemeLocationBottomClicked)");
            mControlAreaViewModel.setMemeLocation("bottom");
        }

        public void onPostTossClicked(View view) {
            AppLog.d(TAG, "(onPostTossClicked)");
            // Starts the upload sequence; its progress arrives through the upload-state observer.
            onPostClicked();
        }

        public void onPreviewClicked(View view) {
            AppLog.d(TAG, "(onPreviewClicked)");
            // Tapping the preview opens the crop screen for the current larger rendition.
            cropImage();
        }

        public void onBackButtonClicked(View view) {
            AppLog.d(TAG, "(onBackButtonClicked)");
            // Discards the current selection and its cached files before opening the picker again,
            // so a cancelled pick then finds no content and returns to the toss area.
            mControlAreaViewModel.clear();
            clearCache();
            selectImage();
        }
    }
}
