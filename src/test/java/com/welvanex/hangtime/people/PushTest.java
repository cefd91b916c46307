package com.welvanex.hangtime.people;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: a push message delivered to the messaging service posts the system notification the app
 * builds for it.
 */
public class PushTest extends AppTest {

    @Test
    public void aFriendRequestPushPostsAFriendsNotification() throws Exception {
        signIn("1");
        host.start();
        // dave asks alice to be friends; the backend's push carries the request it made
        String answer = host.as("4", "POST", "/thor/friend_requests/", "{\"sender\":\"4\",\"recipient\":\"1\"}");
        String friendRequest = answer.substring(answer.indexOf(' ') + 1);

        Map<String, String> data = new HashMap<>();
        data.put("type", "friend_request");
        data.put("friend_request", friendRequest);
        host.push(data);

        NotificationManager manager = (NotificationManager) host.application().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New friend request", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("dave sent you a friend request", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("HangTimeFriendsChannel", notification.getChannelId());
    }
}
