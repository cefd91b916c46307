/*
 * Posts a photo as user "1" in "Jazz Live": the picked picture is previewed, opened in the cropper
 * activity, cropped, captioned and posted. The test checks that the chat and the jumbotron show
 * the caption, and that the stored toss's original image has a 16:9 shape. It also checks that
 * both its original and still URLs lead to objects in the backend's s3_objects table.
 */
package com.welvanex.hangtime.plugins;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.host.AppHost;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class PhotoPluginTest extends JoinedHang {

    @Test
    public void pickCropCaptionAndPost() throws Exception {
        startInHang("1", "Jazz Live");

        // the host's gallery answers the picker with a 320x240 picture
        host.tap("fab_left");
        host.tap("Photo");
        // Waits up to 5000 ms for the preview, which appears only after the picker answers.
        host.until(() -> host.find("ugc_image_preview") != null, 5000);
        host.tap("ugc_image_preview");
        // The cropper library's activity must be in front before Crop is tapped.
        assertEquals("com.theartofdev.edmodo.cropper.CropImageActivity", host.current().getClass().getName());
        host.tap("Crop");
        host.type("meme_edit_text", "Front row");
        host.tap("ugc_post_button");
        host.until(() -> textsIn("jumbotron_container").contains("Front row"), 10_000);
        assertTrue(screen(), textsIn("hang_chat_messages").contains("posted a photo\nFront row"));
        assertTrue(screen(), textsIn("jumbotron_container").contains("alice\nFront row"));

        JsonObject toss = AppHost.server().store().table("tosses")
                .first(t -> "ugc-photo-video".equals(t.get("toss_type").getAsString()));
        assertNotNull(toss);
        JsonObject original = toss.getAsJsonObject("toss_data").getAsJsonObject("original");
        // cropped to the 16:9 the app asks for
        assertEquals(16 * original.get("height").getAsInt() / 9, original.get("width").getAsInt(), 2);
        // The greedy pattern removes everything up to the last "/s3/", leaving the storage key.
        String key = original.get("url").getAsString().replaceFirst("^.*/s3/", "");
        assertNotNull(key, AppHost.server().store().table("s3_objects").get(key));
        String still = toss.getAsJsonObject("toss_data").getAsJsonObject("still").get("url").getAsString();
        // The still image must be stored under its own key as well.
        assertNotNull(still, AppHost.server().store().table("s3_objects").get(still.replaceFirst("^.*/s3/", "")));
    }
}
