/*
 * Walks a signed-out first start through phone sign-in to the hangs home. It checks that the
 * backend made a user with that number, then restarts to show that the session carries over.
 */
package com.welvanex.hangtime.start;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.activity.HangsContainerActivity;
import com.welvanex.hangtime.activity.auth.WelcomeActivity;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job: the first start signed out, sign-in with a phone number, and the next start. */
public class FirstStartTest extends AppTest {

    @Test
    public void signsInWithAPhoneNumberAndTheNextStartGoesHome() {
        host.start();
        assertEquals(screen(), WelcomeActivity.class, host.current().getClass());

        host.tap("welcome_get_started_button");
        host.tap("choose_mobile_verificationbtn");
        // The number is typed with spaces, yet the user row found below holds it as +15551234567,
        // without them.
        host.type("enter_number_edit", "+1 555 123 4567");
        host.tap("enter_number_continue_button");
        // The settle lets the sign-in requests finish before the screen's class is read.
        host.settle(1500);

        assertEquals(screen(), HangsContainerActivity.class, host.current().getClass());
        assertTrue(screen(), screen().contains("hang_item_name: Jazz Live"));
        JsonObject user = AppHost.server().store().table("users").first(u -> "+15551234567".equals(u.get("phone").getAsString()));
        assertNotNull("the sign-in made the user", user);

        // A stop then a start is a cold restart; landing on the hangs screen again shows the
        // sign-in was kept.
        host.stop();
        host.start();
        assertEquals(screen(), HangsContainerActivity.class, host.current().getClass());
    }
}
