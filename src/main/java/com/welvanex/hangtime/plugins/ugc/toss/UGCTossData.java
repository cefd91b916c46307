/*
 * Holds the photo or video fields of a user-generated toss, mapped to and from JSON through Gson
 * SerializedName keys. Two UGCContent records each carry a URL with pixel dimensions: "original"
 * for the jumbotron and "still" for the toss area. clear sets the defaults, and the constructor
 * calls it, so a new instance starts as a photo with empty meme text placed at the bottom.
 */
package com.welvanex.hangtime.plugins.ugc.toss;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.framework.toss.TossData;

public class UGCTossData extends TossData {

    //
    // Constants
    //
    public static final String UGC_CONTENT_TYPE_PHOTO = "photo";
    /**
     * UGCToss compares against these with case-sensitive equals, so a content_type of "Video"
     * matches neither constant.
     */
    public static final String UGC_CONTENT_TYPE_VIDEO = "video";
    /**
     * These are the values meant for mMemeLocation, and clear picks bottom.
     */
    public static final String MEME_LOCATION_TOP = "top";
    public static final String MEME_LOCATION_BOTTOM = "bottom";
    //
    //  Class Variables & Gson Mapping Variables
    //
    @SerializedName("meme_text")
    protected String mMemeText;

    @SerializedName("meme_location")
    protected String mMemeLocation;

    @SerializedName("content_type")
    protected String mContentType;

    //
    // Sub-object variables.
    //
    @SerializedName("original")
    protected UGCContent mJumbotronContent;

    /**
     * Either content record may be null, because clear sets both to null and the JSON may leave
     * them out.
     */
    @SerializedName("still")
    protected UGCContent mTossAreaContent;

    //
    // INNER CLASS UGC CONTENT
    //
    public static class UGCContent {

        @SerializedName("url")
        public String contentUrl;

        /**
         * The width and height are plain ints, so a missing key leaves 0.
         */
        @SerializedName("width")
        public int imageWidth;

        @SerializedName("height")
        public int imageHeight;

        public UGCContent( String url, int width, int height) {
            contentUrl = url;
            imageWidth = width;
            imageHeight = height;
        }
    }

    //
    //  Constructor
    //
    public UGCTossData(){
        // Gson uses this no-argument constructor when parsing, so keys missing from the JSON keep
        // the defaults that clear sets.
        super();
        // Calling clear will set values to the defaults
        clear();
    }

    //
    //  Getters and Setters
    //
    public String getMemeText() {
        return mMemeText;
    }

    public void setMemeText(String mMemeText) {
        this.mMemeText = mMemeText;
    }

    public String getMemeLocation() {
        return mMemeLocation;
    }

    public void setMemeLocation(String memeLocation) {
        this.mMemeLocation = memeLocation;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String mContentType) {
        this.mContentType = mContentType;
    }

    public UGCContent getJumbotronContent() {
        return mJumbotronContent;
    }

    public void setJumbotronContent(UGCContent originalContent) {
        this.mJumbotronContent = originalContent;
    }

    public UGCContent getTossAreaContent() {
        return mTossAreaContent;
    }

    public void setTossAreaContent(UGCContent stillContent) {
        this.mTossAreaContent = stillContent;
    }


    public void clear() {
        mMemeText = "";
        mMemeLocation = MEME_LOCATION_BOTTOM;
        mContentType = UGC_CONTENT_TYPE_PHOTO;
        // Clearing drops both content records, so callers of the content getters must handle null.
        mJumbotronContent = null;
        mTossAreaContent = null;
    }

}
