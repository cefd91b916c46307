package com.welvanex.hangtime.sdk;

import android.content.Context;
import android.net.ConnectivityManager;

import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player's rules for events it cannot play, reached from the app's start: the user joins
 * "Jazz Live", whose channel airs video v1, and the player checks the event with the video CDN.
 */
public class PlayerRulesTest extends AppTest {

    private final PlayerScreen mPlayer = new PlayerScreen(host);

    /** The CDN refuses the viewer's region: the app drops the player and shows the geo-block slate. */
    @Test
    public void anEventOutsideTheViewersRegionShowsTheGeoBlockSlate() throws Exception {
        PlayerScreen.video("v1").addProperty("out_of_region", true);
        signIn("1");
        host.start();
        mPlayer.join("Jazz Live");

        host.until(() -> mPlayer.shows("hang_video_slate"), 10000);
        assertTrue(mPlayer.shows("hang_video_slate_image"));
        assertFalse(screen().contains("WelvanexMediaPlayerFragment"));
        assertNull(mPlayer.front());
    }

    /** An event whose status allows no playback: the app drops the player and shows the plain slate. */
    @Test
    public void anEndedEventShowsTheSlate() throws Exception {
        PlayerScreen.video("v1").addProperty("op_status", "ended");
        signIn("1");
        host.start();
        mPlayer.join("Jazz Live");

        host.until(() -> mPlayer.shows("hang_video_slate"), 10000);
        assertFalse(mPlayer.shows("hang_video_slate_image"));
        assertFalse(screen().contains("WelvanexMediaPlayerFragment"));
    }

    /**
     * A pregame event: the player says so and plays nothing until the event starts; when it
     * starts while the user waits, the player sees it start and plays it.
     */
    @Test
    public void aPregameEventWaitsWithItsMessageThenPlaysOnceItStarts() throws Exception {
        PlayerScreen.video("v1").addProperty("op_status", "pregame");
        signIn("1");
        host.start();
        mPlayer.join("Jazz Live");

        host.until(() -> host.find("The event has not started yet. Playback begins when it does.") != null, 10000);
        host.settle(2000);
        assertTrue(screen().contains("fragment: WelvanexMediaPlayerFragment"));
        assertNull(mPlayer.front());

        PlayerScreen.video("v1").addProperty("op_status", "in-progress");
        PlayerScreen.video("v1").addProperty("media_start_time", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                .withZone(ZoneOffset.UTC).format(Instant.now().minusSeconds(90)));
        host.until(() -> mPlayer.front() != null, 25000);
        mPlayer.waitForPlayback();
    }

    /** Without a network the player starts nothing and the app says so; OK drops the player. */
    @Test
    public void withoutANetworkTheAppSaysSo() throws Exception {
        signIn("1");
        host.start();
        ConnectivityManager connectivity = (ConnectivityManager) host.application().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        mPlayer.join("Jazz Live");

        host.until(() -> host.find("No network connection") != null, 10000);
        assertNull(host.find("Cellular network"));
        host.tap("OK");
        assertFalse(screen().contains("WelvanexMediaPlayerFragment"));
        assertNull(mPlayer.front());
    }
}
