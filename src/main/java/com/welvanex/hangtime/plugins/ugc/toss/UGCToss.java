package com.welvanex.hangtime.plugins.ugc.toss;

import android.text.TextUtils;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.plugins.TossViewTypes;

/**
 * Toss whose data is a UGCTossData holding photo or video content.
 */
public class UGCToss extends Toss {

    private static final String TAG = "UGCToss";

    public UGCToss() {
        super();

        // Set the tossType
        mTossType = "ugc-photo-video";

        // Create new instrance of UGCTossData
        mTossData = new UGCTossData();
    }


    //
    // Getters and Setters
    //
    public String getMemeText() {
        // Getters return null when the toss data is null. The setters below cast without a check
        // and throw if the data is null or another TossData type.
        return (mTossData != null) ? ((UGCTossData)mTossData).getMemeText() : null;
    }

    public void setMemeText(String mMemeText) {
        ((UGCTossData)mTossData).setMemeText(mMemeText);
    }

    public String getMemeLocation() {
        return (mTossData != null) ? ((UGCTossData)mTossData).getMemeLocation() : null;
    }

    public void setMemeLocation(String memeLocation) {
        ((UGCTossData)mTossData).setMemeLocation(memeLocation);
    }

    public String getContentType() {
        return (mTossData != null) ? ((UGCTossData)mTossData).getContentType() : null;
    }

    public void setContentType(String contentType) {
        ((UGCTossData)mTossData).setContentType(contentType);
    }

    public UGCTossData.UGCContent getJumbotronContent() {
        return (mTossData != null) ? ((UGCTossData)mTossData).getJumbotronContent() : null;
    }

    public void setJumbotronContent(UGCTossData.UGCContent originalContent) {
        ((UGCTossData)mTossData).setJumbotronContent(originalContent);
    }

    public UGCTossData.UGCContent getTossAreaContent() {
        return (mTossData != null) ? ((UGCTossData)mTossData).getTossAreaContent() : null;
    }

    public void setTossAreaContent(UGCTossData.UGCContent tossAreaContent) {
        ((UGCTossData)mTossData).setTossAreaContent(tossAreaContent);
    }

    @Override
    public String getTossText() {

        // Fallback text is used only when the toss has no text of its own. A new toss gets post
        // wording, and a toss with mRefTossID set gets reply wording. A content type other than
        // photo or video gets no fallback, and the content type must not be null.
        String sTossText = super.getTossText();

        if ( TextUtils.isEmpty( mRefTossID)) {
            if ( TextUtils.isEmpty(sTossText)) {
                if (getContentType().equals(UGCTossData.UGC_CONTENT_TYPE_PHOTO))
                    sTossText = HangContext.getInstance().getContext().getString(R.string.ugc_post_photo_msg);
                else if (getContentType().equals(UGCTossData.UGC_CONTENT_TYPE_VIDEO))
                    sTossText = HangContext.getInstance().getContext().getString(R.string.ugc_post_videdo_msg);
            }
        }
        else {
            if ( TextUtils.isEmpty(sTossText)) {
                if (getContentType().equals(UGCTossData.UGC_CONTENT_TYPE_PHOTO))
                    sTossText = HangContext.getInstance().getContext().getString(R.string.ugc_reply_photo_msg);
                else if (getContentType().equals(UGCTossData.UGC_CONTENT_TYPE_VIDEO))
                    sTossText = HangContext.getInstance().getContext().getString(R.string.ugc_reply_videdo_msg);
            }
        }

        return (sTossText == null) ? "" : sTossText;
    }

    //
    //  Toss Abstract Methods Implementation
    //

    /**
     * Returns an integer value indicating the type of view that should be
     * used to display this Toss: 30 for a new toss, 31 for a reply.
     */
    @Override
    public int getViewTypeForTossArea() {
        // UGCHangPlugin.isReplyViewType maps these two values back to new or reply, so both must
        // change together.
        return TextUtils.isEmpty( mRefTossID) ? TossViewTypes.VIEW_TYPE_TOSS_UGC_PHOTO_NEW : TossViewTypes.VIEW_TYPE_TOSS_UGC_PHOTO_REPLY;
    }

    /**
     * Returns an integer value indicating the type of view that should be
     * used to draw this Toss in the jumbotron.
     *
     * @param hasReference    Whether or not the toss is shown together with a reply.
     * @param forOrigToss    Whether or not this is the toss that was replied to.
     */
    @Override
    public int getViewTypeForJumbotron(boolean hasReference, boolean forOrigToss) {
        // UGC Plugins need 3 view layouts
        if( ! hasReference )
            return TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_NEW;
        else {
            // With a reference, this returns 34 for the original toss and 33 otherwise. None of
            // these values overlap the toss area's 30 and 31.
            return (forOrigToss) ? TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_REPLY_ORIG :
                    TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_REPLY_NEW;
        }
    }

}
