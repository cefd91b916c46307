/*
 * Gateway screen with no layout that routes a tapped system notification or an opened deep link
 * into the hangs container, then finishes at once. onCreate first sends logged-out users to
 * startup, then picks one of two paths from intent flags: treatBranchDeepLink for deep links, or
 * treatNotification for notification payloads. Most branches ask HangManager the same question: is
 * a hang or the container already live? If it is, the move happens in place through HangManager or
 * a local broadcast. If not, HangsContainerActivity is started and the switch is then requested.
 * treatNotification may also report the open to the server through markNotificationOpened and to
 * analytics.
 */
package com.welvanex.hangtime.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.crashlytics.android.Crashlytics;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.StartupActivity;
import com.welvanex.hangtime.api.NotificationApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.presence.AppLifecycleTracker;
import com.welvanex.hangtime.util.AppLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * Gateway activity without UI, opened when a notification or a deep link is clicked.
 * It decides whether the user should be taken to a hang/channel, depending on the
 * kind of notification or deep link, and then finishes.
 *
 */
public class DummyActivityToHandleNotificationClicks extends AppCompatActivity {

    /**
     * Local broadcast action sent by sendBroadcastToOpenNotificationsFragment when a friend
     * notification arrives while the container is already running.
     */
    public static final String BROADCAST_FROMSYSNOTIFICATION_OPENNOTIFICATIONPANEL = "broadcast_fromsysnotification_opennotificationpanel";

    boolean isEnteringFromDeeplink = false;
    boolean isEnteringFromNotification = false;
    boolean showNotificationsPanel = false;
    /**
     * Intent extra keys that the notification and deep-link senders fill in. PARAMS carries a
     * serializable HashMap, and its "video_id" entry is read for the "fvc" type.
     */
    public static final String EXTRA_DEEP_LINK_TYPE = "extra_deep_link_type";
    public static final String EXTRA_DEEP_LINK_CONTENT = "extra_deep_link_content";
    public static final String EXTRA_DEEP_LINK_SENDER_ID = "extra_deep_link_sender_id";
    public static final String EXTRA_DEEP_LINK_PARAMS = "extra_deep_link_params";
    public static final String EXTRA_HAS_DEEP_LINK = "extra_has_deep_link";
    public static final String EXTRA_FROM_NOTIFICATION = "extra_main_from_notification";
    public static final String EXTRA_NOTIFICATION_PAYLOAD = "extra_main_notification_payload";

    private static final String TAG = DummyActivityToHandleNotificationClicks.class.getSimpleName();

    String hangIdToGoTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Lifecycle breadcrumbs go to both the local log and the crash reporter under the
        // "touchedactivity" tag, so a crash report shows the path through this screen.
        AppLog.d("touchedactivity","DummyActivityToHandleNotificationClicks - oncreate()" );
        Crashlytics.log("DummyActivityToHandleNotificationClicks - oncreate()");

        // Startup is launched here, and the method finishes and returns without routing the
        // notification or deep link below.
        if (AccountManager.getInstance().getCurrentUser() == null || !AccountManager.getInstance().isLoggedIn()) {
            startActivity(StartupActivity.newIntent(this));
            finish();
            return;
        }

        // Set only after the login check, so a logged-out launch that bounces to startup leaves
        // this flag untouched.
        AppLifecycleTracker.setIsForegroundingFromNotificationOrDeeplink(true);

        // The notification flag is tested first, so an intent carrying both flags is treated only
        // as a notification.
        if (getIntent().getBooleanExtra(EXTRA_FROM_NOTIFICATION, false)) {
            Crashlytics.log("ENTER_FROM_NOTIFICATION");
            treatNotification(getIntent());

        } else if (getIntent().getBooleanExtra(EXTRA_HAS_DEEP_LINK, false)) {
            Crashlytics.log("ENTER_FROM_DEEPLINK");
            treatBranchDeepLink(getIntent());
        }

