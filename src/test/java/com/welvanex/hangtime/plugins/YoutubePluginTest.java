/*
 * Checks that the YouTube plug-in is refused in the featured "Jazz Live" hang, and that the dialog
 * moves user "1" to their own hang, where a video is picked and played. As user "2", the test then
 * reads the hang's message channel from a time taken before the pick and expects a player_sync
 * message naming the video. A chat toss from user 2 finally shows that the chat feed still takes
 * new messages.
 */
package com.welvanex.hangtime.plugins;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class YoutubePluginTest extends JoinedHang {

    @Test
    public void refusedInAFeaturedHangThenPlayedInMyHang() throws Exception {
        startInHang("1", "Jazz Live");

        // a featured hang, and alice does not hold its remote
        host.tap("fab_left");
        host.tap("YouTube");
        assertTrue(screen(), screen().contains("dialog_message: YouTube videos can only be played in your own hang."));
        host.tap("Go to Alice's Hang");
        host.until(() -> textsIn("hang_name").equals("Alice's Hang"), 10_000);
        assertEquals(screen(), "Alice's Hang", textsIn("hang_name"));

        // what another member of the hang receives from here on
        String time = host.as("2", "GET", "/time/0", null);
        // The time value sits between the first '[' and ']'; it becomes the tt cursor, so the
        // subscribe request starts from that moment.
        String since = time.substring(time.indexOf('[') + 1, time.indexOf(']'));

        host.tap("fab_left");
        host.tap("YouTube");
        // Waits for the video list to load the title before tapping it.
        host.until(() -> host.find("Saxophone Basics in 10 Minutes") != null, 5000);
        host.tap("Saxophone Basics in 10 Minutes");
        host.until(() -> screen().contains("fragment: YouTubeMediaPlayerFragment"), 5000);
        assertTrue(screen(), screen().contains("fragment: YouTubeMediaPlayerFragment"));
        assertTrue(screen(), textsIn("hang_chat_messages").contains("posted a YouTube video"));

        String received = host.as("2", "GET", "/v2/subscribe/YOUR_SUBSCRIBE_KEY_LIVE/hang-pn-hang-201/0?tt=" + since + "&uuid=2", null);
        JsonObject sync = null;
        // The answer has text before its first space, ahead of the JSON body, so the substring
        // removes it before parsing.
        for (JsonElement message : JsonParser.parseString(received.substring(received.indexOf(' ') + 1))
                .getAsJsonObject().getAsJsonArray("m")) {
            JsonObject data = message.getAsJsonObject().getAsJsonObject("d");
            // Each match overwrites sync, so the last player_sync in the batch is the one checked.
            if (data.has("player_sync")) {
                sync = data.getAsJsonObject("player_sync");
            }
        }
        // The raw answer is the failure message, so a miss shows what the channel held.
        assertNotNull(received, sync);
        assertEquals("yt-sax-lesson", sync.get("content_id").getAsString());
        assertEquals("youtube", sync.get("player_type").getAsString());

        // the YouTube toss that came back over the hang's channel left the chat feed working
        host.as("2", "POST", "/thor/hangs/join/", "{\"hang_id\":\"201\"}");
        // A plain chat toss from bob, who has just joined hang 201; its arrival in the chat list
        // shows the feed still handles messages after the YouTube toss.
        host.as("2", "POST", "/thor/hangs/201/toss", "{\"toss_type\":\"chat\",\"toss_id\":\"toss-of-bob\","
                + "\"toss_text\":\"Nice pick\"}");
        host.until(() -> textsIn("hang_chat_messages").contains("Nice pick"), 5000);
        assertTrue(screen(), textsIn("hang_chat_messages").contains("Nice pick"));
    }
}
