/*
 * Wrapper around one SharedPreferences file that stores tutorial completion flags and a serialized
 * Locale under prefixed keys. The setters only stage changes on a lazily created Editor that all
 * of them share. Nothing reaches the file until commit or apply, and cancel discards the staged
 * changes. Reads go straight to SharedPreferences, so they do not see staged but unsaved writes.
 * The Locale is stored as Java serialization bytes in Base64 without line wraps, and getLocale
 * reverses that, returning null for a missing or undecodable value.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.welvanex.kmsdkcorekit.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class PreferenceManager {

    /**
     * Prefix for every key built through newKey; the same prefix starts AndroidUtils' device ID
     * key.
     */
    private static final String PREF_PREFIX = "com_welvanex_mediaplayerfragment_pref_";

    public static final int TUTORIAL_VIDEO_PLAYER_PORT = 1;

    public static final int TUTORIAL_VIDEO_PLAYER_LAND = 2;

    /**
     * Maps a Tutorial constant to its boolean flag key; any other value gives null.
     */
    private static String getTutorialKey(int tutorial) {
        switch (tutorial) {
            case TUTORIAL_VIDEO_PLAYER_PORT:
                // Produces, for example,
                // "com_welvanex_mediaplayerfragment_pref_tutorial_video_player_portrait_was_completed".
                return newKey("tutorial_" + "video_player_portrait") + "_was_completed";
            case TUTORIAL_VIDEO_PLAYER_LAND:
                return newKey("tutorial_" + "video_player_landscape") + "_was_completed";
            default:
                return null;
        }
    }

    private static String newKey(@NonNull String key) {
        return PREF_PREFIX + key;
    }

    /**
     * Safe to initialize here because PREF_PREFIX is a compile-time constant and newKey only
     * concatenates.
     */
    private static final String PREF_LOCALE = newKey("locale");

    /**
     * Example: app name "Player" and package "com.example.app" give the file name
     * "Player.com.example.app".
     */
    private static String getDefaultPrefsName(Context context) {
        return context.getString(R.string.app_name) + "." + context
                .getApplicationContext().getPackageName();
    }

    private final String mPrefsName;

    private final SharedPreferences mPrefs;

    private SharedPreferences.Editor mEditor;

    public PreferenceManager(Context context) {
        this(context, getDefaultPrefsName(context));
    }

    public PreferenceManager(Context context, String prefsName) {
        mPrefsName = prefsName;
        // MODE_PRIVATE restricts the file to this app's UID.
        mPrefs = context.getSharedPreferences(mPrefsName, Context.MODE_PRIVATE);
    }

    public String getPreferencesName() {
        return mPrefsName;
    }

    public boolean hasCompletedTutorial(@Tutorial int tutorial) {
        return mPrefs.getBoolean(getTutorialKey(tutorial), false);
    }

    public Locale getLocale() {
        String localeStr = mPrefs.getString(PREF_LOCALE, null);
        if (localeStr == null) {
            return null;
        }
        // Malformed Base64 makes decode throw IllegalArgumentException to the caller; an empty
        // result returns null below.
        byte[] localeData = Base64.decode(localeStr, Base64.NO_WRAP);
        if ((localeData == null) || (localeData.length <= 0)) {
            return null;
        }
        ByteArrayInputStream bis = new ByteArrayInputStream(localeData);
        try {
            ObjectInputStream ois = new ObjectInputStream(bis);
            return (Locale) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A corrupt stream or an unknown class yields null, the same as having no saved
            // locale.
            return null;
        }
    }

    public void setHasCompletedTutorial(@Tutorial int tutorial, boolean hasCompleted) {
        getEditor().putBoolean(getTutorialKey(tutorial), hasCompleted);
    }

    public void setLocale(Locale locale) {
        getEditor().putString(PREF_LOCALE, encodeSerializable(locale));
    }

    /**
     * Writes synchronously and returns the write result; it also returns false when nothing was
     * staged. The editor is dropped either way, so the changes of a failed commit are not retried.
     */
    public boolean commit() {
        if (mEditor == null) {
            return false;
        }
        boolean success = mEditor.commit();
        mEditor = null;
        return success;
    }

    public void apply() {
        if (mEditor == null) {
            return;
        }
        // Asynchronous write with no result; releasing the editor makes the next setter start a
        // fresh batch.
        mEditor.apply();
        mEditor = null;
    }

    public void clear() {
        // At write time the editor performs the clear before the batch's puts, so setters staged
        // in the same batch, before or after this call, still take effect.
        getEditor().clear();
    }

    public void cancel() {
        // Discards the staged changes; nothing has been written yet.
        mEditor = null;
    }

    @SuppressLint("CommitPrefEdits")
    private SharedPreferences.Editor getEditor() {
        if (mEditor == null) {
            mEditor = mPrefs.edit();
        }
        return mEditor;
    }

    /**
     * A null input or an IOException produces null, and setLocale then puts null, which removes
     * the locale key.
     */
    private String encodeSerializable(Serializable serializable) {
        if (serializable == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(64);
        byte[] data;
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(serializable);
            data = bos.toByteArray();
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TUTORIAL_VIDEO_PLAYER_PORT, TUTORIAL_VIDEO_PLAYER_LAND})
    public @interface Tutorial {}

}
