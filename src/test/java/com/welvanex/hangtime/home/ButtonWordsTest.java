package com.welvanex.hangtime.home;

import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: a button whose placeholder art has no word shows one on it, and only while the button
 * shows.
 */
public class ButtonWordsTest extends AppTest {

    @Test
    public void placeholderButtonsShowTheirWordsWhileTheyShow() throws Exception {
        signIn("1");
        host.start();
        String screen = screen();
        assertTrue(screen, screen.contains("slidein_menu_button_word: Menu"));
        // the hang list hides the round chat button, and its word with it
        assertFalse(screen, screen.contains("fab_chat_word"));

        host.tapIn("Jazz Live", "hang_item_join_button");
        host.until(() -> screen().contains("fab_chat_word: Chat"), 10_000);
        host.closeCellularNotice();
        assertTrue(screen(), screen().contains("fab_left_word: Activities"));
        host.tap("fab_chat");
        screen = screen();
        assertTrue(screen, screen.contains("chat_input_emote_button_word: Emotes"));
        assertTrue(screen, screen.contains("chat_input_send_button_word: Send"));

        host.tap("Guide");
        screen = screen();
        assertTrue(screen, screen.contains("guide_refresh_word: Refresh"));
        assertTrue(screen, screen.contains("modal_container_close_button_word: Close"));
    }
}
