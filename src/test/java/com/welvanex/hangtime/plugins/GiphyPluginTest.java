/*
 * Drives the GIPHY plug-in as user "1" inside "Jazz Live". It opens on trending GIFs, searches
 * "jazz", and posts the first hit with a caption. It then replies to bob's message with the second
 * hit. Each post is checked in the chat and on the jumbotron, and the reply is checked in the
 * backend's tosses table, down to its caption, its GIF and the toss it answers.
 */
package com.welvanex.hangtime.plugins;

import android.view.View;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.host.AppHost;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class GiphyPluginTest extends JoinedHang {

    /** The GIFs of the stand-in's catalog that a search for "jazz" finds. */
    private static final int JAZZ_GIFS = 2;

    /**
     * Read afresh on every call, because the preview list changes as results load.
     */
    private List<View> previews() {
        return views("giphy_preview_recycler_view", "gif_preview");
    }

    @Test
    public void trendingSearchCaptionPostAndReply() throws Exception {
        startInHang("1", "Jazz Live");

        host.tap("fab_left");
        host.tap("GIPHY");
        // Trending must show more than the two search hits, so the later drop to exactly two
        // proves the search replaced the list.
        host.until(() -> previews().size() > JAZZ_GIFS, 5000);
        assertTrue("trending GIFs on open\n" + screen(), previews().size() > JAZZ_GIFS);

        host.type("txt_search", "jazz");
        host.tap("img_search");
        host.until(() -> previews().size() == JAZZ_GIFS, 5000);
        assertEquals(screen(), JAZZ_GIFS, previews().size());

        // The first hit; tap climbs to a clickable parent when the preview itself is not
        // clickable.
        tap(previews().get(0));
        host.type("meme_edit_text", "Bravo");
        host.tap("giphy_post_button");
        host.until(() -> textsIn("jumbotron_container").contains("Bravo"), 5000);
        // The chat shows "posted a GIF" above the caption; the jumbotron shows the poster's name
        // above it.
        assertTrue(screen(), textsIn("hang_chat_messages").contains("posted a GIF\nBravo"));
        assertTrue(screen(), textsIn("jumbotron_container").contains("alice\nBravo"));

        // a reply to bob's toss, with the other GIF the search found
        tap(textView("hang_chat_messages", "Great set tonight"));
        // Tapping bob's message offers this reply action.
        host.tap("Reply with GIPHY");
        tap(previews().get(1));
        host.type("meme_edit_text", "Yes!");
        host.tap("giphy_post_button");
        host.until(() -> textsIn("jumbotron_container").contains("Yes!"), 5000);
        assertTrue(screen(), textsIn("hang_chat_messages").contains("@bob\nYes!"));
        // The jumbotron also shows the text of the message being answered.
        assertTrue(screen(), textsIn("jumbotron_container").contains("Great set tonight"));

        // reference_toss_id can be JSON null on tosses that answer nothing, so it is checked with
        // isJsonNull before getAsString.
        JsonObject reply = AppHost.server().store().table("tosses").first(t -> "giphy".equals(t.get("toss_type").getAsString())
                && "seed-toss-2".equals(t.get("reference_toss_id").isJsonNull() ? null : t.get("reference_toss_id").getAsString()));
        assertNotNull(reply);
        assertEquals("Yes!", reply.getAsJsonObject("toss_data").get("meme_text").getAsString());
        // gif-piano must be the second search hit, the one tapped for the reply.
        assertEquals("gif-piano", reply.getAsJsonObject("toss_data").getAsJsonObject("gif_object").get("id").getAsString());
    }
}
