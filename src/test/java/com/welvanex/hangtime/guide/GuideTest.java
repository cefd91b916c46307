/*
 * Drives the whole app through the host from a fresh start and checks the guide, channel
 * switching, synced playback, the geoblock slate, the cellular warning and the challenge link.
 * Each test first sets channel schedule starts with airsFor, then signs in, and only then calls
 * host.start(). Checks read either the described screen text or rows the backend wrote to its
 * store (users, hangs, cstats_samples). The helpers at the end read those rows back. sampleOf
 * gives null until the player's first sample for an event arrives, so tests poll it inside
 * host.until.
 */
package com.welvanex.hangtime.guide;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;
import com.welvanex.kmsdkcorekit.sdkinternal.activity.WelvanexWebBrowserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The channel guide, the synced playback of a hang's channel in the SDK player, and the fan video
 * challenge, each run from the app's start against the stand-in. The stand-in's channels loop
 * their videos: "Jazz Live" (1) plays v1 (10 min), v2, v3; "Late Night Jazz" (2) plays
 * "Midnight Piano" (v4, 20 min) then "Late Set: Sax Duo" (v5).
 */
public class GuideTest extends AppTest {

    @Test
    public void guideShowsNowAndNextOfEachChannelAndJoinsAHangShowingThePickedOne() throws Exception {
        // Channel 2's loop began 60 s ago, and its first video runs 20 min, so Midnight Piano is
        // the program now playing and the Sax Duo comes next.
        airsFor("2", 60);
        signIn("1");
        host.start();

        host.tap("Guide");
        // Waits up to 15 s for the guide to list Late Night Jazz, then captures the screen once so
        // every check below reads the same state.
        host.until(() -> screen().contains("channel_name: Late Night Jazz"), 15_000);
        String screen = screen();
        assertTrue(screen, screen.contains("channel_name: Jazz Live"));
        assertTrue(screen, screen.contains("channel_name: Late Night Jazz\n  program_start: Now playing\n  program_name: Midnight Piano"));
        // Finds the Sax Duo entry after Late Night Jazz's row, then requires that the last
        // "Starts: " label before it lies past Midnight Piano. This means the next program is
        // shown with a start time rather than "Now playing".
        int next = screen.indexOf("program_name: Late Set: Sax Duo", screen.indexOf("channel_name: Late Night Jazz"));
        assertTrue(screen, next > 0 && screen.lastIndexOf("program_start: Starts: ", next) > screen.indexOf("Midnight Piano"));

        // Tapping a now-playing program offers the hangs showing that channel instead of joining
        // at once.
        host.tap("Midnight Piano");
        host.until(() -> screen().contains("dialog_title: Pick a hang showing this channel"), 15_000);
        screen = screen();
        assertTrue(screen, screen.contains("  Staff Picks\n"));
        assertTrue(screen, screen.contains("  Late Night Jazz\n"));

        host.tap("Staff Picks");
        host.until(() -> screen().contains("hang_name: Staff Picks"), 15_000);
        // Picking Staff Picks puts the user in hang 150, which the backend records as
        // current_hang_id.
        assertEquals("150", user("1").get("current_hang_id").getAsString());
    }

    @Test
    public void remoteHolderSwitchesTheHangToThePickedChannel() throws Exception {
        // The guide needs a program on air on channel 2 to tap, so the schedule is set as in the
        // guide test.
        airsFor("2", 60);
        signIn("1");
        host.start();
        host.tap("Private");
        host.tapIn("Alice's Hang", "hang_item_join_button");
        // Joins Alice's Hang and takes the free remote, so that a pick in the guide switches this
        // hang instead of offering a list of hangs.
        host.until(() -> screen().contains("remote_free_grab_button"), 15_000);
        host.closeCellularNotice();
        host.tap("remote_free_grab_button");
        host.until(() -> screen().contains("You have the remote."), 15_000);

        host.tap("Guide");
        // The guide marks the hang's current channel, Jazz Live, as "Now watching".
        host.until(() -> screen().contains("channel_name: Jazz Live\n  program_start: Now watching"), 15_000);
        host.tap("Midnight Piano");

        // Passes once the backend row of hang 201 has channel 2 and a player sample for event 1004
        // exists. The user stays in the same hang.
        host.until(() -> "2".equals(AppHost.server().store().table("hangs").get("201").get("channel_id").getAsString())
                && sampleOf("1004") != null, 15_000);
        assertTrue(screen(), screen().contains("hang_name: Alice's Hang"));
    }

