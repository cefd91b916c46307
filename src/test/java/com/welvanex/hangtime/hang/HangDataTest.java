/*
 * Calls HangManager directly after a normal start and checks its results three ways: the local
 * broadcasts it sends, its own getters, and the rows in the backend store. start() signs in,
 * starts the host and registers a receiver for HANG_BROADCASTS that appends every intent to
 * mBroadcasts. broadcast() then polls and drains that list. Backend rows are changed before the
 * call they should affect. Analytics are read back from Robolectric's log under the Answers tag,
 * which is cleared beforehand.
 */
package com.welvanex.hangtime.hang;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.toss.Reaction;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.Emote;
import com.welvanex.hangtime.model.PlayerSync;
import com.welvanex.hangtime.model.Superchat;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.presence.HangPresence;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The data side of joining and leaving hangs, through HangManager, the presence classes,
 * AnalyticsManager and HTStatsTracker against the stand-in backend, with the app started and
 * signed in.
 */
public class HangDataTest extends AppTest {

    /**
     * The broadcast actions the receiver subscribes to. An action left out here never reaches
     * mBroadcasts, and a wait for it times out.
     */
    private static final String[] HANG_BROADCASTS = {
            HangManager.BROADCAST_JOIN_HANGDATARESPONSE, HangManager.BROADCAST_SWITCHHANG_SUCCESS,
            HangManager.BROADCAST_SWITCHCHANNEL_SUCCESS, HangManager.BROADCAST_JOIN_GEOBLOCKED,
            HangManager.BROADCAST_JOIN_TICKETREQUIRED, HangManager.BROADCAST_JOIN_HANGDATAFAILED,
            HangManager.BROADCAST_JOIN_409_APPCANNOTVIEWCHANNEL, HangManager.BROADCAST_JOIN_412_USERCANTCHANGECHANNEL,
            HangManager.BROADCAST_JOIN_424_FORCEDUPGRADE, HangManager.BROADCAST_JOIN_428_USERNOTPHONEVERIFIED,
            HangManager.BROADCAST_FORCEFINISHHANG, HangManager.BROADCAST_STATUS_UPDATEOCCUPANCY,
            HangManager.BROADCAST_STATUS_202_VIDEOCHANGED,
    };

    /**
     * Filled by the receiver and drained by broadcast().
     */
    private final List<Intent> mBroadcasts = new ArrayList<>();

