/*
 * Joins a hang as bob through HangSteps and leaves it in four ways: back, the Hangs tab, a ban set
 * on the backend row, or a delete made as another user. After each, it waits for the lists' Join
 * button and checks the hang's name is gone. For the two leaves bob makes himself, it also waits
 * until the backend drops his current_hang_id.
 */
package com.welvanex.hangtime.hang;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: leaving a hang (back, the Hangs tab, or the backend deleting the hang or putting the user
 * out of it) returns to the hang lists.
 */
public class LeaveHangTest extends AppTest {

    @Test
    public void backOrTheHangsTabLeavesTheHang() throws Exception {
        signIn("2");
        host.start();
        // Bob's users row, polled after each leave for current_hang_id.
        JsonObject bob = AppHost.server().store().table("users").get("2");

        HangSteps.join(host, "Private", "Alice's Hang");
        host.back();
        // A Join button on screen shows the hang lists are back.
        String screen = HangSteps.waitFor(host, "hang_item_join_button: Join", 5000);
        assertFalse(screen, screen.contains("hang_name: Alice's Hang"));
        host.until(() -> !bob.has("current_hang_id"), 5000);

        HangSteps.join(host, "Public", "Late Night Jazz");
        host.tap("Hangs");
        screen = HangSteps.waitFor(host, "hang_item_join_button: Join", 5000);
        assertFalse(screen, screen.contains("hang_name: Late Night Jazz"));
        host.until(() -> !bob.has("current_hang_id"), 5000);
    }

    @Test
    public void theBackendPuttingTheUserOutOrDeletingTheHangReturnsToTheLists() throws Exception {
        signIn("2");
        // the backend's heartbeat interval for these hangs, short so that the test needn't wait 15 s
        AppHost.server().store().table("hangs").get("201").addProperty("polling_interval", "1");
        AppHost.server().store().table("hangs").get("150").addProperty("polling_interval", "1");
        host.start();

        HangSteps.join(host, "Private", "Alice's Hang");
        // Adding bob's id to the hang row's banned array puts him out, which ends with the toast.
        JsonArray banned = new JsonArray();
        banned.add("2");
        AppHost.server().store().table("hangs").get("201").add("banned", banned);
        String screen = HangSteps.waitFor(host, "toast: You are no longer in this hang.", 5000);
        assertTrue(screen, screen.contains("hang_item_join_button: Join"));
        assertFalse(screen, screen.contains("hang_name: Alice's Hang"));

        HangSteps.join(host, "Public", "Staff Picks");
        // User 6 deletes hang 150 on the backend; the app ends it with the same toast.
        host.as("6", "POST", "/thor/hangs/delete/", "{\"hang_id\":\"150\"}");
        screen = HangSteps.waitFor(host, "toast: You are no longer in this hang.", 5000);
        assertTrue(screen, screen.contains("hang_item_join_button: Join"));
        assertFalse(screen, screen.contains("hang_name: Staff Picks"));
    }
}
