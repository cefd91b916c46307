/*
 * Drives the app through links: it makes a referral link by sharing from the drawer and then
 * reopens the app from it. It also opens a hang link after a notification tap, while signed in but
 * stopped, and while signed out. Each test reads the screen dump and the backend store to check
 * where the link landed.
 */
package com.welvanex.hangtime.start;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.activity.HangsContainerActivity;
import com.welvanex.hangtime.activity.auth.WelcomeActivity;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: a shared link opened, signed in and signed out. */
public class DeepLinkTest extends AppTest {

    @Test
    public void theAppsSharedLinkOpensItsPage() throws Exception {
        signIn("1");
        host.start();
        host.tap("slidein_menu_button");
        host.tap("Refer a friend");
        host.tap("refer_friend_invite_button");
        host.tap("freebies_info_button_send_invite");
        host.settle(500);
        String shared = screen();
        // The link row is picked by ht_sender "1", the user signed in above, so the check ties the
        // share sheet's text to the link made for this user.
        JsonObject link = AppHost.server().store().table("branch_links").first(l -> "1".equals(l.getAsJsonObject("data").get("ht_sender").getAsString()));
        String url = link.get("url").getAsString();
        assertTrue(shared, shared.contains("outside the app: Intent { act=android.intent.action.SEND") && shared.contains(url));

        // Stopping first makes the open a fresh start from the link, not a hand-off to the running
        // screen.
        host.stop();
        host.open(url);
        host.settle(1500);

        assertEquals(screen(), HangsContainerActivity.class, host.current().getClass());
        // clicks counts resolutions, so 1 means opening the link looked it up exactly once.
        assertEquals("the link was resolved when opened", 1, link.get("clicks").getAsInt());
    }

    @Test
    public void aHangLinkAfterANotificationTapKeepsTheHangWorking() throws Exception {
        signIn("2");
        host.start();
        // A tapped channel notification puts the app into a hang before the link arrives; the test
        // then checks that chat still sends after the link.
        host.push(Map.of("type", "push_notification_channel", "channel_id", "2"));
        host.tapNotification();
        host.settle(2000);

        host.open("https://links.jazzlive.example/hang/102");
        host.settle(2000);
        assertTrue(screen(), screen().contains("hang_name: Late Night Jazz"));
        // The cellular network notice sits over the hang and would take the tap meant for the chat
        // button.
        host.closeCellularNotice();
        host.tap("fab_chat");
        host.type("chat_input_edit_text", "Still here");
        host.tap("chat_input_send_button");
        // The message shows only after the send's round trip, hence the wait of up to ten seconds.
        host.until(() -> screen().contains("chat_message: bob Still here"), 10_000);
    }

    @Test
    public void aHangLinkWhileNotHangingOpensThatHang() throws Exception {
        signIn("2");
        host.start();
        host.stop();

        host.open("https://links.jazzlive.example/hang/102");
        host.settle(2000);

        assertTrue(screen(), screen().contains("hang_name: Late Night Jazz"));
    }

    @Test
    public void aLinkWhileSignedOutGoesToWelcome() {
        // No signIn here, so no session exists and the link cannot reach the hang.
        host.open("https://links.jazzlive.example/hang/102");
        host.settle(1000);

        assertEquals(screen(), WelcomeActivity.class, host.current().getClass());
    }
}
