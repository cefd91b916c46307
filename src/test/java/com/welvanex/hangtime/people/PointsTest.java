/*
 * Checks the store's point totals and the history list for user "1" against the seeded
 * transactions.
 */
package com.welvanex.hangtime.people;

import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Job: the points store and the points history. */
public class PointsTest extends AppTest {

    @Test
    public void theStoreShowsMyPointsAndTheHistoryListsThem() throws Exception {
        signIn("1");
        host.start();
        host.tap("slidein_menu_button");
        host.tap("Store");
        host.settle(500);
        // alice's seeded transactions: +25, +20, +50 and -30 spent in the store
        String store = screen();
        // Available points sum all four transactions: 25 + 20 + 50 - 30 = 65.
        assertTrue(store, store.contains("redeem_points_available: 65"));
        // Earned points count only the gains: 25 + 20 + 50 = 95, so the store spend lowers what is
        // available but not what was earned.
        assertTrue(store, store.contains("redeem_points_earned: 95"));

        host.tap("redeem_points_history_button");
        host.settle(1500);
        String history = screen();
        assertTrue(history, history.contains("fragment: PointsHistoryFragment"));
        // Each history item shows its title followed by its signed points; the +20 entry is not
        // checked.
        assertTrue(history, history.contains("history_item_title: Store: sticker pack\n  history_item_points: -30"));
        assertTrue(history, history.contains("history_item_title: Trivia win\n  history_item_points: 50"));
        assertTrue(history, history.contains("history_item_title: Host\n  history_item_points: 25"));
    }
}
