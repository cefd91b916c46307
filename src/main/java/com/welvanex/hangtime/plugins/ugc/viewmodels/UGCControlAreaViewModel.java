/*
 * Holds the state of a UGC composing flow in an androidx ViewModel. The content URI, meme text,
 * meme location and upload state are LiveData that views can observe. The original URI, uploaded
 * content descriptors, content type and local files are plain fields that callers read and write.
 * setUploadState folds upload progress into one state and reports COMPLETED only after both the
 * toss-area and jumbotron uploads arrive. clear, which the constructor also runs, resets every
 * value to its default, so each LiveData holds a value from the start.
 */
package com.welvanex.hangtime.plugins.ugc.viewmodels;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welvanex.hangtime.plugins.ugc.toss.UGCTossData;

import java.io.File;

public class UGCControlAreaViewModel extends ViewModel
{
    /**
     * Values 2 and 3 are the two halves whose pairing yields 4; 5 and 6 record which half failed.
     */
    public static final int UPLOAD_STATE_NOT_STARTED = 0;
    public static final int UPLOAD_STATE_STARTED = 1;
    public static final int UPLOAD_STATE_TOSS_CONTENT_UPLOADED = 2;
    public static final int UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED = 3;
    public static final int UPLOAD_STATE_COMPLETED = 4;
    public static final int UPLOAD_STATE_TOSS_CONTENT_FAILED = 5;
    public static final int UPLOAD_STATE_JUMBOTRON_CONTENT_FAILED = 6;

    private static final String TAG = UGCControlAreaViewModel.class.getSimpleName();
    /**
     * LiveData.setValue must run on the main thread, so every setter of these fields and clear
     * share that requirement.
     */
    private MutableLiveData<Uri> mContentUri = new MutableLiveData<>();
    private MutableLiveData<String> mMemeText = new MutableLiveData<>();
    private MutableLiveData<String> mMemeLocation = new MutableLiveData<>();
    private MutableLiveData<Integer> mUploadState = new MutableLiveData<>();
    // Local files kept for each content
    private File mTossAreaLocalFile;
    private File mJumbotronLocalFile;
    private File mPhotoFile;

    private Uri mOriginalContentUri;
    private UGCTossData.UGCContent mJumbotronContent;
    private UGCTossData.UGCContent mTossAreaContent;
    private String mUgcContentType;

    public UGCControlAreaViewModel()
    {
        clear();
    }

    public LiveData<Uri> getContentUri()
    {
        return mContentUri;
    }

    public void setContentUri(Uri content)
    {
        mContentUri.setValue(content);
    }

    public LiveData<String> getMemeText()
    {
        return mMemeText;
    }

    public void setMemeText(String memeText)
    {
        mMemeText.setValue(memeText);
    }

    public LiveData<String> getMemeLocation()
    {
        return mMemeLocation;
    }

    public void setMemeLocation(String memeLocation)
    {
        mMemeLocation.setValue(memeLocation);
    }

    public LiveData<Integer> getUploadState()
    {
        return mUploadState;
    }

    /**
     * NOT_STARTED and STARTED always apply. An "uploaded" event advances only from STARTED or from
     * the other half's uploaded state, so STARTED, then toss, then jumbotron gives 1, 2, 4. Either
     * FAILED value is stored. A repeated event, COMPLETED or an unknown value leaves the state as
     * is, but it is still re-posted to observers.
     */
    public void setUploadState(int state)
    {
        // The unboxing relies on clear having seeded NOT_STARTED. A failure stays until
        // NOT_STARTED or STARTED arrives, so FAILED (5) followed by a jumbotron upload stays 5.
        int uState = mUploadState.getValue();
        switch (state)
        {
            case UPLOAD_STATE_NOT_STARTED:
                uState = UPLOAD_STATE_NOT_STARTED;
                break;
            case UPLOAD_STATE_STARTED:
                uState = UPLOAD_STATE_STARTED;
                break;
            case UPLOAD_STATE_TOSS_CONTENT_UPLOADED:
                if (uState == UPLOAD_STATE_STARTED)
                {
                    uState = UPLOAD_STATE_TOSS_CONTENT_UPLOADED;
                }
                else if (uState == UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED)
                {
                    uState = UPLOAD_STATE_COMPLETED;
                }
                break;
            case UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED:
                if (uState == UPLOAD_STATE_STARTED)
                {
                    uState = UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED;
                }
                else if(uState == UPLOAD_STATE_TOSS_CONTENT_UPLOADED)
                {
                    uState = UPLOAD_STATE_COMPLETED;
                }
                break;
            case UPLOAD_STATE_TOSS_CONTENT_FAILED:
            case UPLOAD_STATE_JUMBOTRON_CONTENT_FAILED:
                // A failure is stored whatever the current state, even after COMPLETED.
                uState = state;
                break;
        }

        mUploadState.setValue(uState);
    }

    public Uri getOriginalContentUri() {
        return mOriginalContentUri;
    }

    public void setOriginalContentUri(Uri originalContentUri) {
        mOriginalContentUri = originalContentUri;
    }

    /**
     * The plain fields from here on are not observable; callers see a change only when they read
     * the field again.
     */
    public UGCTossData.UGCContent getJumbotronContent()
    {
        return mJumbotronContent;
    }

    public void setJumbotronContent(UGCTossData.UGCContent jumbotronContent)
    {
        mJumbotronContent = jumbotronContent;
    }

    public UGCTossData.UGCContent getTossAreaContent()
    {
        return mTossAreaContent;
    }

    public void setTossAreaContent(UGCTossData.UGCContent tossAreaContent)
    {
        mTossAreaContent = tossAreaContent;
    }

    public String getUgcContentType()
    {
        return mUgcContentType;
    }

    public void setUgcContentType(String ugcContentType)
    {
        mUgcContentType = ugcContentType;
    }

    public File getTossAreaLocalFile()
    {
        return mTossAreaLocalFile;
    }

    public void setTossAreaLocalFile(File localFile)
    {
        mTossAreaLocalFile = localFile;
    }

    public File getJumbotronLocalFile()
    {
        return mJumbotronLocalFile;
    }

    public void setJumbotronLocalFile(File localFile)
    {
        mJumbotronLocalFile = localFile;
    }

    public File getPhotoFile() {
        return mPhotoFile;
    }

    public void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }

    /**
     * Restores the defaults: no content URI, empty meme text, meme at the bottom, NOT_STARTED,
     * content type "photo", and no content descriptors or files. The file references are only
     * dropped; nothing on disk is deleted here.
     */
    public void clear()
    {
        mContentUri.setValue(null);
        mMemeText.setValue("");
        mMemeLocation.setValue("bottom");
        // Setting the value directly skips setUploadState's transition rules, so this also leaves
        // a FAILED state.
        mUploadState.setValue(UPLOAD_STATE_NOT_STARTED);
        mOriginalContentUri =  null;
        mJumbotronContent = null;
        mTossAreaContent = null;
        mUgcContentType = "photo";
        mTossAreaLocalFile =  null;
        mJumbotronLocalFile =  null;
        mPhotoFile = null;
    }
}
