/*
 * Checks push token registration against the backend's devices table in two runs. A device online
 * at sign-in registers the push service's token for user "1" as an Android device, and logging out
 * removes it. A device with no active network registers nothing until the network comes back.
 * Connectivity is switched through Robolectric's shadow of ConnectivityManager.
 */
package com.welvanex.hangtime.people;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;
import com.welvanex.hangtime.host.HostPushService;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: a signed-in device registers its push token with the backend, and unregisters it when the
 * user logs out.
 */
public class PushRegistrationTest extends AppTest {

    @Test
    public void theDeviceRegistersItsPushTokenAndUnregistersOnLogout() throws Exception {
        signIn("1");
        host.start();
        // The wait lets the registration reach the server before the table is read.
        host.settle(1000);

        String token = HostPushService.token();
        assertNotNull(token);
        // The row is found by the token itself, so a row for any other token does not count.
        JsonObject device = AppHost.server().store().table("devices").first(d -> token.equals(d.get("registration_id").getAsString()));
        assertNotNull(device);
        assertEquals("1", device.get("user_id").getAsString());
        assertEquals("Android", device.get("type").getAsString());

        host.tap("slidein_menu_button");
        host.tap("Settings");
        host.tap("user_page_logout_button");
        host.settle(1500);

        // Logout must leave the devices table empty; the screen dump is the failure message.
        assertTrue(screen(), AppHost.server().store().table("devices").all().isEmpty());
    }

    /** A device offline at the start keeps trying, and registers once it is back online. */
    @Test
    public void aDeviceOfflineAtTheStartRegistersOnceBackOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) host.application().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network info can be put back later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see itself offline from the first launch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        signIn("1");
        host.start();
        host.settle(2500);
        // After 2.5 seconds offline, nothing may be registered.
        assertTrue(AppHost.server().store().table("devices").all().isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Polls for up to 5000 ms for the first row instead of settling for a fixed time.
        host.until(() -> !AppHost.server().store().table("devices").all().isEmpty(), 5000);
        // The row that appears must carry the service's current token.
        assertEquals(HostPushService.token(), AppHost.server().store().table("devices").all().get(0).get("registration_id").getAsString());
    }
}
