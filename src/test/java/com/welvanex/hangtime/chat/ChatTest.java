/*
 * Drives the app end to end through AppHost. host taps views found by their text or id name, types
 * into fields and polls with until and a timeout in milliseconds, and screen() gives the rendered
 * text the tests assert on. Each test first joins the hang as a given user, then checks both the
 * screen and the rows the server keeps in its store tables. Other members act through host.as,
 * which sends HTTP requests as that user, and hear reads what a member's device gets on a channel.
 */
package com.welvanex.hangtime.chat;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The hang's chat ("tosses"), the jumbotron over the video and the action palette, each run from
 * the app's start in the joined hang "Jazz Live" (hang 101, hosted by user 6) against the stand-in.
 */
public class ChatTest extends AppTest {

    /**
     * The Jazz Live hang's id, used in request paths and in the channel name.
     */
    private static final String HANG = "101";

    /** Starts the app signed in and joins "Jazz Live" from the hang list, as a person would. */
    private void joinJazzLive(String userId) throws Exception {
        signIn(userId);
        host.start();
        host.tapIn("Jazz Live", "hang_item_join_button");
        // Waits for an earlier chat toss from the hang's history to show before dismissing the
        // cellular notice.
        host.until(() -> screen().contains("bob Great set tonight"), 10_000);
        host.closeCellularNotice();
    }

    /** Another member joins the hang and sends a chat toss, from their own device. */
    private void tossAs(String userId, String tossId, String text) throws Exception {
        // The sender joins the hang first; the toss body carries the caller's toss id, which tests
        // use to look the row up in the store.
        host.as(userId, "POST", "/thor/hangs/join", "{\"hang_id\":\"" + HANG + "\"}");
        host.as(userId, "POST", "/thor/hangs/" + HANG + "/toss",
                "{\"toss_type\":\"chat\",\"toss_id\":\"" + tossId + "\",\"toss_text\":\"" + text + "\"}");
    }

    @Test
    public void chatShowsEarlierTossesAndNewOnesAsTheyArrive() throws Exception {
        joinJazzLive("1");
        assertTrue(screen(), screen().contains("hang_name: Jazz Live"));
        assertTrue(screen(), screen().contains("Welcome to Jazz Live!"));

        // User 2 tosses through the server, not the app, so the toss has to reach this screen
        // without any tap.
        tossAs("2", "bob-live-1", "Is everyone hearing the bass?");

        host.until(() -> screen().contains("chat_message: bob Is everyone hearing the bass?"), 10_000);
        String screen = screen();
        // The history toss must come before the new one in the screen text.
        assertTrue(screen, screen.indexOf("bob Great set tonight") < screen.indexOf("Is everyone hearing the bass?"));
    }

    @Test
    public void sendsTextTossAndEmotes() throws Exception {
        joinJazzLive("1");

        host.tap("fab_chat");
        host.type("chat_input_edit_text", "Hello from Alice");
        host.tap("chat_input_send_button");

        // Polls the store until the toss is saved, then checks that its sender is the signed-in
        // user 1.
        host.until(() -> tossWithText("Hello from Alice") != null, 10_000);
        JsonObject sent = tossWithText("Hello from Alice");
        assertEquals("1", sent.get("sender_id").getAsString());
        String screen = screen();
        // Exactly one copy on screen, so the sent toss is not shown twice.
        assertEquals(screen, 1, count(screen, "Hello from Alice"));

        host.tap("chat_input_emote_button");
        ViewGroup emotes = (ViewGroup) host.find("hang_emotes_view");
        // Each view added to the emotes container is recorded, so a non-empty list after the tap
        // means an emote was put on screen.
        List<View> flying = new ArrayList<>();
        emotes.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                flying.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        host.tap("emote_image_view");
        assertFalse("an emote flies over the video", flying.isEmpty());

        // another member's device hears both on the hang's channel
        String[] heard = {""};
        // heard is a one-element array so the lambda can store each reply in it. User 2's device
        // is polled until the reply holds user 1's emote.
        host.until(() -> {
            heard[0] = hear("2", "hang-pn-hang-" + HANG);
            // The text toss, sent before the emote, must be in the same reply.
            return heard[0].contains("\"emote\":{\"author\":{\"id\":\"1\"");
        }, 10_000);
        assertTrue(heard[0], heard[0].contains("\"toss_text\":\"Hello from Alice\""));
    }

