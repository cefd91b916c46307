package com.welvanex.hangtime.manager;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Gives the app's stored preferences. It must be initialized (from the Application) before any
 * other manager, since they read their saved state from here.
 */
public class PreferencesManager {

    /**
     * The preference files of the app.
     */
    public enum Preferences {
        DEFAULT("hangtime_prefs");

        private final String mFileName;

        Preferences(String fileName) {
            mFileName = fileName;
        }
    }

    private static PreferencesManager gInstance = null;

    /**
     * Repeated calls keep the first instance.
     */
    public static void initialize(@NonNull Context context) {
        if (gInstance == null) {
            gInstance = new PreferencesManager(context);
        }
    }

    public static boolean initialized() {
        return gInstance != null;
    }

    public static SharedPreferences getPreferences(@NonNull Preferences preferences) {
        return gInstance.mContext.getSharedPreferences(preferences.mFileName, Context.MODE_PRIVATE);
    }

    /**
     * A key in the given file's namespace, for example (DEFAULT, "token") gives
     * "hangtime_prefs.token".
     */
    public static String newKey(@NonNull Preferences preferences, @NonNull String name) {
        return preferences.mFileName + "." + name;
    }

    private final Context mContext;

    private PreferencesManager(@NonNull Context context) {
        mContext = context.getApplicationContext();
    }
}
