package com.welvanex.hangtime.hang;

import android.view.View;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.host.AppHost;

import java.util.function.BooleanSupplier;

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
        View name = host.find(hangName);
        if (name == null) {
            throw new IllegalStateException("no hang " + hangName + " in the list\n" + host.describe());
        }
        ((View) name.getParent()).findViewById(R.id.hang_item_join_button).performClick();
        String screen = waitFor(host, "hang_name: " + hangName, 10_000);
        host.settle(500);
        if (host.find("dialog_positive_button") != null) {
            host.tap("dialog_positive_button");
        }
        return screen;
    }

    /** Lets the app run until the condition holds. */
    static void until(AppHost host, String what, BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("never: " + what + "\n" + host.describe());
            }
            host.settle(100);
        }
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
