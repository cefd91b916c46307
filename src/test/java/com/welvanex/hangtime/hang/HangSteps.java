package com.welvanex.hangtime.hang;

import com.welvanex.hangtime.host.AppHost;

/**
 * Steps the hang tests share: joining a hang from the home screen's lists as a person does, and
 * waiting until the screen shows something.
 */
final class HangSteps {

    private HangSteps() {
    }

    /**
     * Opens the tab ("Public" or "Private") and taps Join on the row of the hang with this name;
     * on a cellular network the player's warning is acknowledged.
     */
    static String join(AppHost host, String tab, String hangName) {
        host.tap(tab);
        host.tapIn(hangName, "hang_item_join_button");
        String screen = waitFor(host, "hang_name: " + hangName, 10_000);
        host.settle(500);
        host.closeCellularNotice();
        return screen;
    }

    /** Lets the app run until the screen shows the text; gives that screen. */
    static String waitFor(AppHost host, String text, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        String screen;
        do {
            host.settle(100);
            screen = host.describe();
            if (screen.contains(text)) {
                return screen;
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("the screen never showed \"" + text + "\"; it shows:\n" + screen);
    }
}
