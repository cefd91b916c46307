package com.welvanex.kmsdkcorekit.sdkinternal.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * App-level helpers of the SDK.
 */
public class AppUtils {

    /**
     * The SDK's preferences file, the same one PreferenceManager opens by default.
     */
    public static SharedPreferences getPrefs(@NonNull Context context) {
        return context.getSharedPreferences(new PreferenceManager(context).getPreferencesName(), Context.MODE_PRIVATE);
    }
}