        // Runs after any routing; startActivity calls made above are already queued, so the target
        // screen opens while this empty activity closes.
        finish();
    }

    /**
     * Routes a deep link by its lowercased type ("hang", "page" or "fvc") using the content id.
     * Returns true when a route was taken, and false after showing a "content not found" toast for
     * null content or an unknown type. onCreate ignores the result.
     */
    private boolean treatBranchDeepLink(Intent intent) {

        final String type = intent.getStringExtra(EXTRA_DEEP_LINK_TYPE).toLowerCase();
        final String content = intent.getStringExtra(EXTRA_DEEP_LINK_CONTENT);
        final String senderId = intent.getStringExtra(EXTRA_DEEP_LINK_SENDER_ID);
        HashMap params = (HashMap) intent.getSerializableExtra(EXTRA_DEEP_LINK_PARAMS);

        AppLog.d(TAG, "(treatBranchDeepLink) type/content: " + type + "/" + content);

        // Clears the deep-link flag on this activity's own Intent object, so later reads of the
        // same intent no longer see a pending deep link.
        intent.putExtra(EXTRA_HAS_DEEP_LINK, false);

        if (content == null) {
            Toast.makeText(this, R.string.phrase_content_not_found, Toast.LENGTH_LONG).show();
            return false;
        }

        switch (type) {
            // "hang": content is the hang id to join.
            case "hang": {

                // While hanging, this switches to the linked hang. Otherwise the container is
                // opened with the content id and the linked hang is joined.
                if (HangManager.getInstance().isHanging() || HangManager.getInstance().getisHCARunning()) {
                    //user is hanging. just switch hang using HangManager
                    HangManager.getInstance().switchHang(content);
                } else {
                    // The container is started first, then switchHang is called with the same id,
                    // so HangManager already holds the target when the container comes up.
                    startActivity(HangsContainerActivity.newIntent(this, content));
                    HangManager.getInstance().switchHang(content);
                }

                return true;

            }
            // "page" only makes sure the container is showing; the content value is not used
            // beyond the null check above.
            case "page": {

                if (HangManager.getInstance().isHanging() || HangManager.getInstance().getisHCARunning()) {
                    //user is already hanging. nothing to do
                } else {
                    startActivity(HangsContainerActivity.newIntent(this));
                }

                return true;

            }

            // "fvc" opens the fan video challenge in a given hang once the user is on that hang.
            case "fvc": {

                // Content may carry a query part. For example "h42?src=x" splits on the literal
                // "?" into "h42"; with no "?" the whole string is the hang id.
                String hangId = content.split("\\?")[0];
                String videoId = (String) params.get("video_id");

                // Stored before the branch below, so the video id is available whichever route is
                // taken.
                HangManager.getInstance().setFVCVideoId(videoId);

                if (HangManager.getInstance().isHanging() || HangManager.getInstance().getisHCARunning()) {

                    // A null current hang counts as the wrong hang. The switch carries the
                    // "openfanvideochallenge" action to run after the hang changes.
                    if (HangManager.getInstance().currentHang() == null || !HangManager.getInstance().currentHang().id.equals(hangId)) { //user is on wrong hang
                        HangManager.getInstance().switchHangWithFutureAction(hangId, "openfanvideochallenge");
                    } else {


                        try {

                            // Already on the right hang: the challenge is opened directly by a
                            // local broadcast whose action is the same "openfanvideochallenge"
                            // string.
                            Intent broadcastIntent = new Intent("openfanvideochallenge");

                            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }



                    }

                } else {

                    //take user to hang and make user switch to that hang
                    startActivity(HangsContainerActivity.newIntentWithFutureAction(this, hangId, "openfanvideochallenge"));

                    // Both the container intent and HangManager get the same hang and future
                    // action, matching the hang-case order of start then switch.
                    HangManager.getInstance().switchHangWithFutureAction(hangId, "openfanvideochallenge");
                }

                return true;

            }
        }

        // Reached only by a type none of the cases matched.
        Toast.makeText(this, R.string.phrase_content_not_found, Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Routes a tapped notification by payload.type. A missing payload or empty type just makes
     * sure the container is showing. Each known type either moves the user to a hang or channel,
     * or surfaces the notifications panel. Finally, for two types only, the open is reported to
     * the server and analytics.
     */
    private void treatNotification(Intent intent) {

        if (intent == null) return;


        final User user = AccountManager.getInstance().getCurrentUser();

        if (user == null) return;
        // Payload is a Notification parcelable stored under EXTRA_NOTIFICATION_PAYLOAD; its type
        // string selects the case below.
        Notification notificationPayload = intent.getParcelableExtra(EXTRA_NOTIFICATION_PAYLOAD);

        if (notificationPayload == null || TextUtils.isEmpty(notificationPayload.type)) { //if null just take user to the hangs container
            if (HangManager.getInstance().isHanging() || HangManager.getInstance().getisHCARunning()) {
                //app is in bg and something on backstack
                Crashlytics.log("for notification type NONE . user is hanging. do nothing ");
            } else {

                startActivity(HangsContainerActivity.newIntent(this));
                Crashlytics.log("for notification type NONE . user is not hanging. just going to hca");

            }
            // This path returns before the reporting step at the end, so payloads without a type
            // are never marked opened.
            finish();
            return;
        }

        AppLog.d(TAG, "(treatNotification) " + notificationPayload.type);

        // Sent as the openType in both the server report and the analytics event; nothing in this
        // method assigns it another value.
        String openType = "global";
        try {
            // Cases match exact strings, including the spaced "invited to hang". An unknown type
            // falls through with no routing, and the reporting step below still runs.
            switch (notificationPayload.type) {

                // Opens the payload's channel inside hang "0"; an empty channelId skips routing
                // but not reporting.
                case "global_open_channel": {

                    if (TextUtils.isEmpty(notificationPayload.channelId)) {
                        break;
                    }
                    if (HangManager.getInstance().isHanging() || HangManager.getInstance().getisHCARunning()) {

                        // Note the argument order: channel id first, hang id "0" second.
                        HangManager.getInstance().switchChannelAndHang(notificationPayload.channelId, "0");

                        Crashlytics.log("for notification type: " + notificationPayload.type + " . user is hanging. switching hang to: 0 and channel to: " + notificationPayload.channelId);
                    } else {

                        //take user to hang
                        startActivity(HangsContainerActivity.newIntent(this, "0", notificationPayload.channelId));
                        // Container intent takes hang then channel; switchChannelAndHang takes
                        // channel then hang. Both carry hang "0" and the same channel.
                        HangManager.getInstance().switchChannelAndHang(notificationPayload.channelId, "0");
                        Crashlytics.log("for notification type: " + notificationPayload.type + " . user is not hanging. opening hang to: 0" + " and channel to: " + notificationPayload.channelId);

                    }

                    break;
                }

                // Same in-place-or-start pattern as the "hang" deep link, using payload.hangId; an
                // empty id skips routing.
                case "global_open_hang": {

                    if (TextUtils.isEmpty(notificationPayload.hangId)) {
                        break;
                    }
                    if (HangManager.getInstance().isHanging() || HangManager.getInstance().getisHCARunning()) {

                        HangManager.getInstance().switchHang(notificationPayload.hangId);

                        Crashlytics.log("for notification type: " + notificationPayload.type + " . user is hanging. switching hang to: " + notificationPayload.hangId);
                    } else {

                        //take user to hang
                        startActivity(HangsContainerActivity.newIntent(this, notificationPayload.hangId));
                        HangManager.getInstance().switchHang(notificationPayload.hangId);
                        Crashlytics.log("for notification type: " + notificationPayload.type + " . user is not hanging. opening hang to: " + notificationPayload.hangId);

                    }

                    break;
                }

                // Brings the app up on hang "0" only when nothing is running; unlike other
                // branches, no switchHang call follows the start.
                case "global_open_app": {

                    if (HangManager.getInstance().isHanging() || HangManager.getInstance().getisHCARunning()) {
                        //app is in bg and something on backstack
                        Crashlytics.log("for notification type: " + notificationPayload.type + " . user is hanging. do nothing ");
                    } else {

                        startActivity(HangsContainerActivity.newIntent(this, "0"));
                        Crashlytics.log("for notification type: " + notificationPayload.type + " . user is not hanging. joining hang 0");

                    }

                    break;
                }

                // trivia_win, cash_out and skip_awarded share one routing: reopen the last hang
                // the user was on, or hang "0" if none is known. If a hang is already running,
                // nothing happens.
                case "trivia_win": {

                    if (HangManager.getInstance().isHanging() || HangManager.getInstance().getisHCARunning()) {
                        //app is in bg and something on backstack
                        Crashlytics.log("for notification type: " + notificationPayload.type + " . user is hanging. do nothing ");
                    } else {

                        //Then open last visited hang
                        if (!TextUtils.isEmpty(HangManager.getInstance().getLastHangIdUserWasOn())) {
                            //last hang is known

                            startActivity(HangsContainerActivity.newIntent(this, HangManager.getInstance().getLastHangIdUserWasOn()));
                            // switchHang is called only when a last hang id exists; the hang "0"
                            // fallback below starts the container without a matching switch.
                            HangManager.getInstance().switchHang(HangManager.getInstance().getLastHangIdUserWasOn());
                            Crashlytics.log("for notification type: " + notificationPayload.type + " . user is not hanging. opening hang from background, and showing fragment");

                        } else {

                            startActivity(HangsContainerActivity.newIntent(this, "0"));
                            Crashlytics.log("for notification type: " + notificationPayload.type + " . user is not hanging. opening hang 0, and showing fragment");

                        }
                    }

                    break;
                }

                case "cash_out": {

                    if (HangManager.getInstance().isHanging() || HangManager.getInstance().getisHCARunning()) {
                        //app is in bg and something on backstack
                        Crashlytics.log("for notification type: " + notificationPayload.type + " . user is hanging. do nothing ");
                    } else {

                        //Then open last visited hang
                        if (!TextUtils.isEmpty(HangManager.getInstance().getLastHangIdUserWasOn())) {
                            //last hang is known

                            startActivity(HangsContainerActivity.newIntent(this, HangManager.getInstance().getLastHangIdUserWasOn()));
                            HangManager.getInstance().switchHang(HangManager.getInstance().getLastHangIdUserWasOn());
                            Crashlytics.log("for notification type: " + notificationPayload.type + " . user is not hanging. opening hang from background, and showing fragment");

                        } else {

                            startActivity(HangsContainerActivity.newIntent(this, "0"));
                            Crashlytics.log("for notification type: " + notificationPayload.type + " . user is not hanging. opening hang 0, and showing fragment");

                        }
                    }

                    break;
                }

                case "skip_awarded": {

                    if (HangManager.getInstance().isHanging() || HangManager.getInstance().getisHCARunning()) {
                        //app is in bg and something on backstack
                        Crashlytics.log("for notification type: " + notificationPayload.type + " . user is hanging. do nothing ");
                    } else {

                        //Then open last visited hang
                        if (!TextUtils.isEmpty(HangManager.getInstance().getLastHangIdUserWasOn())) {
                            //last hang is known

                            startActivity(HangsContainerActivity.newIntent(this, HangManager.getInstance().getLastHangIdUserWasOn()));
                            HangManager.getInstance().switchHang(HangManager.getInstance().getLastHangIdUserWasOn());
                            Crashlytics.log("for notification type: " + notificationPayload.type + " . user is not hanging. opening hang from background, and showing fragment");

                        } else {

                            startActivity(HangsContainerActivity.newIntent(this, "0"));
                            Crashlytics.log("for notification type: " + notificationPayload.type + " . user is not hanging. opening hang 0, and showing fragment");

                        }
                    }

                    break;
                }

                // friend_request and friend_accepted lead to the notifications panel: a broadcast
                // when the container already runs, otherwise a container start carrying the type
                // name as its future action.
                case "friend_request": {

                    if (HangManager.getInstance().isHanging() || HangManager.getInstance().getisHCARunning()) {
                        //app is in bg and something on backstack
                        sendBroadcastToOpenNotificationsFragment();
                        Crashlytics.log("for notification type: " + notificationPayload.type + " . user is hanging. showing fragment");
                    } else {

                        //Then open last visited hang
                        if (!TextUtils.isEmpty(HangManager.getInstance().getLastHangIdUserWasOn())) {
                            //last hang is known

                            startActivity(HangsContainerActivity.newIntentWithFutureAction(this, HangManager.getInstance().getLastHangIdUserWasOn(), "friend_request"));
                            // The future action rides on the container intent; switchHang here
                            // gets only the hang id.
                            HangManager.getInstance().switchHang(HangManager.getInstance().getLastHangIdUserWasOn());
                            Crashlytics.log("for notification type: " + notificationPayload.type + " . user is not hanging. opening hang from background, and showing fragment");

                        } else {

                            startActivity(HangsContainerActivity.newIntentWithFutureAction(this, "0", "friend_request"));
                            Crashlytics.log("for notification type: " + notificationPayload.type + " . user is not hanging. opening hang 0, and showing fragment");

                        }
                    }

                    break;

                }

                case "friend_accepted": {

                    if (HangManager.getInstance().isHanging() || HangManager.getInstance().getisHCARunning()) {
                        //app is in bg and something on backstack
                        sendBroadcastToOpenNotificationsFragment();
                        Crashlytics.log("for notification type: " + notificationPayload.type + " . user is hanging. showing fragment");
                    } else {

                        //Then open last visited hang
                        if (!TextUtils.isEmpty(HangManager.getInstance().getLastHangIdUserWasOn())) {
                            //last hang is known

                            startActivity(HangsContainerActivity.newIntentWithFutureAction(this, HangManager.getInstance().getLastHangIdUserWasOn(), "friend_accepted"));
                            HangManager.getInstance().switchHang(HangManager.getInstance().getLastHangIdUserWasOn());
                            Crashlytics.log("for notification type: " + notificationPayload.type + " . user is not hanging. opening hang from background, and showing fragment");

                        } else {

                            startActivity(HangsContainerActivity.newIntentWithFutureAction(this, "0", "friend_accepted"));
                            Crashlytics.log("for notification type: " + notificationPayload.type + " . user is not hanging. opening hang 0, and showing fragment");

                        }
                    }

                    break;

                }

                // Both branches act only when payload.hangId is present; an empty id leaves the
                // user where they are.
                case "invited to hang": {

                    if (HangManager.getInstance().isHanging() || HangManager.getInstance().getisHCARunning()) {

                        //switch to the hang

                        if (!TextUtils.isEmpty(notificationPayload.hangId)) {

                            HangManager.getInstance().switchHang(notificationPayload.hangId);

                            Crashlytics.log("for notification type: " + notificationPayload.type + " . user is hanging. switching hang to: " + notificationPayload.hangId);
                        }
                    } else {

                        //open the hang the user was invited to
                        if (!TextUtils.isEmpty(notificationPayload.hangId)) {

                            startActivity(HangsContainerActivity.newIntent(this, notificationPayload.hangId));
                            HangManager.getInstance().switchHang(notificationPayload.hangId);
                            Crashlytics.log("for notification type: " + notificationPayload.type + " . user is not hanging. opening hang " + notificationPayload.hangId);

                        }
                    }

                    break;

                }

            }
        } catch (Exception e) {
            // Any exception thrown while routing is printed and swallowed, so the reporting step
            // below still runs.
            e.printStackTrace();
        }

        // Reports the open only for "global_open_app" and "global_open_channel", and only when
        // both the notification id and the user id are non-empty. All other types are routed but
        // never marked opened.
        if (notificationPayload != null && !TextUtils.isEmpty(notificationPayload.id) && user != null && !TextUtils.isEmpty(user.id) && notificationPayload != null && !TextUtils.isEmpty(notificationPayload.type) && (notificationPayload.type.equals("global_open_app") || notificationPayload.type.equals("global_open_channel"))) {
            // Fire-and-forget: the server call is enqueued and this method goes on to log
            // analytics without waiting for it.
            markNotificationOpened(new NotificationApi.NotificationOpenedBody(notificationPayload.id, user.id, openType));
            Map<String, String> eventProperties = new HashMap<>();
            eventProperties.put("openType",  openType);
            eventProperties.put("payload", notificationPayload.type);
            // The analytics event carries the same openType as the server report, plus the
            // notification type as "payload".
            AnalyticsManager.log("proc_notification",eventProperties);
        }

    }

    /**
     * Sends the "opened" report asynchronously through the Retrofit client. Both callbacks only
     * log, so a failed or non-2xx report is not retried and does not affect routing.
     */
    private void markNotificationOpened(NotificationApi.NotificationOpenedBody markOpenedObject) {
        if (markOpenedObject == null) {
            return;
        }

        final NotificationApi notificationApi = ThorApiClient.getClient().create(NotificationApi.class);

        notificationApi.markOpened(markOpenedObject)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            AppLog.d(TAG, "(markNotificationOpened) sent");
                        } else {
                            // A non-successful HTTP status is logged with its code; onFailure
                            // below covers network or conversion errors that produced no response.
                            AppLog.e(TAG, "(markNotificationOpened) error " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        AppLog.e(TAG, "(markNotificationOpened) error");
                    }
                });

    }

    /**
     * Sent only while the container or a hang is running. A receiver registered there is expected
     * to open the notifications panel.
     */
    private void sendBroadcastToOpenNotificationsFragment() {
        Intent intent = new Intent(this.BROADCAST_FROMSYSNOTIFICATION_OPENNOTIFICATIONPANEL);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * onStart, onStop and onDestroy only add breadcrumbs, which let crash logs show this
     * short-lived screen closing after routing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AppLog.d("touchedactivity","DummyActivityToHandleNotificationClicks - onStart()" );
        Crashlytics.log("DummyActivityToHandleNotificationClicks - onStart()");

    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLog.d("touchedactivity","DummyActivityToHandleNotificationClicks - onStop()" );
        Crashlytics.log("DummyActivityToHandleNotificationClicks - onStop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.d("touchedactivity","DummyActivityToHandleNotificationClicks - onDestroy()" );
        Crashlytics.log("DummyActivityToHandleNotificationClicks - onDestroy()");

    }

}
