/*
 * Static helpers that read device state through an Android Context: screen orientation from the
 * current resource configuration, the rotation-lock system setting, the application label, and a
 * device identifier. The identifier is resolved in three tiers. First comes the static mDeviceId
 * cache, then the shared preferences returned by AppUtils.getPrefs, and last a freshly generated
 * random UUID that is written back to both. Because mDeviceId is set before the preference write,
 * a failed write still gives a stable ID for the rest of the process, but a new one after the
 * process restarts.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.UUID;

@SuppressWarnings("WeakerAccess")
public class AndroidUtils {

    private static final String TAG = "AndroidUtils";

    /**
     * Preference key under which the generated device ID is persisted; changing it makes existing
     * installs generate a new ID.
     */
    private static final String PREF_DEVICE_ID = "com_welvanex_mediaplayerfragment_pref_device_id";

    private static final String DEVICE_ID_NULL = "NoDeviceId";

    /**
     * Process-wide cache of the device ID, filled either from preferences by getStoredDeviceId or
     * from a new UUID by setStoredDeviceId.
     */
    private static String mDeviceId;

    /**
     * @param context The application context
     * @return {@code true} if the device is currently in a portrait orientation.
     */
    public static boolean isPortrait(@NonNull Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * @param context The application context
     * @return {@code true} if the device is currently in a landscape orientation.
     */
    public static boolean isLandscape(@NonNull Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * @param context The application context
     * @return {@code true} if {@link Settings.System#ACCELEROMETER_ROTATION} is not set to 1,
     *         i.e. automatic rotation is disabled. {@code false} otherwise.
     */
    public static boolean isDeviceOrientationLocked(@NonNull Context context) {
        // A missing setting defaults to 0, so a device without the key is reported as locked.
        // Example: a value of 1 gives false; 0 or an absent key gives true.
        return (Settings.System.getInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) != 1);
    }

    /**
     * Get the device ID
     *
     * @param context The application context
     * @return The device ID
     */
    public static String getDeviceId(@NonNull Context context) {
        // A cached or stored ID wins, so repeated calls return the same value for the life of the
        // process, and across launches once the ID has been stored.
        String deviceId = getStoredDeviceId(context);
        if (deviceId != null) {
            return deviceId;
        }
        deviceId = UUID.randomUUID().toString();
        if (deviceId == null) {
            deviceId = DEVICE_ID_NULL;
        }
        // A storage failure is only logged; the generated ID is still returned and stays cached in
        // mDeviceId.
        if (!setStoredDeviceId(context, deviceId)) {
            WelvanexLog.w(TAG, "(getDeviceId) Failed to store device id!");
        }
        return deviceId;
    }

    public static String getAppLabel(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            // Looks up this app's own ApplicationInfo by its package name; a NameNotFoundException
            // yields an empty string rather than null.
            applicationInfo = packageManager.getApplicationInfo(
                    context.getApplicationInfo().packageName,
                    0
            );
        } catch (PackageManager.NameNotFoundException e) {
            WelvanexLog.e(TAG, "(getAppLabel) can't fine application label", e);
            return "";
        }
        // Falls back to "Unknown" when no ApplicationInfo came back.
        return (String)(applicationInfo != null ?
                                          packageManager.getApplicationLabel(applicationInfo) :
                                          "Unknown");
    }

    private static String getStoredDeviceId(@NonNull Context context) {
        // The memory cache avoids a preferences read on every call; a null from preferences leaves
        // mDeviceId null, so the next call reads preferences again.
        if (mDeviceId != null) {
            return mDeviceId;
        }
        SharedPreferences prefs = getPrefs(context);
        if (prefs == null) {
            return null;
        }
        mDeviceId = prefs.getString(PREF_DEVICE_ID, null);
        return mDeviceId;
    }

    private static boolean setStoredDeviceId(@NonNull Context context, @NonNull String deviceId) {
        // Caches before writing so the value survives even when prefs are null or the commit
        // fails; commit writes synchronously and its boolean is returned.
        mDeviceId = deviceId;
        SharedPreferences prefs = getPrefs(context);
        return (prefs != null && prefs.edit().putString(PREF_DEVICE_ID, deviceId).commit());
    }

    private static SharedPreferences getPrefs(@NonNull Context context) {
        return AppUtils.getPrefs(context);
    }

    private static boolean isPhone(@NonNull Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.
                      TELEPHONY_SERVICE);
        // A device counts as a phone when a telephony service exists and reports a radio type
        // other than PHONE_TYPE_NONE.
        return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    @SuppressWarnings({"MissingPermission", "deprecation"})
    private static String getTelephoneId(@NonNull Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.
                        TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        // Gives null when the telephony service is unavailable, otherwise whatever the platform's
        // getDeviceId reports.
        return tm.getDeviceId();
    }

    private static String getAndroidId(@NonNull Context context) {
        // Reads the ANDROID_ID value from secure settings.
        return Settings.Secure.getString(context.getContentResolver(),
                   Settings.Secure.ANDROID_ID);
    }

}
