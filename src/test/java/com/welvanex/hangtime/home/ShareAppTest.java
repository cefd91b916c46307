package com.welvanex.hangtime.home;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: share the app from the drawer, through the refer-a-friend and freebies screens: a Branch
 * link made for the user goes to the share sheet.
 */
public class ShareAppTest extends AppTest {

    @Test
    public void referAFriendSharesABranchLink() throws Exception {
        signIn("1");
        host.start();

        host.tap("slidein_menu_button");
        host.tap("Refer a friend");
        host.tap("refer_friend_invite_button");
        host.tap("freebies_info_button_send_invite");
        host.settle(1000);

        String screen = screen();
        Matcher link = Pattern.compile("act=android.intent.action.SEND typ=text/plain.*android.intent.extra.TEXT=[^}]*(https://links\\.jazzlive\\.example/(\\w+))").matcher(screen);
        assertTrue(screen, link.find());
        JsonObject stored = AppHost.server().store().table("branch_links")
                .first(row -> link.group(2).equals(row.get("code").getAsString()));
        assertNotNull(link.group(1), stored);
        // the link leads to the home page, sent by the user
        JsonObject data = stored.getAsJsonObject("data");
        assertEquals(stored.toString(), "home", data.get("ht_content").getAsString());
        assertEquals(stored.toString(), "1", data.get("ht_sender").getAsString());
    }
}
