/*
 * Watches every activity in the application to tell when the app as a whole enters or leaves the
 * foreground, by counting started activities and ignoring restarts caused by configuration
 * changes. When the count rises from zero, it reconnects the realtime client, resumes presence and
 * stats tracking, and registers two local receivers. If the screen is on, it may also send the
 * user back into the hang they left under ten minutes earlier. When the count falls to zero
 * outside an implicit-intent trip to another app, it undoes that work and ends an active hang.
 * Static flags, some reset by delayed runnables, let other classes ask about these transitions.
 */
package com.welvanex.hangtime.presence;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adjust.sdk.Adjust;
import com.crashlytics.android.Crashlytics;
import com.welvanex.hangtime.activity.HangsContainerActivity;
import com.welvanex.hangtime.analytics.HTStatsTracker;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.util.AppLog;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static final String EXTRA_ISBACKGROUNDING = "extra_isbackgrounding";

    /**
     * Static so any class can query it. It is set only when the app comes to the foreground with
     * the screen on, and cleared on backgrounding.
     */
    private static boolean isInForeground = false;
    /**
     * True for ten seconds after an automatic rejoin starts, and read through
     * isIsRejoiningHangFromBackground. Backgrounding clears it earlier.
     */
    private static boolean isRejoiningHangFromBackground = false;
    /**
     * A Handler built here binds to the looper of the thread that loads this class, so both reset
     * runnables run on that thread.
     */
    private static Handler handler_IsRejoiningHangFromBackground = new Handler();
    /**
     * True while the user is in another app opened by an implicit intent. It blocks both the
     * background teardown and the automatic rejoin.
     */
    private static boolean backgroundingButStillInApp = false;
    /**
     * Stops a notification or deep link from being overridden by the automatic rejoin. It clears
     * itself three seconds after being set.
     */
    private static boolean isForegroundingFromNotificationOrDeeplink = false;
    private static Handler handler_isForegroundingFromNotificationOrDeeplink = new Handler();

    private static boolean areAppwideBroadcastReceiversRegistered = false;


    /**
     * Started activities, not counting restarts that follow a configuration-change stop. Zero
     * means no activity of the app is started.
     */
    private int mNumStarted = 0;
    /**
     * Set when an activity stops for a configuration change, so the matching restart neither
     * increments mNumStarted nor repeats the foreground work.
     */
    private boolean mConfigChange = false;

    static final Runnable setisForegroundingFromNotificationOrDeeplinkToFalse = new Runnable() {
        public void run() {
            AppLog.d("lifecycle", "setting setisForegroundingFromNotificationOrDeeplinkToFalse to false");
            isForegroundingFromNotificationOrDeeplink = false;
        }
    };

    static final Runnable setIsRejoiningFromBackgroundToFalse = new Runnable() {
        public void run() {
            AppLog.d("lifecycle", "setting isRejoiningHangFromBackground to false");
            isRejoiningHangFromBackground = false;
        }
    };


    @Override
    public void onActivityStarted (Activity activity) {

        // Pairs with onActivityStopped, which skipped the decrement for this same restart, so the
        // count stays balanced.
        if (mConfigChange) {
            mConfigChange = false;

        } else {
            // Only the first started activity counts as the app entering the foreground.
            if (mNumStarted == 0) {
                if (AccountManager.getInstance().isLoggedIn()) {
                    PubNubHelper.getInstance()
                            .getClient()
                            .reconnect();

                    UserPresence.getInstance().startStatusTracking();
                }

                HTStatsTracker.getInstance().resumeTracking();
                Crashlytics.log("EXIT_BACKGROUND");

                registerAppWideBroadcastReceivers(activity.getApplicationContext());

                // When the device is not interactive, the reconnect and registration above still
                // happen, but isInForeground is left unchanged and no rejoin is attempted.
                if (isScreenOn(activity)) {
                    try {
                        AppLog.d("lifecycle", "app went to foreground. context: " + activity.getClass().getSimpleName());
                        AppLog.d("pathtohca", "applifecycletracker - app went to foreground. context: " + activity.getClass().getSimpleName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Crashlytics.log("app went to foreground");
                    isInForeground = true;

                    String lastHangIdUserWasOn = HangManager.getInstance().getLastHangIdUserWasOn();

                    // A rejoin needs both a recorded hang exit time and a non-empty last hang id.
                    if ((HangManager.getInstance() != null && HangManager.getInstance().getTimeOfHangExit() != null && !TextUtils.isEmpty(lastHangIdUserWasOn))) {

                        Long now = System.currentTimeMillis();
                        // Ten minutes: 10 × 60 × 1000 = 600000 ms.
                        Long howLongInMillisecondsShouldWeWaitToRejoinTheHang = 10 * 60 * 1000l;

                        AppLog.d("lifecycle", "isForegroundingFromNotificationOrDeeplink - " + isForegroundingFromNotificationOrDeeplink);

                        // Example: a user leaves a hang at time t and returns at t + 9 min, not
                        // from a notification or implicit intent. Then 540000 < 600000 and the
                        // hang is rejoined, while at t + 11 min it is not.
                        if (!isForegroundingFromNotificationOrDeeplink && !backgroundingButStillInApp && now - HangManager.getInstance().getTimeOfHangExit() < howLongInMillisecondsShouldWeWaitToRejoinTheHang) {
                            try {
                                Crashlytics.log("REJOINING last_hangid_user_was_on - " + lastHangIdUserWasOn);
                                AppLog.d("pingstothor", "REJOINING last_hangid_user_was_on - " + lastHangIdUserWasOn);
                                AppLog.d("pathtohca", "applifecycletracker - REJOINING last_hangid_user_was_on - " + lastHangIdUserWasOn);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            isRejoiningHangFromBackground = true;
                            // Removing the pending reset first restarts the full 10-second window,
                            // so an older runnable cannot clear the flag early.
                            handler_IsRejoiningHangFromBackground.removeCallbacks(setIsRejoiningFromBackgroundToFalse);
                            handler_IsRejoiningHangFromBackground.postDelayed(setIsRejoiningFromBackgroundToFalse, 10000);

                            // Users who are logged out or still need a username are only flagged
                            // as rejoining, with no navigation and no hang switch.
                            if (AccountManager.getInstance().isLoggedIn() && !AccountManager.getInstance().needsUsernameSetup()) {
                                // Avoids opening a second container when the started activity is
                                // already one.
                                if (!(activity instanceof HangsContainerActivity)) {
                                    activity.startActivity(HangsContainerActivity.newIntent(activity));
                                }

                                HangManager.getInstance().switchHang(lastHangIdUserWasOn);
                            }
                        }
                    }
                }
            }
            // Incremented after the zero check, so that check sees the count from before this
            // activity.
            mNumStarted++;
        }
    }

    /**
     * The static flag makes repeated foregrounding register the receivers only once, until
     * backgrounding unregisters them.
     */
    private void registerAppWideBroadcastReceivers(Context context) {
        if (context != null && !areAppwideBroadcastReceiversRegistered) {
            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(broadcast_implicitIntentStarted, new IntentFilter("broadcast_implicitIntentStarted"));

            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(broadcast_implicitIntentEnded, new IntentFilter("broadcast_implicitIntentEnded"));

            areAppwideBroadcastReceiversRegistered = true;
        }
    }
    private void unregisterAppWideBroadcastReceivers(Context context) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(broadcast_implicitIntentStarted);

            LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(broadcast_implicitIntentEnded);

            areAppwideBroadcastReceiversRegistered = false;
        }
    }
    /**
     * Each call cancels the pending reset and starts the three-second timer again from this call.
     */
    public static void setIsForegroundingFromNotificationOrDeeplink(boolean isForegroundingFromNotificationOrDeeplink) {
        AppLifecycleTracker.isForegroundingFromNotificationOrDeeplink = isForegroundingFromNotificationOrDeeplink;
        // auto reset this to false after a short delay
        handler_isForegroundingFromNotificationOrDeeplink.removeCallbacks(setisForegroundingFromNotificationOrDeeplinkToFalse);
        handler_isForegroundingFromNotificationOrDeeplink.postDelayed(setisForegroundingFromNotificationOrDeeplinkToFalse, 3000);
    }

    /**
     * isInteractive exists from API 20, and older devices fall back to isScreenOn.
     */
    private boolean isScreenOn(Activity activity) {
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn;
        if (Build.VERSION.SDK_INT >= 20) {
            isScreenOn = powerManager.isInteractive();
        } else {
            isScreenOn = powerManager.isScreenOn();
        }
        return isScreenOn;
    }

    public static boolean isInForeground () {
        return isInForeground;
    }

    public static boolean isIsRejoiningHangFromBackground() {
        return isRejoiningHangFromBackground;
    }

    public static void setBackgroundingButStillInApp(boolean backgroundingButStillInApp) {
        AppLog.d("lifecycle", "making backgroundingButStillInApp: " + backgroundingButStillInApp);

        AppLifecycleTracker.backgroundingButStillInApp = backgroundingButStillInApp;
    }

    public static boolean isBackgroundingButStillInApp() {
        return backgroundingButStillInApp;
    }

    /**
     * These two receivers set and clear backgroundingButStillInApp around a trip to another app.
     * The stop that follows such a trip therefore skips the background teardown.
     */
    public BroadcastReceiver broadcast_implicitIntentStarted = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_implicitIntentStarted")) {
                AppLog.d("hcaflow", "---------- broadcast_implicitIntentStarted ------>");

                setBackgroundingButStillInApp(true);

            }
        }
    };
    public BroadcastReceiver broadcast_implicitIntentEnded = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast_implicitIntentEnded")) {
                AppLog.d("hcaflow", "---------- broadcast_implicitIntentEnded ------>");

                setBackgroundingButStillInApp(false);

            }
        }
    };



    @Override
    public void onActivityCreated (Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed (Activity activity) {
        // Resume and pause are forwarded to the attribution SDK only when analytics allows it and
        // the SDK is enabled.
        if (AnalyticsManager.shouldSupportAdjust() && Adjust.isEnabled()) {
            Adjust.onResume();
        }
    }

    @Override
    public void onActivityPaused (Activity activity) {
        if (AnalyticsManager.shouldSupportAdjust() && Adjust.isEnabled()) {
            Adjust.onPause();
        }
    }

    @Override
    public void onActivityStopped (Activity activity) {

        // A configuration change stops and restarts the same activity, so skipping the decrement
        // keeps the app counted as visible.
        if (activity.isChangingConfigurations()) {
            mConfigChange = true;

        } else {
            mNumStarted--;
            // If the user left through an implicit intent, the count still reaches zero but
            // teardown is skipped.
            if (mNumStarted == 0 && !backgroundingButStillInApp) {

                unregisterAppWideBroadcastReceivers(activity.getApplicationContext());

                // Both flags are reset right away rather than waiting for their delayed runnables.
                isRejoiningHangFromBackground = false;
                isForegroundingFromNotificationOrDeeplink = false;
                AppLog.d("lifecycle", "app went to background");
                isInForeground = false;

                if (HangManager.getInstance() != null && HangManager.getInstance().currentHang() != null) {
                    String currentHangId = HangManager.getInstance().currentHang().id;
                    TextUtils.isEmpty(currentHangId);
                }

                HangManager.getInstance();
                // An active hang is ended: forceFinishHang listeners receive EXTRA_ISBACKGROUNDING
                // as true, the media player is paused and destroyed, and the state moves to
                // "home_screen_not_hanging".
                if (HangManager.getHangState().equals("hanging")) {
                    Intent intent = new Intent("forceFinishHang");
                    intent.putExtra(EXTRA_ISBACKGROUNDING, true);

                    LocalBroadcastManager.getInstance(activity)
                            .sendBroadcast(intent);

                    if (HangManager.getInstance().getMediaPlayer() != null) {
                        HangManager.getInstance().getMediaPlayer().pausePlayer();
                        HangManager.getInstance().getMediaPlayer().destroy();
                    }

                    HangManager.getInstance().setHangState("home_screen_not_hanging", true);
                }

                FriendsPresence.getInstance().stopStatusTracking();
                UserPresence.getInstance().stopStatusTracking();

                // The realtime client is always disconnected here. Its helper instance is
                // discarded only for logged-out users, while logged-in users get reconnect on
                // return.
                PubNubHelper.getInstance()
                        .getClient()
                        .disconnect();

                if (!AccountManager.getInstance().isLoggedIn()) {
                    PubNubHelper.obliterateInstance();
                }

                HTStatsTracker.getInstance().pauseTracking();
                Crashlytics.log("ENTER_BACKGROUND");
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState (Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed (Activity activity) {

    }
}