    /** Starts the app signed in, and hears the broadcasts HangManager sends. */
    private HangManager start(String userId) throws Exception {
        signIn(userId);
        host.start();
        IntentFilter filter = new IntentFilter();
        for (String action : HANG_BROADCASTS) {
            filter.addAction(action);
        }
        // Registered after host.start(), so broadcasts sent while the app starts are not
        // collected.
        LocalBroadcastManager.getInstance(host.application()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mBroadcasts.add(intent);
            }
        }, filter);
        // Returns HangManager.getInstance(), which the tests then drive directly.
        return HangManager.getInstance();
    }

    /** Waits for HangManager's next broadcast with this action. */
    private Intent broadcast(String action) {
        return broadcast(action, intent -> true);
    }

    /** Waits for HangManager's next broadcast with this action that matches. */
    private Intent broadcast(String action, Predicate<Intent> matching) {
        // A one-slot array lets the lambda hand back the intent it found.
        Intent[] found = new Intent[1];
        host.until(() -> {
            // Iterates over a copy so that removing from mBroadcasts inside the loop is allowed.
            // Every intent with the action is removed as it is passed, even one that fails the
            // predicate. So a non-matching one is dropped, not kept for a later wait; for example,
            // occupancy 1 is dropped while waiting for 2.
            for (Intent intent : new ArrayList<>(mBroadcasts)) {
                if (action.equals(intent.getAction())) {
                    mBroadcasts.remove(intent);
                    if (matching.test(intent)) {
                        found[0] = intent;
                        return true;
                    }
                }
            }
            return false;
        }, 10_000);
        return found[0];
    }

    private static JsonObject user(String id) {
        return AppHost.server().store().table("users").get(id);
    }

    /** 200 for hang "0" (the default hang of the first channel) and 206 for a geo-blocked hang. */
    @Test
    public void joinsThatEnterAHang() throws Exception {
        HangManager hangs = start("2");

        // Hang "0" asks for the first channel's default hang. It resolves to 101, which becomes
        // current, the user's current_hang_id and the stored last-hang preference.
        hangs.switchHang("0");
        broadcast(HangManager.BROADCAST_SWITCHHANG_SUCCESS);
        assertEquals("101", hangs.currentHangId());
        assertFalse(hangs.isHangGeoBlocked());
        assertEquals("101", user("2").get("current_hang_id").getAsString());
        assertEquals("101", PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT)
                .getString(HangManager.LAST_HANGID_USER_WAS_ON, null));

        // Hang 104 is joined yet geo-blocked: both the switch success and the geoblock broadcast
        // arrive, and the hang stays current with the flag set.
        hangs.switchHang("104");
        broadcast(HangManager.BROADCAST_SWITCHHANG_SUCCESS);
        broadcast(HangManager.BROADCAST_JOIN_GEOBLOCKED);
        assertEquals("104", hangs.currentHangId());
        assertTrue(hangs.isHangGeoBlocked());
        assertEquals("104", user("2").get("current_hang_id").getAsString());
    }

    /** 412 (channel change without the remote), 403, 409 and 202 (ticket needed). */
    @Test
    public void joinsTheBackendRefuses() throws Exception {
        HangManager hangs = start("2");
        hangs.switchHang("201");
        broadcast(HangManager.BROADCAST_SWITCHHANG_SUCCESS);

        // Switching hang 201 to channel 2 without the remote is refused with 412. currentHang()
        // goes null, and the backend row keeps channel 1.
        hangs.switchChannel("2", "201");
        broadcast(HangManager.BROADCAST_JOIN_412_USERCANTCHANGECHANNEL);
        assertNull(hangs.currentHang());
        assertEquals("1", AppHost.server().store().table("hangs").get("201").get("channel_id").getAsString());

        // Hang 203 ends in the hang-data-failed broadcast and hang 105 in the 409 one; neither
        // leaves the user hanging.
        hangs.switchHang("203");
        broadcast(HangManager.BROADCAST_JOIN_HANGDATAFAILED);
        assertFalse(hangs.isHanging());

        hangs.switchHang("105");
        broadcast(HangManager.BROADCAST_JOIN_409_APPCANNOTVIEWCHANNEL);
        assertFalse(hangs.isHanging());

        // Hang 103 needs a ticket. The broadcast carries the channel id as an int extra and a
        // more-info URL, and HangManager keeps 103 as the hang for the ticket.
        hangs.switchHang("103");
        Intent ticket = broadcast(HangManager.BROADCAST_JOIN_TICKETREQUIRED);
        assertEquals(3, ticket.getIntExtra("channel_id", 0));
        assertEquals("https://tickets.example/festival-pass", ticket.getStringExtra("moreInfoUrl"));
        assertEquals("103", hangs.getHangIdForDigitalTicket());
        assertFalse(hangs.isHanging());
    }

    /** 401 (the session ended) and 424 (the app is too old). */
    @Test
    public void joinsThatNeedANewSessionOrANewerApp() throws Exception {
        HangManager hangs = start("2");
        // Keeps bob's session row so it can be put back after the 401 case.
        JsonObject session = AppHost.server().store().table("sessions").get("token-bob");

        // Without the session the next join is answered 401, and HangManager turns that into a
        // forced finish.
        AppHost.server().store().table("sessions").remove("token-bob");
        hangs.switchHang("101");
        broadcast(HangManager.BROADCAST_FORCEFINISHHANG);
        assertFalse(hangs.isHanging());

        AppHost.server().store().table("sessions").insert(session);
        // min_app_version 9.0.0 makes the join answer 424. The log is cleared first so that only
        // this join's analytics events are checked.
        AppHost.server().store().table("app_info").get("1").addProperty("min_app_version", "9.0.0");
        ShadowLog.clear();
        hangs.switchHang("101");
        broadcast(HangManager.BROADCAST_JOIN_424_FORCEDUPGRADE);
        assertFalse(hangs.isHanging());
        // The upgrade prompt is logged under Answers as force_upgrade with no attributes.
        assertTrue(answers().contains("force_upgrade {}"));
    }

    /** 428: a user whose phone number is no longer verified is sent to verify it. */
    @Test
    public void aJoinOfAnUnverifiedUserAsksForThePhoneNumber() throws Exception {
        HangManager hangs = start("2");
        // Clearing sms_verified after sign-in makes the next join answer 428.
        user("2").addProperty("sms_verified", false);

        hangs.switchHang("101");
        broadcast(HangManager.BROADCAST_JOIN_428_USERNOTPHONEVERIFIED);
        assertFalse(hangs.isHanging());
        // The app then opens the choose-your-login onboarding activity.
        HangSteps.waitFor(host, "activity: com.welvanex.hangtime.activity.auth.onboarding_0chooseyourlogin", 5000);
    }

    /**
     * The status heartbeat carries the member count, the remote holder and a video change; leaving
     * tells the backend.
     */
    @Test
    public void theHeartbeatFollowsTheHangAndLeavingTellsTheBackend() throws Exception {
        // A 1 s polling interval, set before start, makes the status heartbeat come often enough
        // for the 5 s waits.
        AppHost.server().store().table("hangs").get("201").addProperty("polling_interval", "1");
        HangManager hangs = start("2");
        hangs.switchHang("201");
        broadcast(HangManager.BROADCAST_SWITCHHANG_SUCCESS);

        host.as("1", "POST", "/thor/hangs/join/", "{\"hang_id\":\"201\"}");
        // Waits for occupancy 2 in particular; earlier occupancy broadcasts are taken and dropped
        // on the way.
        broadcast(HangManager.BROADCAST_STATUS_UPDATEOCCUPANCY, intent -> intent.getIntExtra("occupancy", 0) == 2);

        host.as("1", "POST", "/thor/hangs/201/remote/", "{}");
        // No broadcast is waited on for the remote holder; the getter is polled until it reports
        // user 1.
        host.until(() -> hangs.getCurrentRemoteHolder() != null
                && "1".equals(hangs.getCurrentRemoteHolder().userId), 5000);

        // the backend puts the hang on channel 2 (its realtime message, which would say so first, is not sent)
        AppHost.server().store().table("hangs").get("201").addProperty("channel_id", "2");
        // The change to channel_id reaches the app through the heartbeat's video-changed
        // broadcast, after which the current hang's channel must become 2.
        broadcast(HangManager.BROADCAST_STATUS_202_VIDEOCHANGED);
        host.until(() -> hangs.currentHang() != null
                && hangs.currentHang().channel != null && "2".equals(hangs.currentHang().channel.id), 5000);

        // The not-hanging home state ends the hang locally at once. The backend clears
        // current_hang_id within the following wait.
        hangs.setHangState(HangManager.HOME_SCREEN_NOT_HANGING, false);
        assertFalse(hangs.isHanging());
        host.until(() -> !user("2").has("current_hang_id"), 5000);
    }

    /** Another member coming into the hang's PubNub channel is announced with the new occupancy. */
    @Test
    public void anotherMemberJoiningShowsInThePresence() throws Exception {
        HangManager hangs = start("2");
        hangs.switchHang("201");
        broadcast(HangManager.BROADCAST_SWITCHHANG_SUCCESS);
        List<User> joined = new ArrayList<>();
        int[] occupancy = new int[1];
        // Registers Members for the current hang; it fills joined and occupancy from the presence
        // callbacks.
        HangPresence.getInstance().addHangPresenceListener(hangs.currentHang(), new Members(joined, occupancy));

        // alice's app comes into the hang's channel with her state, as PubNub's heartbeat carries it
        JsonObject state = new JsonObject();
        state.addProperty("user.id", "1");
        state.addProperty("user.username", "alice");
        JsonObject states = new JsonObject();
        states.add("hang-pn-hang-201", state);
        // A presence heartbeat sent as user 1, with her state keyed by the hang's channel name and
        // URL-encoded as JSON, announces her arrival.
        host.as("1", "GET", "/v2/presence/sub-key/YOUR_SUBSCRIBE_KEY_LIVE/channel/hang-pn-hang-201/heartbeat?uuid=1&heartbeat=60&state="
                + URLEncoder.encode(states.toString(), StandardCharsets.UTF_8.name()), null);

        host.until(() -> !joined.isEmpty(), 5000);
        assertEquals("alice", joined.get(0).username);
        // Occupancy counts bob and alice, both as the listener saw it and as HangPresence last
        // reported it.
        assertEquals(2, occupancy[0]);
        assertEquals(2, HangPresence.getInstance().getLastReportedOccupancy());
    }

    /**
     * App events go to the analytics service, a timed one with its duration; each hang change
     * dispatches the hang stats of the hang left.
     */
    @Test
    public void analyticsEventsAndHangStatsAreSent() throws Exception {
        HangManager hangs = start("2");
        // Clears the log after start so that answers() sees only this test's events.
        ShadowLog.clear();

        // Row count before the switch; the wait below ends when any further htstats row arrives.
        int sent = AppHost.server().store().table("htstats").all().size();
        hangs.switchHang("102");
        broadcast(HangManager.BROADCAST_SWITCHHANG_SUCCESS);
        host.until(() -> AppHost.server().store().table("htstats").all().size() > sent, 5000);
        // the stats sent on a switch are those of the hang left
        assertNull(stats("102"));
        // Entering public hang 102 logs hang_enter_public with its id.
        assertTrue(answers().contains("hang_enter_public {id=102}"));

        hangs.switchHang("201");
        broadcast(HangManager.BROADCAST_SWITCHHANG_SUCCESS);
        // Leaving 102 for 201 sends 102's sample, with channel 2, type public and bob's user id.
        // 201's sample is not sent while 201 is current.
        host.until(() -> stats("102") != null, 5000);
        JsonObject sample = stats("102");
        assertEquals(2, sample.get("ht_chid").getAsInt());
        assertEquals("public", sample.get("ht_type").getAsString());
        assertEquals(2, sample.get("ht_uid").getAsInt());
        assertNull(stats("201"));

        // Closes the cellular warning so that the taps below reach the hang screen.
        host.closeCellularNotice();
        // a member's profile, opened from the member list and closed, is a timed event
        host.tap("hang_member_count");
        HangSteps.waitFor(host, "user_name: bob", 5000);
        host.tap("bob");
        HangSteps.waitFor(host, "fragment: UserFragment", 5000);
        // it opens as a sheet half the display's height
        Activity modal = host.current();
        Point display = new Point();
        modal.getWindowManager().getDefaultDisplay().getSize(display);
        // The modal container's height must be half the display height, in integer division; for
        // example, a 1921 px display gives 960.
        assertEquals(display.y / 2, ((FragmentActivity) modal).getSupportFragmentManager()
                .findFragmentById(R.id.modal_container_container).getView().getLayoutParams().height);
        host.back();
        // Only the prefix is checked, since the number of seconds varies.
        assertTrue(answers(), answers().contains("user_modal_duration {duration_seconds="));
    }

    /** The newest HTStats sample the stand-in got for the hang. */
    private static JsonObject stats(String hangId) {
        // Keeps the last matching row, so the result is the newest in table order, or null if none
        // matches.
        JsonObject newest = null;
        for (JsonObject row : AppHost.server().store().table("htstats").all()) {
            JsonObject sample = row.getAsJsonObject("sample");
            if (hangId.equals(sample.get("ht_howner").getAsString())) {
                newest = sample;
            }
        }
        return newest;
    }

    /** The events the analytics service was sent, one a line. */
    private static String answers() {
        // Joins each Answers log message with a newline, so one contains() check can match an
        // event together with its attributes.
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Answers")) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    /**
     * Records only joins and occupancy and ignores the other presence callbacks. The list and
     * array are shared with the test, which reads them.
     */
    private static final class Members implements HangPresence.HangPresenceListener {
        private final List<User> mJoined;
        private final int[] mOccupancy;

        Members(List<User> joined, int[] occupancy) {
            mJoined = joined;
            mOccupancy = occupancy;
        }

        @Override public void onUserListReady(List<User> joinedUsers) { }
        @Override public void onUserJoined(User user) { mJoined.add(user); }
        @Override public void onUserLeft(User user) { }
        @Override public void onOccupancyCountUpdated(int occupancy) { mOccupancy[0] = occupancy; }
        @Override public void onNewToss(Toss toss) { }
        @Override public void onNewReaction(Reaction reaction) { }
        @Override public void onClearToss(Toss.ClearToss clearToss) { }
        @Override public void onTossDeleted(Toss toss) { }
        @Override public void onNewSuperchat(Superchat superchat) { }
        @Override public void onNewEmotes(List<Emote> emotes) { }
        @Override public void onNewPlayerSync(PlayerSync playerSync) { }
    }
}
