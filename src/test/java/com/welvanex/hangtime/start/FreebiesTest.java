package com.welvanex.hangtime.start;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.activity.FreebiesInfoActivity;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: share the app from the drawer: "Refer a friend" leads to the freebies screen, whose invite
 * puts a Branch link made for the user, to the home page, on the share sheet.
 */
public class FreebiesTest extends AppTest {

    @Test
    public void theFreebiesScreenSharesTheAppLink() throws Exception {
        signIn("1");
        host.start();
        host.tap("slidein_menu_button");
        host.tap("Refer a friend");
        host.tap("refer_friend_invite_button");
        assertEquals(screen(), FreebiesInfoActivity.class, host.current().getClass());

        host.tap("freebies_info_button_send_invite");
        host.settle(500);

        String shared = screen();
        JsonObject link = AppHost.server().store().table("branch_links").first(l -> "page".equals(l.getAsJsonObject("data").get("ht_type").getAsString()));
        assertTrue(shared, link != null && shared.contains("outside the app: Intent { act=android.intent.action.SEND")
                && shared.contains(link.get("url").getAsString()));
        JsonObject data = link.getAsJsonObject("data");
        assertEquals(link.toString(), "home", data.get("ht_content").getAsString());
        assertEquals(link.toString(), "1", data.get("ht_sender").getAsString());
    }
}
