package com.welvanex.hangtime.host;

import com.google.firebase.iid.FirebaseInstanceId;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The push service's part of the device's instance id (robolectric.properties names this shadow):
 * it hands the app a registration token, and a new one after the instance id is deleted, as the
 * push service does for a registered device.
 */
@Implements(FirebaseInstanceId.class)
public class HostPushService {

    private static String sToken;
    private static int sIssued;

    @Implementation
    protected String getToken() {
        synchronized (HostPushService.class) {
            if (sToken == null) {
                sToken = "host-push-token-" + (++sIssued);
            }
            return sToken;
        }
    }

    @Implementation
    protected void deleteInstanceId() {
        synchronized (HostPushService.class) {
            sToken = null;
        }
    }

    /** The token the device holds now, or null after it was deleted. */
    public static synchronized String token() {
        return sToken;
    }

    @Resetter
    public static synchronized void reset() {
        sToken = null;
        sIssued = 0;
    }
}
