package com.welvanex.hangtime.people;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.host.AppHost;
import com.welvanex.hangtime.host.AppTest;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: change my avatar: pick a picture, crop it, upload it; the menu's header shows the new one.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeAvatarTest extends AppTest {

    @Test
    public void aPickedAndCroppedPictureBecomesMyAvatarInTheHeader() throws Exception {
        signIn("1");
        host.start();
        String before = AppHost.server().store().table("users").get("1").get("profile_image").getAsString();

        host.tap("slidein_menu_button");
        host.tap("Settings");
        host.tap("profile_avatar_edit");
        host.tap("change_image_gallery");
        // the picker answers with the host's picture; the crop screen shows it
        host.tap("Crop");
        host.settle(1500);

        JsonObject me = AppHost.server().store().table("users").get("1");
        String after = me.get("profile_image").getAsString();
        assertNotEquals(before, after);
        assertTrue(after, after.endsWith(".jpg"));

        host.back();
        host.tap("slidein_menu_button");
        host.settle(1000);
        int shown = centerColor(host.current().findViewById(R.id.user_avatar));
        // the host's picture is a plain rgb(40, 120, 200)
        assertTrue(Integer.toHexString(shown), Math.abs(Color.red(shown) - 40) < 8
                && Math.abs(Color.green(shown) - 120) < 8 && Math.abs(Color.blue(shown) - 200) < 8);
    }

    private static int centerColor(ImageView view) {
        Drawable drawable = view.getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 64, 64);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(32, 32);
    }
}