    @Test
    public void likesRepliesToAndReportsToss() throws Exception {
        joinJazzLive("1");

        host.tapIn("bob Great set tonight", "like_container");
        // The like must show as 1 beside the toss and also be saved on that toss's row in the
        // store.
        host.until(() -> "1".equals(likeCountOf("bob Great set tonight")), 10_000);
        JsonObject liked = AppHost.server().store().table("tosses").get("seed-toss-2");
        assertEquals(1, liked.get("like_count").getAsInt());
        // another member's like arrives as it happens
        host.as("3", "POST", "/thor/hangs/join", "{\"hang_id\":\"" + HANG + "\"}");
        // User 3's like goes only through the server, so a count of 2 shows it reached this screen
        // without a tap.
        host.as("3", "PUT", "/thor/hangs/" + HANG + "/reaction",
                "{\"reaction_id\":\"r-carol\",\"reference_toss_id\":\"seed-toss-2\",\"reaction_type\":\"like\"}");
        host.until(() -> "2".equals(likeCountOf("bob Great set tonight")), 10_000);

        // Tapping the toss must show a reply prompt naming its sender.
        host.tap("bob Great set tonight");
        assertTrue(screen(), screen().contains("reply_to: Reply to bob"));
        host.tap("btn_reply_chat");
        host.type("chat_input_edit_text", "Agreed!");
        host.tap("chat_input_send_button");
        host.until(() -> screen().contains("@bob Agreed!") && tossWithText("Agreed!") != null, 10_000);
        // The reply is saved pointing at the toss it answers.
        assertEquals("seed-toss-2", tossWithText("Agreed!").get("reference_toss_id").getAsString());

        host.tap("bob Great set tonight");
        host.tap("flag_container");
        host.until(() -> screen().contains("Thanks for the report"), 10_000);
        host.back();

        // two more members report it, and the backend takes it down
        String report = "{\"reason\":\"spam\",\"toss_id\":\"seed-toss-2\",\"hang_id\":\"" + HANG + "\"}";
        // Users 3 and 4 report after user 1, and the toss must then leave the screen.
        host.as("3", "PUT", "/thor/users/2/report", report);
        host.as("4", "PUT", "/thor/users/2/report", report);
        host.until(() -> !screen().contains("Great set tonight"), 10_000);
    }

    @Test
    public void moderatedUserIsToldWhyTheTossWasNotSent() throws Exception {
        // Joins as user 5, whose send must be refused with a notice and never saved.
        joinJazzLive("5");

        host.tap("fab_chat");
        host.type("chat_input_edit_text", "Buy followers here");
        host.tap("chat_input_send_button");

        host.until(() -> screen().contains("Chat paused"), 10_000);
        assertTrue(screen(), screen().contains("You can't chat in this hang for a while."));
        assertEquals(null, tossWithText("Buy followers here"));
    }

    @Test
    public void hostsNewTossIsFeaturedInTheJumbotron() throws Exception {
        joinJazzLive("1");

        // User 6 hosts the hang, so this toss must land in the jumbotron's toss_text view.
        tossAs("6", "host-live-1", "Encore coming up next!");

        host.until(() -> host.find("toss_text") != null, 10_000);
        View text = host.find("toss_text");
        assertEquals("Encore coming up next!", ((TextView) text).getText().toString());
        assertTrue("the jumbotron is on screen", onScreen(text));
        // The featured toss must not also show as a chat row.
        assertFalse("not in the chat\n" + screen(), screen().contains("chat_message: jazzhost  Encore"));

        // liked where it is shown
        host.tapIn("Encore coming up next!", "like_button");
        // The like is done on the jumbotron and must be saved on the toss's row.
        host.until(() -> "1".equals(likeCountOf("Encore coming up next!")), 10_000);
        assertEquals(1, AppHost.server().store().table("tosses").get("host-live-1").get("like_count").getAsInt());
    }

