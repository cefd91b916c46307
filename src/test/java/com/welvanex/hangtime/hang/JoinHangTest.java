/*
 * Signs in as bob and joins Alice's Hang through HangSteps. It then checks the hang screen, and
 * the member drawer opened from the member count, against the users rows in the backend store. The
 * second test first adds member rows to the store, then scrolls the drawer's list to make it load
 * page after page.
 */
package com.welvanex.hangtime.hang;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job: tapping a hang joins it; the member list drawer shows who is in it. */
public class JoinHangTest extends AppTest {

    @Test
    public void tappingAHangJoinsItAndTheDrawerShowsItsMembers() throws Exception {
        signIn("2");
        // the backend's heartbeat interval for this hang, short so that the test needn't wait 15 s
        AppHost.server().store().table("hangs").get("201").addProperty("polling_interval", "1");
        host.start();

        String screen = HangSteps.join(host, "Private", "Alice's Hang");

        // Right after joining only bob is counted. The screen shows the player fragment, the video
        // view and the chat area with alice's message.
        assertTrue(screen, screen.contains("hang_member_count: 1"));
        assertTrue(screen, screen.contains("fragment: WelvanexMediaPlayerFragment"));
        assertNotNull(screen, host.find("hang_video"));
        assertTrue(screen, screen.contains("fragment: TossAreaFragment"));
        assertTrue(screen, screen.contains("chat_message: alice  See you at 9"));
        JsonObject bob = AppHost.server().store().table("users").get("2");
        assertEquals("201", bob.get("current_hang_id").getAsString());

        // Alice joins on the backend, and the 1 s heartbeat brings the count to 2.
        host.as("1", "POST", "/thor/hangs/join/", "{\"hang_id\":\"201\"}");
        HangSteps.waitFor(host, "hang_member_count: 2", 5000);

        host.tap("hang_member_count");
        screen = HangSteps.waitFor(host, "user_name: alice", 5000);
        assertTrue(screen, screen.contains("fragment: AvatarsFragment"));
        assertTrue(screen, screen.contains("user_name: bob"));
    }

    /** A hang with more members than a page lists each of them once, a page at a time. */
    @Test
    public void aDrawerOfMoreThanAPageListsEachMemberOnce() throws Exception {
        // Adds guests 901 to 924 as members of hang 201, each with a last_heartbeat far ahead of
        // the clock.
        for (int i = 1; i <= 24; i++) {
            JsonObject guest = new JsonObject();
            guest.addProperty("id", String.valueOf(900 + i));
            guest.addProperty("username", "guest" + i);
            guest.addProperty("current_hang_id", "201");
            guest.addProperty("last_heartbeat", Long.MAX_VALUE / 2);
            AppHost.server().store().table("users").insert(guest);
        }
        signIn("2");
        host.start();
        HangSteps.join(host, "Private", "Alice's Hang");

        host.tap("hang_member_count");
        HangSteps.waitFor(host, "user_name: guest", 5000);
        RecyclerView list = (RecyclerView) host.find("avatars_recycler_view");
        // Scrolls to the end five times, with 500 ms pauses in which the next page can load. A
        // final count of 25 means no member was repeated or missed.
        for (int i = 0; i < 5; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            host.settle(500);
        }
        // the 24 guests and bob
        assertEquals(25, list.getAdapter().getItemCount());
    }
}
