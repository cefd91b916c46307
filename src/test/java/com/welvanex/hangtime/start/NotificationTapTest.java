/*
 * Posts three notifications in turn to a signed-in user and taps each one. It checks that the type
 * field picks the destination: a channel's hang, an invited hang, or the notifications panel.
 */
package com.welvanex.hangtime.start;

import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertTrue;

/** Job: tapping a posted notification routes by its type. */
public class NotificationTapTest extends AppTest {

    @Test
    public void aTappedNotificationRoutesByItsType() throws Exception {
        signIn("1");
        host.start();

        host.push(message("type", "push_notification_channel", "channel_id", "2", "title", "Late Night Jazz is live"));
        host.tapNotification();
        // The settle gives the hang screen time to load its name before the screen is read.
        host.settle(2000);
        assertTrue(screen(), screen().contains("hang_name: Late Night Jazz"));

        host.push(message("type", "invited to hang", "hang_id", "202", "text", "bob invited you to Bob's Hang"));
        host.tapNotification();
        host.settle(2000);
        assertTrue(screen(), screen().contains("hang_name: Bob's Hang"));

        // The friend_request value is itself a JSON string, passed as one entry of the data map.
        host.push(message("type", "friend_request", "friend_request",
                "{\"id\":\"2\",\"sender\":{\"id\":\"3\",\"username\":\"carol\"},\"status\":\"Pending\"}"));
        host.tapNotification();
        host.settle(1000);
        String panel = screen();
        assertTrue(panel, panel.contains("fragment: NotificationsFragment") && panel.contains("sent you a friend request"));
    }

    /**
     * Pairs the arguments into an insertion-ordered map, so their count must be even; an odd count
     * throws ArrayIndexOutOfBoundsException on the last key. For example, ("type", "x", "hang_id",
     * "202") gives {type=x, hang_id=202}.
     */
    private static Map<String, String> message(String... keysAndValues) {
        Map<String, String> data = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }
}
