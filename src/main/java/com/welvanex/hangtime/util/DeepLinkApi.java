/*
 * Wraps the Branch SDK for one Activity. It opens a Branch session for an incoming URI and turns
 * the result into DeepLinkListener callbacks, creates short share links for a Deeplink, and logs a
 * registration event naming the user who referred the new account. Incoming links are resolved in
 * BranchIoDelegate.onInitFinished. It first forwards Adjust tracking data, then tries the
 * ht_sender/ht_type/ht_content metadata, and failing that parses the path of a non-Branch or
 * $deeplink_path URL. createLink writes that same metadata, so links made here are read back by
 * the first route.
 */
package com.welvanex.hangtime.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Deeplink;
import com.welvanex.hangtime.model.User;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkApi {

    private static final String TAG = "DeepLinkApi";

    /**
     * Indexes into the path segments split in handleDeeplinkUrl. Index 0 is the empty string
     * before the leading slash, 1 is the type and 2 is the content.
     */
    private final static int TOKEN_TYPE = 1;
    private final static int TOKEN_CONTENT = 2;
    /**
     * Metadata keys written by createLink and read back in onInitFinished and
     * extractSenderFromParams.
     */
    private final static String DEEPLINK_HT_SENDER = "ht_sender";
    private final static String DEEPLINK_HT_TYPE = "ht_type";
    private final static String DEEPLINK_HT_CONTENT = "ht_content";
    /**
     * Holds the full http URL of the shared content. onInitFinished reads it as the fallback path
     * when the ht_ keys are incomplete.
     */
    private final static String DEEPLINK_CONTENT_DEPRECATED = "$deeplink_path";

    /**
     * Used for context, string resources, the Branch session and toasts, so each instance is bound
     * to this Activity.
     */
    private final Activity mActivity;

    public static DeepLinkApi with(Activity activity) {
        return new DeepLinkApi(activity);
    }

    private DeepLinkApi(Activity activity) {
        this.mActivity = activity;
    }

    public void fireRegistrationComplete(final User newUser) {
        // Uses the referring data Branch keeps for the first session rather than the current one.
        JSONObject referringParams = Branch.getInstance().getFirstReferringParams();
        String referrer = extractSenderFromParams(referringParams);

        //The first referring params are not populated..
        if (TextUtils.isEmpty(referrer)) {
            // Fallback: the sender is the first '/'-separated part of the canonical identifier,
            // which createLink builds as userId/type/content.
            referrer = extractSenderFromParamsUsingCanId(referringParams);
        }

        // No event is logged unless there is both a referrer and a new user with an id.
        if (TextUtils.isEmpty(referrer) || newUser == null || TextUtils.isEmpty(newUser.id)) {
            return;
        }

        // Copied into a final local so the anonymous listener can capture it.
        final String finalReferrer = referrer;
        AndroidUtils.getDeviceIdAsync(mActivity.getApplicationContext(), new AndroidUtils.OnDeviceIdListener() {
            @Override
            public void onDeviceIdReady(String deviceId) {
                // The event is built inside the callback because it needs the device id. For a
                // user id 42 the transaction ID is tx42.
                BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION)
                        .setTransactionID(String.format("tx%s", newUser.id))
                        .setDescription("User created an account")
                        .addCustomDataProperty("ht_referrer", finalReferrer)
                        .addCustomDataProperty("ht_user", newUser.id)
                        .addCustomDataProperty("device_id", deviceId);

                branchEvent.logEvent(mActivity.getApplicationContext());
            }
        });
    }

    /**
     * A null URI is reported as an empty link at once, without starting a Branch session.
     */
    public void handleLink(@Nullable Uri data, @NonNull DeepLinkListener listener) {
        if (data != null) {
           handleDeepLink(data, listener);
        } else {
            AppLog.i(TAG, "(onInitFinished) Link is null");
            listener.onLinkEmpty();
        }
    }

    public void createLink(Deeplink deeplink, String title, String description, String imageUrl, final OnLinkCreatedListener listener) {
        User user = AccountManager.getInstance().getCurrentUser();
        // Returns without any callback when no user is signed in or deeplink is null.
        if(user == null || deeplink == null) {
            return;
        }

        // Campaign and channel tag the link. For user 42 sharing type video with content 7, the
        // campaign is user-42 and the channel is video-7.
        LinkProperties linkProperties = new LinkProperties()
                .setFeature("sharing")
                .setCampaign("user-" + user.id)
                .setChannel(deeplink.type + "-" + deeplink.content);


        String contentId = String.format("%s/%s/%s", user.id, deeplink.type, deeplink.content);
        String contentPath = String.format("http://%s/%s/%s", mActivity.getString(R.string.deeplink_domain), deeplink.type, deeplink.content);

        ContentMetadata contentMetadata = new ContentMetadata();
        // The target is stored in two forms: the full path under $deeplink_path and the split ht_
        // keys, which onInitFinished tries first.
        contentMetadata.addCustomMetadata(DEEPLINK_CONTENT_DEPRECATED, contentPath);
        contentMetadata.addCustomMetadata(DEEPLINK_HT_SENDER, deeplink.sender_id);
        contentMetadata.addCustomMetadata(DEEPLINK_HT_TYPE, deeplink.type);
        contentMetadata.addCustomMetadata(DEEPLINK_HT_CONTENT, deeplink.content);

        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier(contentId)
                .setTitle(title)
                .setContentDescription(description)
                .setContentImageUrl(imageUrl)
                .setContentMetadata(contentMetadata);

        branchUniversalObject.generateShortUrl(mActivity, linkProperties, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                // Only the URL is passed on; the BranchError is logged here, not passed. Without a
                // URL the listener is not called and an error toast shows instead.
                if (error != null) {
                    AppLog.e(TAG, "(onLinkCreate) " + error.getMessage());
                }
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(mActivity, R.string.error_generic, Toast.LENGTH_SHORT).show();
                    return;
                }
                listener.onLinkCreated(url);
            }
        });
    }

    private void handleDeepLink(@NonNull Uri uri, @NonNull DeepLinkListener listener) {
        final Branch branch = Branch.getInstance();
        BranchIoDelegate delegate = new BranchIoDelegate(listener);
        // The boolean is taken as whether the URI was accepted. On false the listener gets an
        // error string; results of an accepted session reach it through BranchIoDelegate.
        boolean valid = branch.initSession(delegate, uri, mActivity);
        if (!valid) {
            listener.onLinkError("Invalid uri received.");
        }
    }

    /**
     * Maps each query parameter name to the value getQueryParameter returns for it, which is the
     * first value when a name repeats. A URI without a query gives an empty map.
     */
    public static HashMap<String, String> getUriParameters(Uri uri) {
        HashMap<String, String> parameters = new HashMap<>();

        // Add any parsed parameters to the deeplink data
        Set<String> names = uri.getQueryParameterNames();
        for (String name : names) {
            if (name == null) {
                continue;
            }

            String value = uri.getQueryParameter(name);
            if (value == null) {
                continue;
            }
            parameters.put(name, value);
        }

        return parameters;
    }

    private String extractSenderFromParamsUsingCanId(JSONObject referringParams) {
        String referrer = null;
        try {
            // getString throws when the key is missing; that case is logged and treated as having
            // no sender.
            referrer = referringParams.getString("$canonical_identifier");
        } catch (JSONException e) {
            AppLog.w(TAG, "Could not get sender from referring params!");
        }

        if (TextUtils.isEmpty(referrer)) {
            return null;
        }

        // Only an identifier containing a slash yields a sender: 42/video/7 gives 42, a plain 42
        // gives null. An identifier made only of slashes splits into an empty array, hence the
        // length check.
        if (referrer.contains("/")) {
            String[] result = referrer.split("/");
            if (result.length == 0) {
                return null;
            }

            return result[0];
        }

        return null;
    }

    private String extractSenderFromParams(JSONObject branchInitParams) {
        // Calling has() first avoids the exception for a missing key. A null object or absent key
        // logs a warning and returns null.
        if (branchInitParams != null && branchInitParams.has(DEEPLINK_HT_SENDER)) {
            try {
                return branchInitParams.getString(DEEPLINK_HT_SENDER);
            } catch (JSONException e) {
                AppLog.w(TAG, "Could not get sender from referring params!");
                return null;
            }
        }

        AppLog.w(TAG, "Could not get sender from referring params!");
        return null;
    }



    /**
     * Receives the Branch session result and routes it to a DeepLinkListener callback: error,
     * empty, or processed.
     */
    private static class BranchIoDelegate implements Branch.BranchReferralInitListener {

        private final DeepLinkListener mListener;

        BranchIoDelegate(@NonNull DeepLinkListener listener) {
            mListener = listener;
        }

        @Override
        public void onInitFinished(JSONObject referringParams, BranchError branchError) {

            // A Branch error ends handling before any Adjust data is forwarded.
            if (branchError != null) {
                AppLog.e(TAG, "(onInitFinished) " + branchError.getMessage());
                mListener.onLinkError(branchError.getMessage());
                return;
            }

            // Runs before routing, and acts only on clicked Branch links that carry an
            // android_tracker_id.
            sendAdjustLinkData(referringParams);

            boolean otherSchemes = referringParams.has("+non_branch_link");
            // A session counts as a link only if Branch reports a clicked Branch link or a
            // +non_branch_link; otherwise the listener gets onLinkEmpty.
            if (!referringParams.optBoolean("+clicked_branch_link") && !otherSchemes) {
                AppLog.w(TAG, "(onInitFinished) Link was empty!");
                mListener.onLinkEmpty();
                return;
            }

            try {
                // optString gives "" for a missing key, so handleDeeplink never receives null. It
                // returns false unless all three ht_ values are non-empty.
                if (!handleDeeplink(
                        referringParams.optString(DEEPLINK_HT_SENDER),
                        referringParams.optString(DEEPLINK_HT_TYPE),
                        referringParams.optString(DEEPLINK_HT_CONTENT))) {
                    // Fallback URL: the non-Branch link's own URL if there is one, otherwise the
                    // $deeplink_path stored by createLink.
                    String path = otherSchemes
                            ? referringParams.optString("+non_branch_link")
                            : referringParams.optString(DEEPLINK_CONTENT_DEPRECATED);

                    handleDeeplinkUrl(path);
                }
            } catch (Throwable t) {
                // Any exception while routing becomes a generic onLinkError, for example a
                // NullPointerException when Uri.getPath() returns null for an opaque URI.
                AppLog.e(TAG, "Could not parse deeplink path.");
                mListener.onLinkError("Invalid channel.");
            }
        }

        private boolean handleDeeplink(@NonNull String sender, @NonNull String type, @NonNull String content) {
            if (TextUtils.isEmpty(sender) || TextUtils.isEmpty(type) || TextUtils.isEmpty(content)) {
                return false;
            }

            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(content)) {
                return false;
            }

            // This route passes the sender id but no query parameters, so parameters is null here.
            mListener.onLinkProcessed(type, content, sender, null);
            return true;
        }

        private void handleDeeplinkUrl(@NonNull String path) {

            if (TextUtils.isEmpty(path)) {
                mListener.onLinkError("Invalid deeplink.");
                return;
            }

            Uri uri = Uri.parse(path);
            // Path /video/7 with query x=1 splits into "", "video" and "7", giving type video,
            // content 7 and parameters {x=1}. A path like /video has only two segments and is an
            // error; segments after index 2 are ignored.
            String segments[] = uri.getPath().split("/");
            HashMap<String, String> parameters = getUriParameters(uri);

            // [0] --> blank
            // [1] --> device type/feed type
            // [2] --> device id/content id
            if (segments.length >= 3) {
                mListener.onLinkProcessed(segments[TOKEN_TYPE], segments[TOKEN_CONTENT], null, parameters);
            } else {
                mListener.onLinkError("Invalid deeplink.");
            }
        }

        private void sendAdjustLinkData(JSONObject referringParams) {
            try {
                // getString throws if +clicked_branch_link is missing. The catch below swallows
                // it, so no Adjust data is sent in that case.
                boolean isClickedLink = Boolean.parseBoolean(referringParams.getString("+clicked_branch_link"));
                if (isClickedLink && referringParams.has("android_tracker_id")) {
                    String referringLink = referringParams.getString("~referring_link");
                    Uri uri = Uri.parse(referringLink);
                    Uri.Builder uriBuilder = uri.buildUpon();
                    String adjustParam;
                    // The tracker parameter name depends on the link: adjust_t for http or https
                    // links, adjust_tracker for any other scheme.
                    if (referringLink.startsWith("https://") || referringLink.startsWith("http://")) {
                        adjustParam = "adjust_t";
                    } else {
                        adjustParam = "adjust_tracker";
                    }
                    uriBuilder.appendQueryParameter(adjustParam, referringParams.getString("android_tracker_id"));

                    // Branch campaign, channel and feature map to Adjust campaign, adgroup and
                    // creative, each added only when present.
                    if (referringParams.has("~campaign")) {
                        uriBuilder.appendQueryParameter("adjust_campaign", referringParams.getString("~campaign"));
                    }
                    if (referringParams.has("~channel")) {
                        uriBuilder.appendQueryParameter("adjust_adgroup", referringParams.getString("~channel"));
                    }
                    if (referringParams.has("~feature")) {
                        uriBuilder.appendQueryParameter("adjust_creative", referringParams.getString("~feature"));
                    }
                    // Adjust receives the rebuilt referring link as though the app had opened it.
                    Adjust.appWillOpenUrl(uriBuilder.build());
                }
            } catch (JSONException e) {
                // A JSON failure only prints a stack trace; routing in onInitFinished carries on
                // afterwards.
                e.printStackTrace();
            }
        }
    }

    /**
     * onLinkProcessed gets senderId only from the ht_ metadata route and parameters only from the
     * URL route, so one of the two is always null.
     */
    public interface DeepLinkListener {
        void onLinkEmpty();
        void onLinkError(String msg);
        void onLinkProcessed(String type, String content, String senderId, HashMap<String, String> parameters);
    }

    /**
     * Called only with a non-empty short URL.
     */
    public interface OnLinkCreatedListener {
        void onLinkCreated(String url);
    }
}
