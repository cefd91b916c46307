/*
 * Opens Settings from the slide-in menu and logs out, then checks that both the current screen and
 * a later restart land on Welcome.
 */
package com.welvanex.hangtime.start;

import com.welvanex.hangtime.activity.auth.WelcomeActivity;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: settings, and logout back to Welcome. */
public class LogoutTest extends AppTest {

    @Test
    public void logoutInSettingsReturnsToWelcome() throws Exception {
        signIn("1");
        host.start();
        host.tap("slidein_menu_button");
        host.tap("Settings");
        assertTrue(screen(), screen().contains("fragment: ProfileFragment"));

        host.tap("user_page_logout_button");
        assertEquals(screen(), WelcomeActivity.class, host.current().getClass());

        // The restart shows that the signed-out state was kept, not just the screen changed.
        host.stop();
        host.start();
        assertEquals(screen(), WelcomeActivity.class, host.current().getClass());
    }
}