    @Test
    public void tossesOfSendersWithElevenMonikersShowInChatAndInTheJumbotron() throws Exception {
        joinJazzLive("1");
        // Both senders get 11 monikers before tossing, and each toss must still appear.
        giveMonikers("2", 11);
        giveMonikers("6", 11);

        tossAs("2", "bob-badges-1", "So many badges");
        host.until(() -> screen().contains("So many badges"), 10_000);

        // the host's toss is featured in the jumbotron
        tossAs("6", "host-badges-1", "Badges galore!");
        host.until(() -> host.find("toss_text") != null, 10_000);
        assertEquals("Badges galore!", ((TextView) host.find("toss_text")).getText().toString());
    }

    @Test
    public void actionPaletteShowsThePluginsTheAppInfoEnables() throws Exception {
        // the backend's app info enables two of the four plug-ins the app has
        JsonArray plugins = AppHost.server().store().table("app_info").get("1").getAsJsonArray("plugins");
        // Walks from the end so removing index i does not shift entries still to be checked; with
        // four entries it visits 3, 2, 1, 0.
        for (int i = plugins.size() - 1; i >= 0; i--) {
            String name = plugins.get(i).getAsJsonObject().get("name").getAsString();
            if (!name.equals("giphy") && !name.equals("poll")) {
                plugins.remove(i);
            }
        }
        joinJazzLive("1");
        // The GIPHY entry must not be visible until fab_left is tapped.
        assertFalse("the palette starts closed", onScreen(host.find("GIPHY")));

        host.tap("fab_left");

        assertTrue(screen(), onScreen(host.find("GIPHY")));
        assertTrue(screen(), onScreen(host.find("Poll")));
        // Plug-ins removed from the app info must not appear anywhere on screen.
        assertFalse(screen(), screen().contains("YouTube"));
        assertFalse(screen(), screen().contains("Photo"));
    }

    // -------------------------------------------------------------------------------------------

    /** The member has this many chat monikers on the backend. */
    private static void giveMonikers(String userId, int n) {
        JsonArray monikers = new JsonArray();
        for (int i = 0; i < n; i++) {
            monikers.add("VIP");
        }
        // Gson's add sets or replaces chat_monikers on the user's row with n copies of "VIP".
        AppHost.server().store().table("users").get(userId).add("chat_monikers", monikers);
    }

    private static JsonObject tossWithText(String text) {
        // Finds the first toss whose toss_text is a JSON primitive equal to text; rows with no
        // toss_text or a non-primitive one are skipped.
        return AppHost.server().store().table("tosses").first(t -> t.has("toss_text") && t.get("toss_text").isJsonPrimitive()
                && text.equals(t.get("toss_text").getAsString()));
    }

    /** What a member's device subscribed to the channel receives (the events kept since the start). */
    private String hear(String userId, String channel) {
        try {
            // Sends a GET as the user. An IOException is rethrown unchecked, so callers, including
            // the until lambda, declare nothing.
            return host.as(userId, "GET", "/v2/subscribe/sub/" + channel + "/0?tt=1&uuid=" + userId, null);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private String likeCountOf(String text) {
        View shown = host.find(text);
        // Climbs from the view found for the text through its parents and searches each one's
        // subtree for like_count, so the nearest enclosing count wins. It returns null when none
        // is found or no view has the text.
        for (View row = shown; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
            View count = byIdName(row, "like_count");
            if (count != null) {
                return ((TextView) count).getText().toString();
            }
        }
        return null;
    }

    private static View byIdName(View view, String idName) {
        // Matches on the resource entry name of the id, then searches the children depth first.
        if (view.getId() != View.NO_ID) {
            try {
                if (idName.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    return view;
                }
            } catch (RuntimeException e) {
                // an id without a name
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byIdName(group.getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a person sees the view: shown and at least partly inside the window. */
    private static boolean onScreen(View view) {
        // getGlobalVisibleRect is false when no part of the view lies inside the window.
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static int count(String text, String part) {
        int n = 0;
        // Restarts one character after each hit, so overlapping hits count: "aa" occurs twice in
        // "aaa".
        for (int at = text.indexOf(part); at >= 0; at = text.indexOf(part, at + 1)) {
            n++;
        }
        return n;
    }
}
