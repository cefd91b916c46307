package com.welvanex.hangtime.sdk;

import android.webkit.WebView;

import com.google.android.exoplayer2.Player;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player SDK's jobs, reached as the app reaches them: a signed-in user joins the "Jazz Live"
 * hang, whose channel airs video v1 (event 1001, media id media-v1) when the stand-in comes up,
 * and the app plays its event through the SDK from the video CDN stand-in. The video cannot be
 * decoded here; the engine's stream, state, timeline and timed metadata can be read.
 */
public class PlayerSdkTest extends AppTest {

    private final PlayerScreen mPlayer = new PlayerScreen(host);

    /** Job: get and embed a player for the hang's event; it plays the event's stream from the CDN. */
    @Test
    public void joiningAHangPlaysItsEventFromTheCdn() throws Exception {
        signIn("1");
        host.start();
        mPlayer.join("Jazz Live");

        Player player = mPlayer.waitForPlayback();
        assertTrue(screen().contains("fragment: WelvanexMediaPlayerFragment"));
        assertEquals(AppHost.server().baseUrl() + "/cdn/vss/media-v1/vod/archive.m3u8", mPlayer.stream());
        assertFalse(mPlayer.shows("videoView_ProgressBar"));

        // at the position the app asked for: into the airing, not at the video's start
        long videoStart = Instant.parse("2020-01-02T20:00:00Z").toEpochMilli();
        assertTrue(mPlayer.frameTime() > videoStart + 60000);
        assertTrue(mPlayer.frameTime() < videoStart + 600000);

        long position = player.getCurrentPosition();
        host.settle(2000);
        assertTrue(player.getCurrentPosition() > position + 1000);
    }

    /**
     * Job: control playback. An event with playback controls and picture-in-picture: a tap on the
     * video shows the controls; pause, play, jump, switch to the mixed stream; the controls hide
     * again; turning the device keeps the player going.
     */
    @Test
    public void theControlsPausePlayJumpAndSwitchTheStream() throws Exception {
        JsonObject v1 = PlayerScreen.video("v1");
        v1.add("streams", JsonParser.parseString("[{\"name\": \"stage\", \"source_id\": 1},"
                + " {\"name\": \"piano\", \"source_id\": 2}, {\"name\": \"mix-stage\", \"source_id\": 3}]"));
        v1.addProperty("show_pips", true);
        signIn("1");
        host.start();
        mPlayer.join("Jazz Live");
        Player player = mPlayer.waitForPlayback();
        host.tap("OK");
        String cdn = AppHost.server().baseUrl() + "/cdn/vss/media-v1/";
        assertEquals(cdn + "stage/archive.m3u8", mPlayer.stream());

        mPlayer.tap(host.find("main_welvanex_player"), () -> host.find("Pause") != null);
        assertNotNull(host.find("Pause"));
        assertNotNull(host.find("-10s"));
        assertNotNull(host.find("+10s"));
        assertNotNull(host.find("PiP"));
        // the app keeps the rotate control hidden
        assertNull(host.find("Rotate"));

        host.tap("Pause");
        assertNotNull(host.find("Play"));
        assertFalse(player.getPlayWhenReady());
        long paused = player.getCurrentPosition();
        host.settle(1500);
        assertEquals(paused, player.getCurrentPosition());

        host.tap("Play");
        assertNotNull(host.find("Pause"));
        assertTrue(player.getPlayWhenReady());

        // a jump lands on a whole second, so up to a second of it may be lost
        long before = player.getCurrentPosition();
        host.tap("+10s");
        host.until(() -> player.getCurrentPosition() >= before + 9000, 3000);
        assertTrue(player.getCurrentPosition() < before + 12000);

        host.tap("PiP");
        host.until(() -> (cdn + "mix-stage/archive.m3u8").equals(mPlayer.stream()), 10000);
        Player mixed = mPlayer.waitForPlayback();
        assertTrue(mPlayer.shows("welvanexVideoView_clickableSurfaceView"));

        host.until(() -> host.find("PiP off") == null && host.find("Pause") == null, 10000);

        long beforeTurning = mixed.getCurrentPosition();
        int heightBefore = host.find("main_welvanex_player").getHeight();
        host.rotate();
        assertTrue(screen().contains("fragment: WelvanexMediaPlayerFragment"));
        assertEquals(cdn + "mix-stage/archive.m3u8", mPlayer.stream());
        assertTrue(host.find("main_welvanex_player").getHeight() > heightBefore);
        host.settle(1000);
        assertTrue(mPlayer.front().getCurrentPosition() > beforeTurning);
    }

