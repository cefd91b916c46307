/*
 * Base model for a message posted into a hang, here called a toss. Gson maps its fields to and
 * from JSON, subclasses choose the type and layout codes, and instances order by send time and
 * match by toss id. sendToss, liked and flagAsInappropriate each make one asynchronous Retrofit
 * call. They share the mSendingToss flag, so a new call is ignored while one is in flight, and
 * they move mDeliveryStatus through DELIVERING to DELIVERED or DELIVERY_ERROR. Each change is
 * reported through the registered TossCallbacks. Liked state is mirrored in the TossManager local
 * cache by cacheLikedByMe and read back by updateFromCache.
 */
package com.welvanex.hangtime.framework.toss;

import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.analytics.HTStatsTracker;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.TossApi;
import com.welvanex.hangtime.api.UserApi;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.managers.TossManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements raw Comparable, so compareTo receives Object and must check the type itself.
 */
public abstract class Toss extends ViewModel implements Comparable {

    public static final String TOSS_DATA_JSON_NAME = "toss_data";

    /**
     * Age limit for isExpired: 5 * 1000 = 5000 milliseconds after mSendTime.
     */
    private static final long EXPIRATION_TIME = 5 * 1000; // expiration time

    // View types:
    public static final int VIEW_TYPE_TOSS_TEMPLATE_NEW          = -1;
    /**
     * Negative codes belong to the base layouts; ChatToss uses 0 to 8, so the two sets never
     * overlap.
     */
    public static final int VIEW_TYPE_TOSS_TEMPLATE_REPLY        = -2;
    public static final int VIEW_TYPE_TOSS_DEFAULT_NEW           = -3;
    public static final int VIEW_TYPE_TOSS_DEFAULT_REPLY         = -4;
    public static final int VIEW_TYPE_JUMBOTRON_TEMPLATE_NEW     = -11;
    public static final int VIEW_TYPE_JUMBOTRON_TEMPLATE_REPLY   = -12;
    public static final int VIEW_TYPE_JUMBOTRON_DEFAULT_NEW      = -13;
    public static final int VIEW_TYPE_JUMBOTRON_DEFAULT_REPLY_ORIG = -14;
    public static final int VIEW_TYPE_JUMBOTRON_DEFAULT_REPLY_NEW  = -15;
    public static final int VIEW_TYPE_DEFAULT_NEW                = -21;
    public static final int VIEW_TYPE_DEFAULT_REPLY              = -22;


    /**
     * Passed as errCode when a request fails without any HTTP response; -1 cannot collide with a
     * real status code.
     */
    public static final int SEND_ERROR_INTERNAL = -1;  // Internal/Exception error sending toss.

