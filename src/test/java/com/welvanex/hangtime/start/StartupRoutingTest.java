/*
 * Signs a user in, changes the backend store's answer for that user, then starts the app and
 * checks where startup goes. The outcomes are an update dialog, Welcome with the session dropped,
 * home with the session kept, or phone entry. Each change is made before host.start, so the first
 * requests already see it.
 */
package com.welvanex.hangtime.start;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.activity.HangsContainerActivity;
import com.welvanex.hangtime.activity.auth.WelcomeActivity;
import com.welvanex.hangtime.activity.auth.onboarding_1enterNumberActivity;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;
import com.welvanex.hangtime.manager.AccountManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: a signed-in start, routed by the backend's answer for the user. */
public class StartupRoutingTest extends AppTest {

    @Test
    public void anAppVersionTheBackendNoLongerServesGetsTheUpgradeDialog() throws Exception {
        signIn("1");
        // Raising min_app_version to 2.0.0 is enough to bring up the Update required dialog on
        // start.
        AppHost.server().store().table("app_info").get("1").addProperty("min_app_version", "2.0.0");

        host.start();

        assertTrue(screen(), screen().contains("alertTitle: Update required"));
        host.tap("Update");
        String store = screen();
        assertTrue(store, store.contains("outside the app: Intent { act=android.intent.action.VIEW dat=market://details"));
    }

    @Test
    public void aUserTheBackendNoLongerKnowsIsLoggedOutToWelcome() throws Exception {
        signIn("5");
        // Removing row 5 after signIn leaves the device holding a session the backend no longer
        // knows.
        AppHost.server().store().table("users").remove("5");

        host.start();

        assertEquals(screen(), WelcomeActivity.class, host.current().getClass());
        // Checking AccountManager as well as the screen shows that the session itself was dropped,
        // not only the view.
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void aServerErrorKeepsTheUserSignedIn() throws Exception {
        signIn("1");
        // A setting the stand-in server cannot read makes it answer the user request with a 500.
        AppHost.server().store().table("app_info").get("1").add("min_app_version", new JsonObject());

        host.start();

        // Unlike the unknown user, a failed answer keeps the session and goes home.
        assertEquals(screen(), HangsContainerActivity.class, host.current().getClass());
        assertTrue(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void aUserWithoutAVerifiedPhoneIsAskedForTheNumber() throws Exception {
        // User 4 has no verified phone, so startup sends them to number entry before home.
        signIn("4");

        host.start();

        assertEquals(screen(), onboarding_1enterNumberActivity.class, host.current().getClass());
        // Entering a number there lets the same start continue to the hangs screen.
        host.type("enter_number_edit", "+15550000004");
        host.tap("enter_number_continue_button");
        host.settle(1000);
        assertEquals(screen(), HangsContainerActivity.class, host.current().getClass());
    }
}
