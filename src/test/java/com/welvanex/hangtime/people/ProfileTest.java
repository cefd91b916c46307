package com.welvanex.hangtime.people;

import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * Job: tap a user's avatar and see their profile (level, points, friends, achievements) as the
 * backend knows it.
 */
public class ProfileTest extends AppTest {

    @Test
    public void tappingAUsersAvatarShowsTheirProfileFromTheBackend() throws Exception {
        signIn("1");
        host.start();
        host.tap("Friends");
        host.type("friends_search_text", "bob");
        host.settle(1000);

        host.tap("user_item_avatar");
        host.settle(1500);

        String screen = screen();
        assertTrue(screen, screen.contains("fragment: UserFragment"));
        assertTrue(screen, screen.contains("user_fragment_username: bob"));
        // bob has 20 + 80 points in the stand-in's seed: level 2, no points into it yet
        assertTrue(screen, screen.contains("user_level_current: Level 2"));
        assertTrue(screen, screen.contains("100\n  Points"));
        // bob's friends are alice and the host
        assertTrue(screen, screen.contains("2\n  Friends"));
        assertTrue(screen, screen.contains("achievement_item_name: Social Butterfly"));
    }
}
