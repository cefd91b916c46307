/*
 * Walks a user's profile screen through four actions as user "1": a friend request to dave, a
 * report of dave, a hang invite to bob, then unfriending bob. Each user is reached by a name
 * search in the friends tab, and each action is checked both on screen and in the backend's
 * tables. The invite button's label reads Pending after the request and Add again after
 * unfriending.
 */
package com.welvanex.hangtime.people;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: from a profile, send a friend request, report the user, invite a friend to the hang and
 * unfriend.
 */
public class FriendActionsTest extends AppTest {

    @Test
    public void friendRequestReportInviteAndUnfriendFromProfiles() throws Exception {
        signIn("1");
        host.start();
        host.tap("Friends");

        // dave is no friend: ask him, then report him
        host.type("friends_search_text", "dave");
        host.settle(1000);
        host.tap("user_item_avatar");
        host.settle(1000);
        host.tap("fragment_channels_invite_button");
        host.settle(1000);
        // The screen dump is also the failure message of each check, so a miss shows what was
        // shown.
        String pending = screen();
        assertTrue(pending, pending.contains("fragment_channels_invite_button: Pending"));
        // The request must run from user 1 to dave's id 4 and still be Pending.
        assertNotNull(AppHost.server().store().table("friend_requests").first(r -> "1".equals(r.get("sender").getAsString())
                && "4".equals(r.get("recipient").getAsString()) && "Pending".equals(r.get("status").getAsString())));

        host.tap("user_fragment_more_options");
        host.tap("user_options_report");
        host.tap("Yes");
        host.settle(1000);
        String reported = screen();
        assertTrue(reported, reported.contains("We will look into it."));
        // A report row naming dave's id 4 must exist after the Yes.
        assertNotNull(AppHost.server().store().table("reports").first(r -> "4".equals(r.get("user_id").getAsString())));
        host.tap("OK");
        // Back leaves dave's profile for the friends search, where bob is looked up next.
        host.back();

        // bob is a friend: invite him to my hang, then unfriend him
        host.type("friends_search_text", "bob");
        host.settle(1000);
        host.tap("user_item_avatar");
        host.settle(1000);
        // The button's label carries the name of alice's own hang.
        host.tap("Invite to Alice's Hang");
        host.settle(1000);
        String invited = screen();
        assertTrue(invited, invited.contains("toast: bob has now been invited to the hang: Alice's Hang"));
        // Bob is user 2; the notification's text names the inviter and the hang.
        assertNotNull(AppHost.server().store().table("notifications").first(n -> "2".equals(n.get("user_id").getAsString())
                && "alice invited you to Alice's Hang".equals(n.get("text").getAsString())));

        // Tapping the avatar again reopens bob's profile, whose options hold the remove action.
        host.tap("user_item_avatar");
        host.settle(1000);
        host.tap("user_fragment_more_options");
        host.tap("user_options_remove");
        host.tap("Yes");
        host.settle(1000);
        // Friend request row "1" must still exist after unfriending, with its status turned to
        // Unfriended; a removed row would make get return null here.
        JsonObject friendship = AppHost.server().store().table("friend_requests").get("1");
        assertEquals("Unfriended", friendship.get("status").getAsString());
        String unfriended = screen();
        // Once unfriended, bob's profile offers Add again.
        assertTrue(unfriended, unfriended.contains("fragment_channels_invite_button: Add"));
    }
}