    @Test
    public void joiningPlaysTheChannelAtTheSharedPlayheadAndFollowsThePlayerSync() throws Exception {
        // Jazz Live's loop began 120 s ago; start is kept to work out the expected playhead.
        long start = airsFor("1", 120);
        airsFor("2", 60);
        signIn("1");
        host.start();
        host.tap("Private");
        host.tapIn("Alice's Hang", "hang_item_join_button");

        // the player reports Blue Note Session (event 1001) at the hang's playhead: 2 minutes and
        // the time since then into the video
        host.until(() -> sampleOf("1001") != null, 15_000);
        JsonObject sample = sampleOf("1001");
        // Expected playhead is the time from the loop's start to when the backend received the
        // sample; for example, a sample received 125.3 s after start gives 125300 ms.
        long shared = Instant.parse(sample.get("received").getAsString()).toEpochMilli() - start;
        // Reported playhead is ptime (seconds) in ms minus v1's media_start_time, brought by
        // floorMod into 0 to 2^31-1. The two playheads must agree within 5 s.
        long playing = Math.floorMod((long) (sample.get("ptime").getAsDouble() * 1000) - mediaStart("v1"), 1L << 31);
        assertTrue("playhead " + playing + " ms, shared " + shared + " ms", Math.abs(playing - shared) < 5000);

        // Bob takes the remote and puts the hang on Late Night Jazz: the backend tells the members
        host.as("2", "POST", "/thor/hangs/join", "{\"hang_id\":\"201\"}");
        // As user 2: join hang 201, take the remote, then rejoin with channel_id 2. That last call
        // is the channel switch, which HangDataTest shows is refused with 412 without the remote.
        host.as("2", "POST", "/thor/hangs/201/remote", "{}");
        host.as("2", "POST", "/thor/hangs/join", "{\"hang_id\":\"201\",\"channel_id\":\"2\"}");

        // The app learns of the switch from the backend, and its player reports chid 2 with event
        // 1004.
        host.until(() -> sampleOf("1004") != null, 15_000);
        assertEquals("2", sampleOf("1004").get("chid").getAsString());
        assertTrue(screen(), screen().contains("bob has the remote."));
    }

    @Test
    public void outOfRegionJoinAnswerShowsTheGeoblockSlate() throws Exception {
        // the backend answers that Jazz Live may not be shown in this viewer's region
        AppHost.server().store().table("channels").get("1").addProperty("geo_blocked", true);
        signIn("1");
        host.start();
        // geo_blocked is set on the channel row before start, so this join comes back blocked.
        host.tapIn("Jazz Live", "hang_item_join_button");

        // Waits for the slate view; the hang screen is then present, but no media player fragment
        // was added.
        host.until(() -> host.find("hang_video_slate_image") != null, 15_000);
        assertTrue(screen(), screen().contains("hang_name: Jazz Live"));
        assertFalse(screen(), screen().contains("WelvanexMediaPlayerFragment"));
    }

    @Test
    public void playingOnACellularNetworkWarnsOnce() throws Exception {
        // Robolectric's shadow makes the active network a connected mobile one before the app
        // starts.
        ConnectivityManager connectivity = (ConnectivityManager) host.application().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        airsFor("1", 120);
        airsFor("2", 60);
        signIn("1");
        host.start();

        host.tapIn("Jazz Live", "hang_item_join_button");
        // The first join raises the warning. The test expects acceptance to hold: the second join
        // must reach playback (sample 1004) without the dialog coming back.
        host.until(() -> screen().contains("dialog_title: Cellular network"), 15_000);
        host.tap("dialog_positive_button");

        host.tap("Hangs");
        host.until(() -> screen().contains("hang_item_name: Late Night Jazz"), 15_000);
        host.tapIn("Late Night Jazz", "hang_item_join_button");
        host.until(() -> sampleOf("1004") != null, 15_000);
        assertFalse(screen(), screen().contains("Cellular network"));
    }

    @Test
    public void fanVideoChallengeLinkOpensTheChallengePageWithTheUsersId() throws Exception {
        signIn("1");
        host.start();

        // The challenge link for hang 101 and video v2 both joins hang 101 and opens the in-app
        // browser.
        host.open("https://links.jazzlive.example/fvc/101?video_id=v2");

        host.until(() -> host.current() instanceof WelvanexWebBrowserActivity, 15_000);
        // Reads the URL the browser's WebView last loaded, through its Robolectric shadow.
        String page = shadowOf((WebView) host.current().findViewById(com.welvanex.kmsdkcorekit.R.id.webBrowser_webView)).getLastLoadedUrl();
        // The page must carry the signed-in user's id first and the link's video_id last.
        assertTrue(page, page.startsWith("https://web-app.example/?userId=1&"));
        assertTrue(page, page.endsWith("&video_id=v2"));
        assertEquals("101", user("1").get("current_hang_id").getAsString());
    }

    /**
     * Puts the channel's loop so that its first video started this many seconds ago; gives the
     * time it started.
     */
    private static long airsFor(String channelId, int secondsAgo) {
        // Current time is cut to whole seconds, then the offset is taken off. For example, now
        // 125456 ms and 60 s ago gives 125000 - 60000 = 65000. The 1000L keeps the multiplication
        // in long.
        long start = System.currentTimeMillis() / 1000 * 1000 - secondsAgo * 1000L;
        AppHost.server().store().table("channels").get(channelId).addProperty("schedule_start", start);
        return start;
    }

    private static long mediaStart(String videoId) {
        String time = AppHost.server().store().table("videos").get(videoId).get("media_start_time").getAsString();
        // media_start_time carries an offset without a colon (pattern XX, such as +0000) and is
        // turned into epoch ms.
        return OffsetDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXX")).toInstant().toEpochMilli();
    }

    private static JsonObject user(String userId) {
        return AppHost.server().store().table("users").get(userId);
    }

    /** The first player stats sample the SDK sent for this event. */
    private static JsonObject sampleOf(String eventId) {
        // Skips rows without an eid and keeps those whose eid matches, in table order. The first
        // match is returned, or null so that callers can poll.
        List<JsonObject> samples = AppHost.server().store().table("cstats_samples").find(
                s -> s.has("eid") && eventId.equals(s.get("eid").getAsString()));
        return samples.isEmpty() ? null : samples.get(0);
    }
}
