package com.welvanex.hangtime.util;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.model.Emote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The emotes of the app. On the wire (the hang's PubNub channel and analytics) an emote is its
 * name; on the device it is its drawable.
 */
public class EmoteUtil {

    private static final Map<String, Integer> EMOTES;

    static {
        Map<String, Integer> emotes = new LinkedHashMap<>();
        emotes.put("heart", R.drawable.emote_heart);
        emotes.put("laugh", R.drawable.emote_laugh);
        emotes.put("wow", R.drawable.emote_wow);
        emotes.put("clap", R.drawable.emote_clap);
        EMOTES = Collections.unmodifiableMap(emotes);
    }

    @DrawableRes
    public static int getDefaultImage() {
        return R.drawable.emote_heart;
    }

    /**
     * Null for a name that is not an emote of the app.
     */
    @Nullable
    public static Emote get(String name) {
        Integer image = EMOTES.get(name);
        return image != null ? new Emote(image) : null;
    }

    /**
     * Null for a drawable that is not an emote of the app.
     */
    @Nullable
    public static String getEmoteNameFor(@DrawableRes int image) {
        for (Map.Entry<String, Integer> entry : EMOTES.entrySet()) {
            if (entry.getValue() == image) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Every emote, in the order a picker shows them.
     */
    public static List<Emote> getEmotes() {
        List<Emote> emotes = new ArrayList<>();
        for (Integer image : EMOTES.values()) {
            emotes.add(new Emote(image));
        }
        return emotes;
    }
}