    /**
     * mDeliveryStatus starts at DELIVERED, so a caller must set PENDING_DELIVERY before sendToss
     * will act. The network calls then move it to DELIVERING and on to DELIVERED or
     * DELIVERY_ERROR.
     */
    public static final int STATUS_DELIVERED       = 0;
    public static final int STATUS_PENDING_DELIVERY= 1;
    public static final int STATUS_DELIVERING      = 2;
    public static final int STATUS_DELIVERY_ERROR  = 3;
    @IntDef({STATUS_DELIVERED, STATUS_PENDING_DELIVERY, STATUS_DELIVERING, STATUS_DELIVERY_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeliveryStatus {}

    /** Hang Log classname. */
    private static final String TAG = "Toss";

    // Toss type.
    @SerializedName("toss_type")
    protected String mTossType = "generic";
    /**
     * Random UUID per new instance; it is the identity used by equals, hashCode, the like request
     * and the liked-by-me cache.
     */
    @SerializedName("toss_id")
    protected String mTossID   = UUID.randomUUID().toString();
    /**
     * Read from HangManager when the object is built. liked() refreshes it before sending, but
     * sendToss and flagAsInappropriate use it as is.
     */
    @SerializedName("hang_id")
    protected String mHangID   = HangManager.getInstance().currentHangId();
    @SerializedName("send_time")
    protected Date mSendTime;
    @SerializedName("sender")
    @HangPlugin.ExcludeSerialize
    protected User mSender = AccountManager.getInstance().getCurrentUser();
    @SerializedName("toss_text")
    protected String mTossText;
    @SerializedName("reference_toss_id")
    protected String mRefTossID;
    @SerializedName("like_count")
    protected int mLikes;
    @SerializedName("toss_data")
    protected TossData mTossData = null;
    @SerializedName("display_area")
    @HangPlugin.ExcludeSerialize
    DisplayArea mDisplayArea = null;
    // not serialized - just local field on which actions have occured
    protected transient boolean   expired;
    /**
     * Transient fields are skipped by Gson, so delivery state, list position, callbacks, spannable
     * text and the in-flight flag never enter the JSON.
     */
    protected transient int       mDeliveryStatus = STATUS_DELIVERED;
    protected transient int       mPosition;
    protected transient TossCallbacks mTossCallbacks;
    protected transient SpannableString mTossSpannable = null;
    /**
     * True while any of the three network calls is pending; both Retrofit callbacks of each call
     * clear it, which lets the next call start.
     */
    private transient boolean mSendingToss = false;
    protected transient boolean mIsLikedByMe; // is this Toss liked or not.


    public String getTossType() {
        return mTossType;
    }

    public void setTossType(String tossType) {
        mTossType = tossType;
    }

    public String getTossID() {
        return mTossID;
    }

    public void setTossID(String tossID) {
        mTossID = tossID;
    }

    public String getHangId() {
        return mHangID;
    }

    public void setHangId(String hangID) {
        mHangID = hangID;
    }

    public Date getSendTime() {
        return mSendTime;
    }

    public void setSendTime(Date sendTime) {
        mSendTime = sendTime;
    }

    public User getSender() {
        return mSender;
    }

    public void setSender(User sender) {
        mSender = sender;
    }

    public String getTossText() {
        return mTossText;
    }

    public void setTossText(String text) {
        mTossText = text;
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

    /**
     * True once setExpired(true) was called, or when more than 5000 ms have passed since
     * mSendTime. A toss sent 5000 ms ago gives diff 5000 and is not expired; at 5001 ms it is.
     * mSendTime must already be set, since it is dereferenced.
     */
    public boolean isExpired() {
        if (expired) return true;

        long current = System.currentTimeMillis();
        long diff = current - mSendTime.getTime();

        return !(diff <= EXPIRATION_TIME);
    }

    public DisplayArea getDisplayArea() {
        return mDisplayArea;
    }

    public void setDisplayArea(DisplayArea displayArea) {
        mDisplayArea = displayArea;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public int getDeliveryStatus() {
        return mDeliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        mDeliveryStatus = deliveryStatus;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setTossCallbacks(TossCallbacks tossCallbacks) {
        mTossCallbacks = tossCallbacks;
    }

    public TossData getTossData() {
        return mTossData;
    }

    public void setTossData(TossData mTossData) {
        this.mTossData = mTossData;
    }

    public boolean isLikedByMe() {
        return mIsLikedByMe;
    }

    public void setLikedByMe(boolean mIsLikedByMe) {
        this.mIsLikedByMe = mIsLikedByMe;
    }

    public SpannableString getTossSpannable() {
        return mTossSpannable;
    }

    public void setTossSpannable(SpannableString mTossSpannable) {
        this.mTossSpannable = mTossSpannable;
    }


    /**
     * Ascending by send time, e.g. 1000 against 2000 gives a negative value. A non-Toss argument
     * or a null time on either side counts as equal (0).
     */
    @Override
    public int compareTo(@NonNull Object o) {
        // compare toss times and return as they are sorted
        Toss target;
        if(o instanceof Toss && this.mSendTime != null) {
            target = (Toss) o;
            if(target.getSendTime() != null) {
                return Long.compare(this.mSendTime.getTime(), target.getSendTime().getTime());
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Toss toss = (Toss) o;

        if (mTossID != null ? !mTossID.equals(toss.getTossID()) : toss.getTossID() != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mTossID);
    }

    public String getAuthorAvatarUrl() {
        // Needs a non-null sender; the 0 is passed straight through to User.getAvatarUrl.
        return getSender().getAvatarUrl(0);
    }

    @ColorInt
    public int getBorderColor() {
        // Resolved from the HangContext context on each call; requireNonNull throws
        // NullPointerException when no context is available.
        return Objects.requireNonNull(HangContext.getInstance().getContext()).getResources().getColor(R.color.colorAccent3);
    }

    /**
     * Starts delivery. The guard rejects every status except PENDING_DELIVERY and any call already
     * in flight, so a repeat call during or after sending does nothing.
     */
    public void sendToss() {
        // Already sent or being sent.
        if (getDeliveryStatus() != STATUS_PENDING_DELIVERY || mSendingToss) {
            return;
        }

        // Flag, status and send time are set before the request, so listeners see DELIVERING at
        // once through tossChanged and a second call is refused.
        mSendingToss = true;
        setDeliveryStatus(STATUS_DELIVERING);
        setSendTime(new Date());
        tossChanged();
        TossApi api = ThorApiClient.getClient().create(TossApi.class);
        TossApi.SendTossBody body = new TossApi.SendTossBody(this);
        Call<ResponseBody> call = api.sendToss(this.mHangID, body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                AppLog.d(TAG, String.format("(sendToss) - Response code: %1$d",
                        response.code()));
                // HTTP 405 means the server has moderated the sender and goes to
                // onModeratedUserToss. Any other failure passes the code and the error body text
                // to onSendError.
                if (!response.isSuccessful()) {
                    // Check if the server has temporarily moderated the toss-user.
                    if (response.code() == 405) {
                        onModeratedUserToss();
                        AnalyticsManager.log("chat_sent_fail", HangManager.getInstance().currentHang());
                    } else {
                        int errCode = response.code();
                        String errorDesc = "";
                        // Reading the error body may throw IOException; the description then stays
                        // empty and the error is still reported.
                        try {
                            if (response.errorBody() != null) {
                                errorDesc = response.errorBody().string();
                            }
                        } catch (IOException e) {
                            // Do nothing.
                        }
                        onSendError(errCode, errorDesc);
                        AnalyticsManager.log("chat_sent_fail", HangManager.getInstance().currentHang());
                    }
                } else {
                    // Success marks the toss delivered and adds one to the chat count in
                    // HTStatsTracker.
                    setDeliveryStatus(STATUS_DELIVERED);
                    AnalyticsManager.log("chat_sent_success", HangManager.getInstance().currentHang());
                    HTStatsTracker.getInstance().increaseChatCount(1);
                }
                // Cleared on every response path, so later send, like or report calls on this toss
                // are accepted again.
                mSendingToss = false;
                tossChanged();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Transport or conversion failure: there is no HTTP code, so SEND_ERROR_INTERNAL
                // is reported with an empty message.
                AppLog.e(TAG, "(sendToss) - Exception sending toss", t);
                mSendingToss = false;
                onSendError(SEND_ERROR_INTERNAL, "");
                tossChanged();
                AnalyticsManager.log("chat_sent_fail");
            }
        });
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Sends a like. It is refused while the toss is still PENDING_DELIVERY (never sent) or another
     * call is in flight. The count rises by one before the request and drops back on any failure:
     * 3 shows as 4 at once and returns to 3 if the server refuses.
     */
    public void liked() {
        // Not yet sent or being sent.
        if (getDeliveryStatus() == STATUS_PENDING_DELIVERY || mSendingToss) {
            return;
        }

        mSendingToss = true;
        setDeliveryStatus(STATUS_DELIVERING);
        setLikes(getLikes() + 1);
        // The reaction is posted to mHangID, so it is refreshed from the current hang before the
        // request is built.
        setHangId(HangManager.getInstance().currentHangId());
        tossChanged();
        TossApi api = ThorApiClient.getClient().create(TossApi.class);
        TossApi.SendReactionBody body = new TossApi.SendReactionBody(this.mTossID, Reaction.REACTION_TYPE_LIKE);
        Call<ResponseBody> call = api.sendReaction(mHangID, body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                AppLog.d(TAG, String.format("(liked) - Response code: %1$d", response.code()));
                if (!response.isSuccessful()) {
                    // Undoes the optimistic increment before the failure is reported.
                    setLikes(getLikes() - 1);
                    // Check if the server has temporarily moderated the toss-user.
                    if (response.code() == 405) {
                        onModeratedUserToss();
                        AnalyticsManager.log("chat_sent_fail", HangManager.getInstance().currentHang());
                    } else {
                        int errCode = response.code();
                        String errorDesc = "";
                        try {
                            if (response.errorBody() != null) {
                                errorDesc = response.errorBody().string();
                            }
                        } catch (IOException e) {
                            // Do nothing.
                        }
                        onSendError(errCode, errorDesc);
                        AnalyticsManager.log("chat_sent_fail", HangManager.getInstance().currentHang());
                    }
                } else {
                    // Only a confirmed like sets mIsLikedByMe and stores it in the local cache.
                    setDeliveryStatus(STATUS_DELIVERED);
                    mIsLikedByMe = true;
                    cacheLikedByMe();
                    AnalyticsManager.log("chat_sent_success", HangManager.getInstance().currentHang());
                    HTStatsTracker.getInstance().increaseChatCount(1);
                }
                mSendingToss = false;
                tossChanged();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                AppLog.e(TAG, "(liked) - Exception sending toss", t);
                mSendingToss = false;
                setLikes(getLikes() - 1);
                onSendError(SEND_ERROR_INTERNAL, "");
                tossChanged();
                AnalyticsManager.log("chat_sent_fail");
            }
        });
    }

    /**
     * Loads the cached TossInfo for this id, or creates one if none exists, then sets liked-by-me
     * and writes it back. It only ever sets true.
     */
    public void cacheLikedByMe() {
        TossManager.TossInfo tossInfo = HangContext.getInstance().getTossManager().getTossInfoFromLocalCache(mTossID);
        if (null == tossInfo) {
            tossInfo = new TossManager.TossInfo(mTossID);
        }
        tossInfo.setLikedByMe(true);
        HangContext.getInstance().getTossManager().cacheTossInfo(tossInfo);
    }

    /**
     * Copies liked-by-me from the local cache; with no cache entry the current value is kept.
     */
    public void updateFromCache() {
        TossManager.TossInfo tossInfo = HangContext.getInstance().getTossManager().getTossInfoFromLocalCache(mTossID);
        AppLog.d(TAG, "(updateFromCache) - tossID: %1$s, found: %2$s", mTossID, tossInfo);
        if (tossInfo != null) {
            mIsLikedByMe = tossInfo.isLikedByMe();
        }
    }

    /**
     * Reports the sender's user id with the localized report reason, this toss id and the hang id.
     * It uses the same guard and flag as liked, so it does nothing for pending tosses or while
     * another call runs.
     */
    public void flagAsInappropriate() {
        // Not yet sent or being sent.
        if (getDeliveryStatus() == STATUS_PENDING_DELIVERY || mSendingToss) {
            return;
        }

        mSendingToss = true;
        setDeliveryStatus(STATUS_DELIVERING);
        tossChanged();
        String userID = mSender.id;
        UserApi api = ThorApiClient.getClient().create(UserApi.class);
        UserApi.ReportDetails body = new UserApi.ReportDetails(
                HangContext.getInstance().getContext().getString(R.string.report_reason),
                mTossID, mHangID
        );
        Call<ResponseBody> call = api.report(userID, body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                AppLog.d(TAG, String.format("(flagAsInappropriate) - Response code: %1$d",
                        response.code()));
                if (!response.isSuccessful()) {
                    int errCode = response.code();
                    String errorDesc = "";
                    try {
                        if (response.errorBody() != null) {
                            errorDesc = response.errorBody().string();
                        }
                    } catch (IOException e) {
                        // Do nothing.
                    }
                    onSendError(errCode, errorDesc);
                    AnalyticsManager.log("user_report_fail");
                } else {
                    // Status becomes DELIVERED first, then onReportedAsInappropriate sets
                    // DELIVERY_ERROR when a listener is registered, so with a listener the final
                    // state is DELIVERY_ERROR.
                    setDeliveryStatus(STATUS_DELIVERED);
                    onReportedAsInappropriate();
                    AnalyticsManager.log("user_report_success");
                }
                mSendingToss = false;
                tossChanged();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                AppLog.e(TAG, "(flagAsInappropriate) - Exception sending toss", t);
                onSendError(SEND_ERROR_INTERNAL, "");
                mSendingToss = false;
                tossChanged();
                AnalyticsManager.log("user_report_fail");
            }
        });
    }

    /**
     * Request body pairing a hang id and a toss id under the hang_id and toss_id keys; no method
     * of this class uses it.
     */
    public static class ClearToss {
        @SerializedName("hang_id")
        private String mHangID;
        @SerializedName("toss_id")
        private String mTossID;

        public ClearToss(String hangID, String tossID) {
            mHangID = hangID;
            mTossID = tossID;
        }

        public String getHangID() {
            return mHangID;
        }

        public void setHangID(String hangID) {
            mHangID = hangID;
        }

        public String getTossID() {
            return mTossID;
        }

        public void setTossID(String tossID) {
            mTossID = tossID;
        }

        @Override
        public String toString() {
            return "ClearToss{" +
                    "mHangID='" + mHangID + '\'' +
                    ", mTossID='" + mTossID + '\'' +
                    '}';
        }
    }

    /**
     * Notifies the registered listener; with none registered, the notification is dropped.
     */
    public void tossChanged() {
        if (mTossCallbacks != null) {
            AppLog.d(TAG, "Calling tossChanged()");
            mTossCallbacks.tossChanged(this);
        }
    }

    /**
     * The status is set to DELIVERY_ERROR inside the listener check, here and in the two helpers
     * below, so it changes only when callbacks are registered.
     */
    private void onModeratedUserToss() {
        if (mTossCallbacks != null) {
            AppLog.d(TAG, "onModeratedUserToss tossChanged()");
            setDeliveryStatus(STATUS_DELIVERY_ERROR);
            mTossCallbacks.onModeratedUserToss(this);
        }
    }

    private void onReportedAsInappropriate() {
        if (mTossCallbacks != null) {
            AppLog.d(TAG, "Calling onReportedAsInappropriate()");
            setDeliveryStatus(STATUS_DELIVERY_ERROR);
            mTossCallbacks.onReportedAsInappropriate(this);
        }
    }

    private void onSendError(int errCode, String errorMessage) {
        if (mTossCallbacks != null) {
            AppLog.d(TAG, String.format("Calling onSendError(). errCode: %1$d, Msg: %2$s", errCode, errorMessage));
            setDeliveryStatus(STATUS_DELIVERY_ERROR);
            mTossCallbacks.onSendError(this, errCode, errorMessage);
        }
    }

    /**
     * Null or empty mRefTossID means a new toss (-3); anything else is a reply (-4). ChatToss
     * overrides this with its own codes.
     */
    public int getViewTypeForTossArea() {
        return TextUtils.isEmpty(mRefTossID) ? VIEW_TYPE_TOSS_DEFAULT_NEW : VIEW_TYPE_TOSS_DEFAULT_REPLY;
    }

    /**
     * hasReference selects new (-13) or reply; for a reply, forOrigToss selects the referenced
     * original (-14) or the new reply (-15).
     */
    public int getViewTypeForJumbotron(boolean hasReference, boolean forOrigToss) {
        if (!hasReference) {
            return VIEW_TYPE_JUMBOTRON_DEFAULT_NEW;
        }
        return forOrigToss ? VIEW_TYPE_JUMBOTRON_DEFAULT_REPLY_ORIG : VIEW_TYPE_JUMBOTRON_DEFAULT_REPLY_NEW;
    }

    public boolean isForJumbotron() {
        // Matches the display area name "jumbotron" in any letter case; a null area or name gives
        // false.
        return mDisplayArea != null && mDisplayArea.getName() != null && mDisplayArea.getName().equalsIgnoreCase("jumbotron");
    }

    /**
     * The base allows both likes and replies unconditionally; subclasses may override these.
     */
    public boolean isLikeAllowed() {
        return true;
    }

    public boolean isReplyAllowed() {
        return true;
    }

    /**
     * Listener set through setTossCallbacks. tossChanged fires on each status change, and the
     * other three carry the failure, report or moderation outcome.
     */
    public interface TossCallbacks {
        void tossChanged(Toss toss);
        void onSendError(Toss toss, int errorCode, String errorMsg);
        void onReportedAsInappropriate(Toss toss);
        void onModeratedUserToss(Toss toss);
    }
}
