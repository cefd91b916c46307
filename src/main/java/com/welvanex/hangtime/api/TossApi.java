/*
 * Declares the toss endpoints for a hang: fetch its tosses, post a toss and put a reaction, all
 * keyed by hangId in the path. SendTossBody copies a Toss's fields into the JSON keys the server
 * expects. SendReactionBody turns the integer reaction type from Reaction into the "like"/"unlike"
 * strings. The RESPONSE_ constants are HTTP status codes callers can compare against a response's
 * code.
 */
package com.welvanex.hangtime.api;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.framework.toss.Reaction;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.toss.TossData;

import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

@SuppressWarnings("unused")
public interface TossApi {

    /**
     * Note that user-moderated is 405 and not-accepted is 406, so the constant order does not
     * follow the numbers.
     */
    int RESPONSE_OK = 200;
    int RESPONSE_ERROR_BAD_PARAMS = 400;
    int RESPONSE_ERROR_NOT_IN_HANG = 403;
    int RESPONSE_ERROR_HANG_DOES_NOT_EXIST = 404;
    int RESPONSE_ERROR_NOT_ACCEPTED = 406;
    int RESPONSE_ERROR_USER_MODERATED = 405;

    String REACTION_TYPE_STR_LIKE = "like";
    String REACTION_TYPE_STR_UNLIKE = "unlike";

    //-----------------------------------------------------------------------------------------------
    // POST Bodies
    //-----------------------------------------------------------------------------------------------

    class SendTossBody {

        /**
         * Values are read from the Toss when the body is built, not when it is sent.
         */
        public SendTossBody(Toss toss) {
            mTossType = toss.getTossType();
            mTossID = toss.getTossID();
            mRefTossID = toss.getRefTossID();
            mTossText = toss.getTossText();
            mTossData = toss.getTossData();
        }

        @SerializedName("toss_type")
        private String mTossType;

        @SerializedName("toss_id")
        private String mTossID;

        @SerializedName("reference_toss_id")
        private String mRefTossID;

        @SerializedName("toss_text")
        private String mTossText;

        @SerializedName("toss_data")
        private TossData mTossData;
    }

    class SendReactionBody {
        @SerializedName("reaction_id")
        private String mReactionID;

        @SerializedName("reference_toss_id")
        private String mRefTossID;

        @SerializedName("reaction_type")
        private String mReactionType;

        // reactionType: 1 = like, 2 = unlike
        public SendReactionBody(String tossID, int reactionType) {
            // Each constructed body gets a fresh random reaction_id, while resending the same body
            // object reuses it.
            mReactionID = UUID.randomUUID().toString();
            mRefTossID = tossID;
            // Any other reactionType leaves mReactionType null, and a Gson with default settings
            // then omits reaction_type from the JSON.
            switch (reactionType) {
                case Reaction.REACTION_TYPE_LIKE:
                    mReactionType = REACTION_TYPE_STR_LIKE;
                    break;
                case Reaction.REACTION_TYPE_UNLIKE:
                    mReactionType = REACTION_TYPE_STR_UNLIKE;
                    break;
            }
        }
    }

    //-----------------------------------------------------------------------------------------------
    // Endpoints
    //-----------------------------------------------------------------------------------------------

    @GET("thor/hangs/{hangId}/toss")
    Call<JsonArray> getTosses(@Path("hangId") String hangId);

    /**
     * Same path as getTosses, but POST creates a toss.
     */
    @POST("thor/hangs/{hangId}/toss")
    Call<ResponseBody> sendToss(@Path("hangId") String hangId, @Body SendTossBody body);

    /**
     * Reactions go to a sibling path via PUT.
     */
    @PUT("thor/hangs/{hangId}/reaction")
    Call<ResponseBody> sendReaction(@Path("hangId") String hangId, @Body SendReactionBody body);

}
