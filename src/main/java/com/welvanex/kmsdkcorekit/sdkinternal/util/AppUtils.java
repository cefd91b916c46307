package com.welvanex.kmsdkcorekit.sdkinternal.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.welvanex.kmsdkcorekit.R;

/**
 * App-level helpers of the SDK.
 */
public class AppUtils {

    /**
     * The SDK's preferences file, the same one PreferenceManager opens by default: the app_name
     * string, then ".", then the package name.
     */
    public static SharedPreferences getPrefs(@NonNull Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String name = appContext.getString(R.string.app_name) + "." + appContext.getPackageName();
        return appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
