/*
 * Drives an avatar change end to end as user "1": it walks the menu to settings and the gallery
 * picker, confirms the crop, then checks both the backend's users table and the slide-in menu
 * header. The stored profile_image is read before and after, so the test proves the upload
 * replaced it, not just that some value is there.
 */
package com.welvanex.hangtime.people;

import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.MenuSlideinHeaderBinding;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: change my avatar: pick a picture, crop it, upload it; the menu's header shows the new one.
 */
public class ChangeAvatarTest extends AppTest {

    @Test
    public void aPickedAndCroppedPictureBecomesMyAvatarInTheHeader() throws Exception {
        signIn("1");
        host.start();
        // Read before any tap, so the later assertNotEquals compares against the seeded value.
        String before = AppHost.server().store().table("users").get("1").get("profile_image").getAsString();

        host.tap("slidein_menu_button");
        host.tap("Settings");
        host.tap("profile_avatar_edit");
        host.tap("change_image_gallery");
        // the picker answers with the host's picture; the crop screen shows it
        host.tap("Crop");
        // The wait gives the crop and the upload time to reach the server before the store is read
        // again.
        host.settle(1500);

        String after = AppHost.server().store().table("users").get("1").get("profile_image").getAsString();
        assertNotEquals(before, after);
        // The new value is the failure message, so a miss shows what was stored.
        assertTrue(after, after.endsWith(".jpg"));

        host.back();
        host.tap("slidein_menu_button");
        host.settle(1000);
        ImageView avatar = host.current().findViewById(R.id.user_avatar);
        MenuSlideinHeaderBinding header = DataBindingUtil.findBinding(avatar);
        // The URL comes from the header's data-binding view model; endsWith lets the app put a
        // base URL before the stored path.
        String shown = header.getViewModel().getAvatarUrl();
        assertTrue(shown, shown.endsWith(after));
        // A non-null drawable shows the image view received a picture and not only the URL.
        assertNotNull(avatar.getDrawable());
    }
}
