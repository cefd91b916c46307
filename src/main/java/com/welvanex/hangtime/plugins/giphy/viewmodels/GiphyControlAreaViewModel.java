/*
 * Holds the Giphy control area's editable state as LiveData, so observers see each change: the
 * chosen GIF, the meme caption text and where the caption sits. The constructor creates all three
 * holders before calling clear, so each getter returns a live holder that already carries a
 * default value. Setters use setValue, which LiveData only allows on the main thread.
 */
package com.welvanex.hangtime.plugins.giphy.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;

public class GiphyControlAreaViewModel extends ViewModel {

    private static final String TAG = "GiphyControlAreaViewModel";

    private MutableLiveData<GiphyApi.GIFObject> mGifObject;
    private MutableLiveData<String> mMemeText;
    private MutableLiveData<String> mMemeLocation;

    public GiphyControlAreaViewModel() {
        mGifObject = new MutableLiveData<>();
        mMemeText = new MutableLiveData<>();
        mMemeLocation = new MutableLiveData<>();

        clear();
    }

    public LiveData<GiphyApi.GIFObject> getGifObject() {
        return mGifObject;
    }

    public void setGifObject(GiphyApi.GIFObject GIFObject) {
        this.mGifObject.setValue(GIFObject);
    }

    public LiveData<String> getMemeText() {
        return mMemeText;
    }

    public void setMemeText(String memeText) {
        this.mMemeText.setValue(memeText);
    }

    public LiveData<String> getMemeLocation() {
        return mMemeLocation;
    }

    public void setMemeLocation(String memeLocation) {
        mMemeLocation.setValue(memeLocation);
    }

    /**
     * Resets to the starting state: no GIF, an empty caption and the "bottom" position. The
     * constructor calls this too, so a reset state matches a fresh instance.
     */
    public void clear() {
        mGifObject.setValue(null);
        mMemeText.setValue("");
        mMemeLocation.setValue("bottom");
    }
}
