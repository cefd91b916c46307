/*
 * Gson-mapped record of a reaction to a toss, with plain get/set pairs for its type, id, hang,
 * sender, send time, referenced toss and like count. Field initialisers run at construction. They
 * fill a fresh random id, the current hang id from HangManager and the current user's id from
 * AccountManager. Building one therefore needs those singletons ready and a current user present,
 * because getCurrentUser().id is dereferenced directly.
 */
package com.welvanex.hangtime.framework.toss;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.UUID;

public class Reaction {

    /** Hang Log classname. */
    private static final String TAG = Toss.class.getSimpleName();

    /**
     * Integer reaction codes; Toss.liked sends REACTION_TYPE_LIKE, while mReactionType in this
     * class is a String defaulting to "generic".
     */
    public static final int REACTION_TYPE_LIKE   = 1;
    public static final int REACTION_TYPE_UNLIKE = 2;

    /**
     * Source-retention annotation limiting annotated int values to the two codes above; it leaves
     * nothing in the compiled class.
     */
    @IntDef({REACTION_TYPE_LIKE, REACTION_TYPE_UNLIKE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReactionType {}

    @SerializedName("reaction_type")
    protected String mReactionType = "generic";
    /**
     * Random UUID per instance; when Gson reads JSON carrying reaction_id, the stored id replaces
     * it.
     */
    @SerializedName("reaction_id")
    protected String mReactionID = UUID.randomUUID().toString();
    @SerializedName("hang_id")
    protected String mHangID = HangManager.getInstance().currentHangId();
    @SerializedName("send_time")
    protected Date mSendTime;
    @SerializedName("sender_id")
    protected String mSenderID = AccountManager.getInstance().getCurrentUser().id;
    @SerializedName("reference_toss_id")
    protected String mRefTossID;
    @SerializedName("like_count")
    protected int mLikes;

    public String getReactionType() {
        return mReactionType;
    }

    public void setReactionType(String reactionType) {
        mReactionType = reactionType;
    }

    public String getReactionID() {
        return mReactionID;
    }

    public void setReactionID(String reactionID) {
        mReactionID = reactionID;
    }

    public String getHangID() {
        return mHangID;
    }

    public void setHangID(String hangID) {
        mHangID = hangID;
    }

    public Date getSendTime() {
        return mSendTime;
    }

    public void setSendTime(Date sendTime) {
        mSendTime = sendTime;
    }

    public String getSenderID() {
        return mSenderID;
    }

    public void setSender(String sender) {
        mSenderID = sender;
    }

    public String getRefTossID() {
        return mRefTossID;
    }

    public void setRefTossID(String refTossID) {
        mRefTossID = refTossID;
    }

    public int getLikes() {
        return mLikes;
    }

    public void setLikes(int likes) {
        mLikes = likes;
    }
}
