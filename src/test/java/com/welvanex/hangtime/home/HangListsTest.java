package com.welvanex.hangtime.home;

import android.graphics.Rect;
import android.view.View;

import com.welvanex.hangtime.activity.HangsContainerActivity;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: the home screen lists the public and the private hangs from the backend, in two tabs.
 */
public class HangListsTest extends AppTest {

    @Test
    public void homeListsPublicAndPrivateHangsInTwoTabs() throws Exception {
        signIn("1");
        host.start();

        assertEquals(HangsContainerActivity.class, host.current().getClass());
        // the public tab: the featured hangs
        assertTrue(screen(), onScreen("Jazz Live"));
        assertTrue(screen(), onScreen("Staff Picks"));
        assertFalse(screen(), onScreen("World Stage"));
        assertFalse(screen(), onScreen("Alice's Hang"));

        host.tap("Private");
        host.settle(500);

        // the private tab: the user's own hang, then the hangs the user may enter
        assertTrue(screen(), onScreen("Alice's Hang"));
        assertTrue(screen(), onScreen("Bob's Hang"));
        assertFalse(screen(), onScreen("Carol's Hang"));
        assertFalse(screen(), onScreen("Jazz Live"));
        assertTrue(screen(), onScreen("My hang settings"));
    }

    /** Whether a view showing this text is on the screen (the other tab's page lies beside it). */
    private boolean onScreen(String text) {
        View view = host.find(text);
        return view != null && view.getGlobalVisibleRect(new Rect());
    }
}
