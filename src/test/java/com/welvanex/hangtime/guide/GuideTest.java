package com.welvanex.hangtime.guide;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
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
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
        airsFor("2", 60);
        signIn("1");
        host.start();

        host.tap("Guide");
        waitFor(() -> screen().contains("channel_name: Late Night Jazz"));
        String screen = screen();
        assertTrue(screen, screen.contains("channel_name: Jazz Live"));
        assertTrue(screen, screen.contains("channel_name: Late Night Jazz\n  program_start: Now playing\n  program_name: Midnight Piano"));
        int next = screen.indexOf("program_name: Late Set: Sax Duo", screen.indexOf("channel_name: Late Night Jazz"));
        assertTrue(screen, next > 0 && screen.lastIndexOf("program_start: Starts: ", next) > screen.indexOf("Midnight Piano"));

        host.tap("Midnight Piano");
        waitFor(() -> screen().contains("dialog_title: Pick a hang showing this channel"));
        screen = screen();
        assertTrue(screen, screen.contains("  Staff Picks\n"));
        assertTrue(screen, screen.contains("  Late Night Jazz\n"));

        host.tap("Staff Picks");
        waitFor(() -> screen().contains("hang_name: Staff Picks"));
        assertEquals("150", user("1").get("current_hang_id").getAsString());
    }

    @Test
    public void remoteHolderSwitchesTheHangToThePickedChannel() throws Exception {
        airsFor("2", 60);
        signIn("1");
        host.start();
        tapIn("Alice's Hang", "hang_item_join_button");
        waitFor(() -> screen().contains("remote_free_grab_button"));
        host.tap("remote_free_grab_button");
        waitFor(() -> screen().contains("You have the remote."));

        host.tap("Guide");
        waitFor(() -> screen().contains("channel_name: Jazz Live\n  program_start: Now watching"));
        host.tap("Midnight Piano");

        waitFor(() -> "2".equals(AppHost.server().store().table("hangs").get("201").get("channel_id").getAsString())
                && sampleOf("1004") != null);
        assertTrue(screen(), screen().contains("hang_name: Alice's Hang"));
    }

    @Test
    public void joiningPlaysTheChannelAtTheSharedPlayheadAndFollowsThePlayerSync() throws Exception {
        long start = airsFor("1", 120);
        airsFor("2", 60);
        signIn("1");
        host.start();
        tapIn("Alice's Hang", "hang_item_join_button");

        // the player reports Blue Note Session (event 1001) at the hang's playhead: 2 minutes and
        // the time since then into the video
        waitFor(() -> sampleOf("1001") != null);
        JsonObject sample = sampleOf("1001");
        long shared = Instant.parse(sample.get("received").getAsString()).toEpochMilli() - start;
        long playing = Math.floorMod((long) (sample.get("ptime").getAsDouble() * 1000) - mediaStart("v1"), 1L << 31);
        assertTrue("playhead " + playing + " ms, shared " + shared + " ms", Math.abs(playing - shared) < 5000);

        // Bob takes the remote and puts the hang on Late Night Jazz: the backend tells the members
        host.as("2", "POST", "/thor/hangs/join", "{\"hang_id\":\"201\"}");
        host.as("2", "POST", "/thor/hangs/201/remote", "{}");
        host.as("2", "POST", "/thor/hangs/join", "{\"hang_id\":\"201\",\"channel_id\":\"2\"}");

        waitFor(() -> sampleOf("1004") != null);
        assertEquals("2", sampleOf("1004").get("chid").getAsString());
        assertTrue(screen(), screen().contains("bob has the remote."));
    }

    @Test
    public void outOfRegionJoinAnswerShowsTheGeoblockSlate() throws Exception {
        // the backend answers that Jazz Live may not be shown in this viewer's region
        AppHost.server().store().table("channels").get("1").addProperty("geo_blocked", true);
        signIn("1");
        host.start();
        tapIn("Jazz Live", "hang_item_join_button");

        waitFor(() -> host.find("hang_video_slate_image") != null);
        assertTrue(screen(), screen().contains("hang_name: Jazz Live"));
        assertFalse(screen(), screen().contains("WelvanexMediaPlayerFragment"));
    }

    @Test
    public void playingOnACellularNetworkWarnsOnce() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) host.application().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        airsFor("1", 120);
        airsFor("2", 60);
        signIn("1");
        host.start();

        tapIn("Jazz Live", "hang_item_join_button");
        waitFor(() -> screen().contains("dialog_title: Cellular network"));
        host.tap("dialog_positive_button");

        host.tap("Hangs");
        waitFor(() -> screen().contains("hang_item_name: Late Night Jazz"));
        tapIn("Late Night Jazz", "hang_item_join_button");
        waitFor(() -> sampleOf("1004") != null);
        assertFalse(screen(), screen().contains("Cellular network"));
    }

    @Test
    public void fanVideoChallengeLinkOpensTheChallengePageWithTheUsersId() throws Exception {
        signIn("1");
        host.start();

        host.open("https://links.jazzlive.example/fvc/101?video_id=v2");

        waitFor(() -> host.current() instanceof WelvanexWebBrowserActivity);
        String page = shadowOf((WebView) host.find("webBrowser_webView")).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://web-app.example/?userId=1&"));
        assertTrue(page, page.endsWith("&video_id=v2"));
        assertEquals("101", user("1").get("current_hang_id").getAsString());
    }

    /**
     * Puts the channel's loop so that its first video started this many seconds ago; gives the
     * time it started.
     */
    private static long airsFor(String channelId, int secondsAgo) {
        long start = System.currentTimeMillis() / 1000 * 1000 - secondsAgo * 1000L;
        AppHost.server().store().table("channels").get(channelId).addProperty("schedule_start", start);
        return start;
    }

    private static long mediaStart(String videoId) {
        String time = AppHost.server().store().table("videos").get(videoId).get("media_start_time").getAsString();
        return OffsetDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXX")).toInstant().toEpochMilli();
    }

    private static JsonObject user(String userId) {
        return AppHost.server().store().table("users").get(userId);
    }

    /** The first player stats sample the SDK sent for this event. */
    private static JsonObject sampleOf(String eventId) {
        List<JsonObject> samples = AppHost.server().store().table("cstats_samples").find(
                s -> s.has("eid") && eventId.equals(s.get("eid").getAsString()));
        return samples.isEmpty() ? null : samples.get(0);
    }

    private void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached\n" + screen());
            }
            host.settle(100);
        }
    }

    /** Taps the view with this id name inside the row that shows this text. */
    private void tapIn(String text, String idName) {
        View shown = host.find(text);
        assertNotNull(text + "\n" + screen(), shown);
        int id = shown.getResources().getIdentifier(idName, "id", shown.getContext().getPackageName());
        for (View row = shown; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
            View target = row.findViewById(id);
            if (target != null) {
                target.performClick();
                host.settle(300);
                return;
            }
        }
        throw new AssertionError("no " + idName + " near " + text + "\n" + screen());
    }
}
