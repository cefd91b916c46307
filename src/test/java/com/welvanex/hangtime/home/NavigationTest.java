/*
 * Signs in as user "1" and opens each drawer item and bottom tab in turn, going back after each.
 * It checks a screen either by its text or by which fragment is visible in ModalContainerActivity.
 * It ends on the home screen, where back asks whether to leave and "Yes" closes the app.
 */
package com.welvanex.hangtime.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvanex.hangtime.activity.HangsContainerActivity;
import com.welvanex.hangtime.activity.ModalContainerActivity;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: the drawer's items and the bottom navigation open their screens; back on the home screen
 * asks whether to leave the app, and leaving closes it.
 */
public class NavigationTest extends AppTest {

    @Test
    public void drawerAndBottomNavigationOpenTheirScreensAndBackAsksToExit() throws Exception {
        signIn("1");
        host.start();

        host.tap("slidein_menu_button");
        // The drawer's header names the signed-in user.
        assertTrue(screen(), screen().contains("user_name: alice"));
        host.tap("Notifications");
        assertOpened("NotificationsFragment");
        assertTrue(screen(), screen().contains("bob invited you to Bob's Hang"));
        host.back();

        host.tap("slidein_menu_button");
        host.tap("Settings");
        assertOpened("ProfileFragment");
        host.back();

        host.tap("slidein_menu_button");
        host.tap("Help");
        String screen = screen();
        // Help asks for a web page: the host reports that intent as outside the app and starts no
        // activity, so no back follows.
        assertTrue(screen, screen.contains("outside the app: Intent { act=android.intent.action.VIEW dat=https://help.example/"));

        host.tap("slidein_menu_button");
        host.tap("My Hang");
        host.settle(1000);
        screen = screen();
        assertTrue(screen, screen.contains("hang_name: Alice's Hang"));
        // The cellular notice does not always show, so it is closed only when its title is on
        // screen.
        if (screen.contains("dialog_title: Cellular network")) {
            // the player's notice about a cellular network, as a person closes it
            host.tap("OK");
        }
        host.tap("Hangs");

        host.tap("Friends");
        assertOpened("FriendsFragment");
        host.back();

        host.tap("Guide");
        assertOpened("GuideFragment");
        host.back();

        assertEquals(HangsContainerActivity.class, host.current().getClass());
        host.back();
        screen = screen();
        assertTrue(screen, screen.contains("dialog_title: Leave the app?"));
        host.tap("Yes");
        // No current activity means the stack is empty and the app has closed.
        assertNull(screen(), host.current());
    }

    /**
     * Passes only when the foreground is ModalContainerActivity and one of its fragments with this
     * simple class name is visible; a hidden fragment of that class does not count.
     */
    private void assertOpened(String fragment) {
        assertEquals(screen(), ModalContainerActivity.class, host.current().getClass());
        boolean shown = false;
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            shown |= f.isVisible() && f.getClass().getSimpleName().equals(fragment);
        }
        assertTrue(screen(), shown);
    }
}
