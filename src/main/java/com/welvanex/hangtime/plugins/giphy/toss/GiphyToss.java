package com.welvanex.hangtime.plugins.giphy.toss;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.plugins.TossViewTypes;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;
import com.welvanex.hangtime.util.AppLog;

/**
 * Toss carrying a Giphy GIF with optional meme text and meme location.
 */
public class GiphyToss extends Toss {
    private static final String TAG = GiphyToss.class.getSimpleName();

    public GiphyToss() {
        mTossType = "giphy";
        mTossData = new GiphyTossData();
    }

    public GiphyApi.GIFObject getGIFObject() {
        return (mTossData != null ? ((GiphyTossData) mTossData).mGIFObject : null);
    }

    public void setGIFObject(GiphyApi.GIFObject gifObject) {
        ((GiphyTossData) mTossData).mGIFObject = gifObject;
    }

    public String getMemeText() {
        return (mTossData != null ? ((GiphyTossData) mTossData).mMemeText : null);
    }

    public void setMemeText(String memeText) {
        ((GiphyTossData) mTossData).mMemeText = memeText;
    }

    public String getMemeLocation() {
        return (mTossData != null ? ((GiphyTossData) mTossData).mMemeLocation : null);
    }

    public void setMemeLocation(String memeLocation) {
        ((GiphyTossData) mTossData).mMemeLocation = memeLocation;
    }

    @Override
    public String getTossText() {
        String tossText = super.getTossText();
        // The default message is used only for a non-reply toss with no text. Replies keep their
        // own text, and the result is never null.
        if (TextUtils.isEmpty(mRefTossID) && TextUtils.isEmpty(tossText)) {
            Context context = HangContext.getInstance().getContext();
            tossText = context.getString(R.string.giphy_post_msg);
        }

        return tossText == null ? "" : tossText;
    }

    @Override
    public int getViewTypeForTossArea() {
        // Top-level tosses and replies get different view types.
        return TextUtils.isEmpty(mRefTossID) ? TossViewTypes.VIEW_TYPE_TOSS_GIPHY_NEW : TossViewTypes.VIEW_TYPE_TOSS_GIPHY_REPLY;
    }

    /**
     * Reduces the stored GIF object to a subset of the formats it carries.
     */
    public void selectFieldsToPersist() {
        // Mutates the shared GIF object in place, and does nothing before setGIFObject. Call it
        // only once: a second call finds fixedHeightGIF null and overwrites originalGIF with null.
        GiphyApi.GIFObject giphyObj = getGIFObject();
        if(giphyObj != null) {
            boolean hasStillImage = ((giphyObj.gifImages.still != null) &&
                                    (!TextUtils.isEmpty(giphyObj.gifImages.still.imageUrl)));
            boolean keepSmallGif = false;
            // The small still is kept when there is no still image, and also when neither a fixed
            // height GIF nor a small GIF with a URL exists.
            boolean keepSmallStill = !hasStillImage;
            boolean hasFixedHeightGifImage =
                    ((giphyObj.gifImages.fixedHeightGIF != null) &&
                            (!TextUtils.isEmpty(giphyObj.gifImages.fixedHeightGIF.imageUrl)));

            if(!hasFixedHeightGifImage) {
                if (giphyObj.gifImages.smallGIF != null &&
                        !TextUtils.isEmpty(giphyObj.gifImages.smallGIF.imageUrl)) {
                    keepSmallGif = true;
                } else {
                    keepSmallStill = true;
                }
            }

            AppLog.d(TAG, "Before select fields: " + (new Gson()).toJson(GiphyToss.this, GiphyToss.class));
            // Remove the bigger image downsized
            giphyObj.gifImages.downsampledGIF = null;

            // Original GIF is now old fixed height GIF
            giphyObj.gifImages.originalGIF = giphyObj.gifImages.fixedHeightGIF;
            // originalGIF is replaced even when fixedHeightGIF was null.
            giphyObj.gifImages.fixedHeightGIF = null;

            // Remove the small GIF unless it replaces a missing fixed height GIF
            if(!keepSmallGif) {
                giphyObj.gifImages.smallGIF = null;
            }

            // Remove the small Still unless there is no other image to fall back on
            if(!keepSmallStill) {
                giphyObj.gifImages.smallStill = null;
            }
            AppLog.d(TAG, "After select fields: " + (new Gson()).toJson(GiphyToss.this, GiphyToss.class));
        }
    }

    @Override
    public int getViewTypeForJumbotron(boolean hasReference, boolean forOrigToss) {
        int viewType;

        // A toss without a reference uses one type whatever forOrigToss says; only tosses with a
        // reference are split by forOrigToss.
        if(!hasReference) {
            viewType = TossViewTypes.VIEW_TYPE_JUMBOTRON_GIPHY_NEW;
        } else {
            if(forOrigToss) {
                viewType = TossViewTypes.VIEW_TYPE_JUMBOTRON_GIPHY_REPLY_ORIG;
            } else {
                viewType = TossViewTypes.VIEW_TYPE_JUMBOTRON_GIPHY_REPLY_NEW;
            }
        }

        return viewType;
    }
}
