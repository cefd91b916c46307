/*
 * Publishes the signed-in user's presence state on a per-user PubNub channel, named from a fixed
 * prefix plus the user's id. startStatusTracking subscribes to that channel with a listener whose
 * connection events drive sendCurrentState. The first connect sends the state once, guarded by
 * mDidSendFirstState, and every reconnect sends it again. stopStatusTracking unsubscribes and
 * clears that flag, so the next start sends again. The channel name and the state are read from
 * AccountManager's current user at the moment of each call, and the state also takes in
 * HangManager's current hang.
 */
package com.welvanex.hangtime.presence;

import com.google.gson.JsonElement;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.presence.PNSetStateResult;

import java.util.Collections;
import java.util.HashMap;

public class UserPresence {
    private static final String TAG = UserPresence.class.getSimpleName();
    private static final String PUBNUB_USER_STATUS_PREFIX = "userstatus-";

    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares the same
     * first-state flag.
     */
    private static UserPresence gInstance;

    /**
     * Read and set by the listener's connect handling and cleared by stopStatusTracking; true
     * means the initial state for this tracking session was already sent.
     */
    private boolean mDidSendFirstState = false;

    private UserPresence() {}

    public static UserPresence getInstance() {
        if (gInstance == null) {
            gInstance = new UserPresence();
        }
        return gInstance;
    }

    public void startStatusTracking() {
        PubNubHelper helper = PubNubHelper.getInstance();
        helper.subscribeChannel(getPubNubChannel(), new UserStatusPubNubListener());
        AppLog.d("pubnubgr", "starting user tracking");
    }

    public void stopStatusTracking() {
        PubNubHelper helper = PubNubHelper.getInstance();
        helper.unsubscribeChannel(getPubNubChannel());
        // Without this reset, a later startStatusTracking would connect and send no state until a
        // reconnect happened.
        mDidSendFirstState = false;
        AppLog.d("pubnubgr", "stopping user tracking");
    }

    public void sendCurrentState() {
        HashMap<String, Object> stateMap = buildStateMap();
        // With no signed-in user there is no state map, so nothing is sent.
        if (stateMap == null) {
            return;
        }

        PubNubHelper helper = PubNubHelper.getInstance();
        helper.getClient().setPresenceState()
                .channels(Collections.singletonList(getPubNubChannel()))
                .state(stateMap)
                .async(new PNCallback<PNSetStateResult>() {
                    @Override
                    public void onResponse(PNSetStateResult result, PNStatus status) {
                        // The outcome is only logged and a failed set is not retried here; the
                        // next reconnect event sends the state again.
                        if (status.isError()) {
                            AppLog.e(TAG, "Could not set USER STATE! " + status.getCategory().name() + " " + status.getErrorData().getInformation());
                        }
                        else {
                            AppLog.d(TAG, "State set: " + result.getState().toString());
                        }
                    }
                });
    }

    private HashMap<String, Object> buildStateMap() {
        AccountManager accountMgr = AccountManager.getInstance();
        User user = accountMgr.getCurrentUser();
        if(user==null){
            return null;
        }
        HangManager hm = HangManager.getInstance();
        return user.getStateMap(hm.currentHang());
    }

    /**
     * For a user with id 42 this yields userstatus-42; with no signed-in user it yields null.
     */
    private String getPubNubChannel() {
        AccountManager accountMgr = AccountManager.getInstance();
        User user = accountMgr.getCurrentUser();
        if (user != null) {
            return PUBNUB_USER_STATUS_PREFIX + user.getId();
        }
        return null;
    }

    /**
     * Inner rather than static, so the connect case can read and set the outer mDidSendFirstState
     * and call sendCurrentState.
     */
    private class UserStatusPubNubListener implements PubNubHelper.PubNubListener {
        private static final String TAG = "PubNubListener_USER_STATUS";

        @Override
        public void onMessage(String channel, JsonElement message, long time) {
            // We don't listen to messages on this channel.  We just send out our status.
        }

        @Override
        public void onPresence(String uuid, String event, JsonElement state, int occupancy) {

        }

        @Override
        public void onStatus(PNStatus status) {
            switch (status.getCategory()) {
                case PNConnectedCategory:
                    // Connect event. You can do stuff like publish, and know you'll get it.
                    // Or just use the connected event to confirm you are subscribed for
                    // UI / internal notifications, etc

                    if(mDidSendFirstState==false) {
                        sendCurrentState();
                        mDidSendFirstState = true;
                    }
                    break;
                case PNReconnectedCategory:
                    // Happens as part of our regular operation. This event happens when
                    // radio / connectivity is lost, then regained.

                    sendCurrentState();
                    break;
                // Only logged; any category not listed here is ignored, and resending waits for
                // the reconnect case.
                case PNUnexpectedDisconnectCategory:
                    // Happens as part of our regular operation. This event happens when
                    // radio / connectivity is lost

                    AppLog.d(TAG, "PNUnexpectedDisconnectCategory....");
                    break;
            }
        }
    }

}
