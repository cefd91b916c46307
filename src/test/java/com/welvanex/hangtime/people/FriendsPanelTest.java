package com.welvanex.hangtime.people;

import android.widget.EditText;

import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: the friends panel lists the friends who are online, and finds users by name, showing
 * whether a friend request is pending with each.
 */
public class FriendsPanelTest extends AppTest {

    @Test
    public void friendsPanelShowsOnlineFriendsAndFindsUsersWithTheirRequestState() throws Exception {
        signIn("1");
        // bob's app is open: it keeps his status channel alive with his state
        String subscribeKey = AppHost.server().store().table("pubnub_keys").get("1").get("subscribe_key").getAsString();
        String state = URLEncoder.encode("{\"userstatus-2\":{\"user.id\":\"2\",\"user.username\":\"bob\"}}", StandardCharsets.UTF_8);
        host.as("2", "GET", "/v2/presence/sub-key/" + subscribeKey + "/channel/userstatus-2/heartbeat?uuid=2&heartbeat=300&state=" + state, null);
        host.start();

        host.tap("Friends");
        host.settle(1000);
        String online = screen();
        assertTrue(online, online.contains("user_name: bob\n  user_activity: Online"));

        host.type("friends_search_text", "c");
        host.settle(1000);
        String found = screen();
        // carol asked alice to be friends; dave is nobody's friend yet
        assertTrue(found, found.contains("user_name: Carol Clark"));
        assertTrue(found, found.contains("friend_add_button: Pending"));

        host.type("friends_search_text", "dave");
        host.settle(1000);
        host.tap("friend_add_button");
        host.settle(1000);
        String asked = screen();
        assertTrue(asked, asked.contains("user_name: Dave Dunn"));
        assertTrue(asked, asked.contains("friend_add_button: Pending"));
        assertNotNull(AppHost.server().store().table("friend_requests").first(r -> "1".equals(r.get("sender").getAsString())
                && "4".equals(r.get("recipient").getAsString())));
    }

    @Test
    public void clearingTheSearchBeforeItsAnswerLeavesNoResults() throws Exception {
        signIn("1");
        host.start();

        host.tap("Friends");
        host.settle(1000);
        // a quick typist: "dave" typed and wiped out again before the search has answered
        EditText search = (EditText) host.find("friends_search_text");
        search.requestFocus();
        search.setText("dave");
        search.setText("");
        host.settle(1000);
        String cleared = screen();
        assertFalse(cleared, cleared.contains("Dave Dunn"));
    }
}
