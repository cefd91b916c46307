package com.welvanex.hangtime.people;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;
import com.welvanex.hangtime.host.HostPushService;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: a signed-in device registers its push token with the backend, and unregisters it when the
 * user logs out.
 */
public class PushRegistrationTest extends AppTest {

    @Test
    public void theDeviceRegistersItsPushTokenAndUnregistersOnLogout() throws Exception {
        signIn("1");
        host.start();
        host.settle(1000);

        String token = HostPushService.token();
        assertNotNull(token);
        JsonObject device = AppHost.server().store().table("devices").first(d -> token.equals(d.get("registration_id").getAsString()));
        assertNotNull(device);
        assertEquals("1", device.get("user_id").getAsString());
        assertEquals("Android", device.get("type").getAsString());

        host.tap("slidein_menu_button");
        host.tap("Settings");
        host.tap("user_page_logout_button");
        host.settle(1500);

        assertTrue(screen(), AppHost.server().store().table("devices").all().isEmpty());
    }
}
