/*
 * Holds a Giphy toss's payload: the GIF object, the caption text and the caption location. Gson
 * serializes them under the names given in @SerializedName, and GiphyToss reads and writes the
 * fields directly.
 */
package com.welvanex.hangtime.plugins.giphy.toss;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.framework.toss.TossData;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;

public class GiphyTossData extends TossData {
    @SerializedName("gif_object")
    protected GiphyApi.GIFObject mGIFObject;

    @SerializedName("meme_text")
    protected String mMemeText;

    @SerializedName("meme_location")
    protected String mMemeLocation;

    /**
     * The only two location values; the fragment treats anything other than "top" as bottom.
     */
    public static final String MEME_LOCATION_TOP = "top";
    public static final String MEME_LOCATION_BOTTOM = "bottom";

    public GiphyTossData() {
        clear();
    }

    public GiphyApi.GIFObject getGIFObject() {
        return mGIFObject;
    }

    public void setGIFObject(GiphyApi.GIFObject gifObject) {
        mGIFObject = gifObject;
    }

    public String getMemeText() {
        return mMemeText;
    }

    public void setMemeText(String memeText) {
        mMemeText = memeText;
    }

    public String getMemeLocation() {
        return mMemeLocation;
    }

    public void setMemeLocation(String memeLocation) {
        mMemeLocation = memeLocation;
    }

    /**
     * Resets to the defaults every new instance starts with: no GIF, empty text, bottom location.
     */
    public void clear() {
        mGIFObject = null;
        mMemeText = "";
        mMemeLocation = MEME_LOCATION_BOTTOM;
    }
}
