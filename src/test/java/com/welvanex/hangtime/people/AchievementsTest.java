/*
 * Signs in as seeded user 1, searches friends for "bob", opens the profile through the result's
 * avatar, checks two achievements in its grid, then taps one and checks its page.
 */
package com.welvanex.hangtime.people;

import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * Job: a profile's achievements grid and one achievement's page.
 */
public class AchievementsTest extends AppTest {

    @Test
    public void anAchievementFromTheGridOpensItsPage() throws Exception {
        signIn("1");
        host.start();
        host.tap("Friends");
        host.type("friends_search_text", "bob");
        // Gives the search answer time to arrive before the avatar is tapped.
        host.settle(1000);
        host.tap("user_item_avatar");
        host.settle(1500);
        String grid = screen();
        assertTrue(grid, grid.contains("achievement_item_name: Social Butterfly"));
        assertTrue(grid, grid.contains("achievement_item_name: Host"));

        // Taps by the shown name, the same text the grid check matched.
        host.tap("Social Butterfly");

        String page = screen();
        assertTrue(page, page.contains("fragment: AchievementFragment"));
        assertTrue(page, page.contains("achievement_name: Social Butterfly"));
        assertTrue(page, page.contains("achievement_description: Make a friend."));
    }
}
