/*
 * Signs in, starts the app and joins a hang through HangSteps. Each test then drives one action,
 * by tapping or by a call made as another user straight to the backend. Results are checked
 * through toasts and screen labels, and through the hangs and notifications rows in the backend
 * store.
 */
package com.welvanex.hangtime.hang;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs in a hang: rally time announced to the members, the remote grabbed and dropped, a
 * superchat from the backend, and the info button.
 */
public class HangActionsTest extends AppTest {

    @Test
    public void ownerAnnouncesRallyTimeToTheMembers() throws Exception {
        signIn("1");
        host.start();
        HangSteps.join(host, "Private", "Alice's Hang");

        // The rally time action is reached from the member drawer, which opens from the member
        // count.
        host.tap("hang_member_count");
        HangSteps.waitFor(host, "user_name: alice", 5000);
        host.tap("rallytime");
        host.type("dialog_input", "Rally at nine!");
        host.tap("dialog_positive_button");

        HangSteps.waitFor(host, "toast: Your hang members have been notified.", 5000);
        // Looks for a notifications row addressed to user 2 that carries the typed text.
        JsonObject notice = AppHost.server().store().table("notifications")
                .first(row -> "2".equals(row.get("user_id").getAsString()) && row.get("text").getAsString().contains("Rally at nine!"));
        assertNotNull("bob is told", notice);

        // the backend has since moderated alice
        AppHost.server().store().table("users").get("1").addProperty("is_moderated", true);
        // is_moderated is set on user 1 after the first send, so the second announcement is
        // refused and a toast says so instead.
        host.tap("rallytime");
        host.tap("dialog_positive_button");
        HangSteps.waitFor(host, "toast: The announcement was moderated and not sent.", 5000);
    }

    @Test
    public void theRemoteIsGrabbedAndDropped() throws Exception {
        signIn("2");
        host.start();
        HangSteps.join(host, "Private", "Alice's Hang");

        host.tap("Grab remote");
        HangSteps.waitFor(host, "remote_grabbed_me_msg: You have the remote.", 5000);
        // The checks below reread this same row object after each action.
        JsonObject hang = AppHost.server().store().table("hangs").get("201");
        assertEquals("2", hang.get("remote_holder_id").getAsString());

        host.tap("Drop remote");
        HangSteps.waitFor(host, "remote_free_msg: The remote is free.", 5000);
        // Dropping removes the holder field altogether instead of blanking it.
        assertFalse(hang.has("remote_holder_id"));

        // bob takes the remote again, then alice takes it before bob's app hears of it
        host.tap("Grab remote");
        HangSteps.waitFor(host, "remote_grabbed_me_msg: You have the remote.", 5000);
        // Alice joins and grabs the remote directly on the backend, so bob's screen still shows
        // him as holder. His Drop then meets the new state, and the screen names alice as holder.
        host.as("1", "POST", "/thor/hangs/join/", "{\"hang_id\":\"201\"}");
        host.as("1", "POST", "/thor/hangs/201/remote/", "{}");
        host.tap("Drop remote");
        HangSteps.waitFor(host, "remote_grabbed_other_msg: alice has the remote.", 5000);
        assertEquals("1", hang.get("remote_holder_id").getAsString());
    }

    @Test
    public void aSuperchatFromTheBackendShowsItsBanner() throws Exception {
        signIn("2");
        host.start();
        HangSteps.join(host, "Private", "Alice's Hang");

        // Posted as alice on the backend; bob's app learns of it only from the backend and shows
        // the banner text.
        host.as("1", "POST", "/thor/hangs/201/super_chat/", "{\"message\":\"Encore at ten\",\"display_duration\":10}");

        HangSteps.waitFor(host, "superchat_text_msg: Encore at ten", 5000);
    }

    @Test
    public void theInfoButtonShowsTheHangsInfoOrItsChannelPlaylist() throws Exception {
        signIn("2");
        host.start();

        HangSteps.join(host, "Private", "Alice's Hang");
        // In a private hang the info button opens the hang's info dialog with owner and
        // description. After switching to a channel's public hang, the same button opens that
        // channel's playlist.
        host.tap("hang_playlist");
        String screen = HangSteps.waitFor(host, "dialog_title: Hang info", 5000);
        assertTrue(screen, screen.contains("alice"));
        assertTrue(screen, screen.contains("Alice and friends"));
        host.back();

        // The Hangs tab leaves Alice's Hang before the public one is joined.
        host.tap("Hangs");
        HangSteps.join(host, "Public", "Late Night Jazz");
        host.tap("hang_playlist");
        screen = HangSteps.waitFor(host, "playlist_title: Late Night Jazz", 5000);
        assertTrue(screen, screen.contains("playlist_item_time: Up now"));
        // the channel's two videos take turns
        assertTrue(screen, screen.contains("playlist_item_title: Midnight Piano") || screen.contains("playlist_item_title: Late Set: Sax Duo"));
    }
}
