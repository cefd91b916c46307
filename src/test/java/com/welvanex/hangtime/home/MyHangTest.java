package com.welvanex.hangtime.home;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.activity.HangsContainerActivity;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: create my hang from the home screen (an empty name is refused), rename it, change its
 * style, invite a friend to it and delete it.
 */
public class MyHangTest extends AppTest {

    @Test
    public void createRenameRestyleInviteAndDeleteMyHang() throws Exception {
        Store.Table hangs = AppHost.server().store().table("hangs");
        // erin (5) has no hang of her own; bob (2) is her friend
        JsonObject friends = new JsonObject();
        // An accepted request from 5 to 2 makes bob a friend of erin's who is not in her hang,
        // which is what the invite button later needs.
        friends.addProperty("sender", "5");
        friends.addProperty("recipient", "2");
        friends.addProperty("status", "Accepted");
        AppHost.server().store().table("friend_requests").insert(friends);
        signIn("5");
        host.start();

        host.tap("Private");
        host.tap("Create my hang");
        // A name of only spaces must count as empty: the dialog shows and no hang owned by "5" is
        // stored.
        host.type("hang_settings_name", "  ");
        host.tap("hang_settings_create");
        assertTrue(screen(), screen().contains("dialog_message: Please enter a name for your hang."));
        host.tap("OK");
        assertNull(hangs.first(h -> "5".equals(h.get("owner_id").getAsString())));

        // made outside the guide, the hang has no channel: the backend puts it on one
        host.type("hang_settings_name", "Erin's Place");
        host.tap("hang_settings_create");
        host.settle(1500);
        // The first row owned by "5"; the test expects channel "1" although the user picked none.
        JsonObject hang = hangs.first(h -> "5".equals(h.get("owner_id").getAsString()));
        assertNotNull(hang);
        assertEquals("1", hang.get("channel_id").getAsString());
        assertEquals(HangsContainerActivity.class, host.current().getClass());
        assertTrue(screen(), screen().contains("hang_name: Erin's Place"));
        // Entering the hang may raise the cellular notice, which is closed only when it shows.
        host.closeCellularNotice();

        // Back to the hang list, where the Private tab leads to this hang's settings.
        host.tap("Hangs");
        host.tap("Private");
        host.tap("My hang settings");
        host.tap("hang_settings_edit_name");
        host.type("new_hang_name", "Erin's Den");
        host.tap("continue_btn");
        assertTrue(screen(), screen().contains("hang_settings_title: Erin's Den"));
        // Reads the row found after creation and expects it to carry the new name.
        assertEquals("Erin's Den", hang.get("name").getAsString());

        host.tap("Neon");
        // Tapping the "Neon" style is expected to set style_id to "2".
        assertEquals("2", hang.get("style_id").getAsString());

        host.tap("nonmember_friend_invite_button");
        String screen = screen();
        assertTrue(screen, screen.contains("toast: bob has been invited to Erin's Den."));
        assertTrue(screen, screen.contains("nonmember_friend_invited_label: Invited"));
        boolean invited = false;
        // With |=, the flag stays true once any entry of the invited array is bob's id "2".
        for (JsonElement id : hang.getAsJsonArray("invited")) {
            invited |= "2".equals(id.getAsString());
        }
        assertTrue(hang.toString(), invited);

        host.tap("hang_settings_delete");
        assertTrue(screen(), screen().contains("dialog_message: Delete Erin's Den? Everyone in it leaves the hang."));
        host.tap("dialog_positive_button");
        screen = screen();
        assertTrue(screen, screen.contains("toast: Your hang has been deleted."));
        assertEquals(HangsContainerActivity.class, host.current().getClass());
        assertTrue(screen, screen.contains("hang_management_my_hang_button: Create my hang"));
        // After the deletion, looking up the hang's id finds no row.
        assertNull(hangs.get(hang.get("id").getAsString()));
    }
}
