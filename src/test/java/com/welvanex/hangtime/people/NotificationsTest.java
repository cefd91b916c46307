/*
 * Opens the notifications screen from the slide-in menu as user "1" and checks that it lists bob's
 * hang invite and a friend item for carol. It then accepts the friend request and follows the
 * invite's Join. The acceptance is checked in the backend's friend_requests row "2", and the join
 * by the activity and hang name the app then shows.
 */
package com.welvanex.hangtime.people;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: the notifications screen lists the backend's notifications; a friend request is accepted
 * from it and a hang invite joins the hang.
 */
public class NotificationsTest extends AppTest {

    @Test
    public void acceptAFriendRequestAndJoinAnInvitedHangFromTheNotifications() throws Exception {
        signIn("1");
        host.start();
        host.tap("slidein_menu_button");
        host.tap("Notifications");
        host.settle(1000);
        String list = screen();
        assertTrue(list, list.contains("bob invited you to Bob's Hang"));
        assertTrue(list, list.contains("friend_accepted_item_name: carol"));

        // Accept belongs to the friend request item; a confirmation text follows on screen.
        host.tap("Accept");
        host.settle(1000);
        String accepted = screen();
        assertTrue(accepted, accepted.contains("You are now friends"));
        JsonObject request = AppHost.server().store().table("friend_requests").get("2");
        assertEquals("Accepted", request.get("status").getAsString());

        // The longer wait covers the move to another activity.
        host.tap("Join");
        host.settle(2000);
        String hang = screen();
        // The dump names the foreground activity, so this proves the join left the notifications
        // screen.
        assertTrue(hang, hang.contains("activity: com.welvanex.hangtime.activity.HangsContainerActivity"));
        assertTrue(hang, hang.contains("hang_name: Bob's Hang"));
    }
}