    /**
     * Job: status callbacks. A live event with an overlay widget: the app hears that the player
     * plays over a mobile network and that the live stream plays (its LIVE badge), and the
     * widget's page hears the stream's metadata and asks the player which stream plays.
     */
    @Test
    public void theAppAndTheWidgetPageHearThePlayer() throws Exception {
        JsonObject v1 = PlayerScreen.video("v1");
        v1.addProperty("op_status", "in-progress");
        v1.addProperty("media_start_time", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                .withZone(ZoneOffset.UTC).format(Instant.now().minusSeconds(90)));
        String page = AppHost.server().baseUrl() + "/cdn/data/widgets/score.html";
        v1.add("widgets", JsonParser.parseString("[{\"id\": \"score\", \"type\": \"overlay\", \"url\": \"" + page
                + "\", \"addons\": {\"showon_stream\": [\"vod\"]}}]"));
        signIn("1");
        host.start();
        mPlayer.join("Jazz Live");
        mPlayer.waitForPlayback();
        assertEquals(AppHost.server().baseUrl() + "/cdn/vss/media-v1/vod/live.m3u8", mPlayer.stream());

        host.until(() -> host.find("LIVE") != null, 10000);
        assertNotNull(host.find("Cellular network"));

        WebView widget = (WebView) mPlayer.overlays().getChildAt(0);
        assertTrue(widget.isShown());
        ShadowWebView shadow = shadowOf(widget);
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith(page + "?event_id=1001&sdk_key="));
        host.until(() -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains("onPlayerEvent(\"metadata\""), 10000);
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\\\"event_id\\\":\\\"1001\\\",\\\"stream\\\":\\\"vod\\\""));

        Object bridge = shadow.getJavascriptInterface("WelvanexPlayer");
        Method getStreamName = bridge.getClass().getMethod("getStreamName");
        getStreamName.setAccessible(true);
        assertEquals("vod", getStreamName.invoke(bridge));
    }

    /**
     * Job: the video pipeline. A multi-camera event starting on its mixed stream: the hotspot of
     * the other camera is drawn over the video, and tapping it switches to that camera; the CDN's
     * failover notice reaches the app's player.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the hotspots are found in the pixels drawn
    public void tappingAHotspotSwitchesToItsCamera() throws Exception {
        PlayerScreen.video("v1").addProperty("failover_event_id", "1002");
        String cdn = playTheStageCameraWithHotspots();
        float[] hotspot = mPlayer.hotspot();
        mPlayer.tapAt(hotspot[0], hotspot[1], () -> !(cdn + "mix-stage/archive.m3u8").equals(mPlayer.stream()));
        host.until(() -> (cdn + "piano/archive.m3u8").equals(mPlayer.stream()), 10000);
        mPlayer.waitForPlayback();
        assertFalse(mPlayer.shows("welvanexVideoView_clickableSurfaceView"));

        host.until(() -> failoverHeard(), 25000);
    }

    /**
     * Job: the video pipeline. A finger held on the other camera's hotspot while the stream's next
     * hotspot packet arrives (one a second) still switches to that camera when it lifts.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the hotspots are found in the pixels drawn
    public void aHotspotHeldAcrossAPacketSwitchesToItsCamera() throws Exception {
        String cdn = playTheStageCameraWithHotspots();
        float[] hotspot = mPlayer.hotspot();
        mPlayer.pressAt(hotspot[0], hotspot[1], 1500, () -> !(cdn + "mix-stage/archive.m3u8").equals(mPlayer.stream()));
        host.until(() -> (cdn + "piano/archive.m3u8").equals(mPlayer.stream()), 10000);
    }

    /**
     * Jazz Live's video with three cameras and their hotspots, joined and playing the stage mix
     * until a hotspot shows; gives the CDN's address of the streams.
     */
    private String playTheStageCameraWithHotspots() throws Exception {
        JsonObject v1 = PlayerScreen.video("v1");
        v1.add("streams", JsonParser.parseString("[{\"name\": \"mix-stage\", \"source_id\": 3},"
                + " {\"name\": \"stage\", \"source_id\": 1}, {\"name\": \"piano\", \"source_id\": 2}]"));
        v1.addProperty("show_pips", true);
        // no controls: at playback start they would cover the hotspot
        v1.addProperty("show_controls", false);
        signIn("1");
        host.start();
        mPlayer.join("Jazz Live");
        mPlayer.waitForPlayback();
        String cdn = AppHost.server().baseUrl() + "/cdn/vss/media-v1/";
        assertEquals(cdn + "mix-stage/archive.m3u8", mPlayer.stream());

        host.until(() -> mPlayer.hotspot() != null, 10000);
        return cdn;
    }

    private static boolean failoverHeard() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WelvanexMediaPlayerFragment");
        for (ShadowLog.LogItem item : logs) {
            if (item.msg.contains("(onFailover)")) {
                return true;
            }
        }
        return false;
    }

    /** Job: player stats. The player's sample reaches the CStats intake. */
    @Test
    public void thePlayersStatsReachTheCStatsIntake() throws Exception {
        signIn("1");
        host.start();
        mPlayer.join("Jazz Live");
        mPlayer.waitForPlayback();

        host.until(() -> !AppHost.server().store().table("cstats_samples").all().isEmpty(), 10000);
        JsonObject sample = AppHost.server().store().table("cstats_samples").all().get(0);
        assertEquals("1001", sample.get("eid").getAsString());
        assertEquals("1", sample.get("chid").getAsString());
        assertEquals("vod", sample.get("sn").getAsString());
        assertEquals("playing", sample.get("pstate").getAsString());
        assertEquals("arch", sample.get("mtype").getAsString());
        assertEquals(0, sample.get("ec").getAsInt());
        assertTrue(sample.get("ms").getAsString().endsWith("/cdn"));
    }
}
