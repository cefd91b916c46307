package com.welvanex.kmsdkcorekit.sdkinternal.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Where the viewer is, as far as the device tells without a location fix.
 */
public class LocationUtils {

    /**
     * The upper-case ISO country code of the mobile network, else of the SIM, else of the
     * default locale; "" when none of them has one.
     */
    public static String getCountryCode(@NonNull Context context) {
        String countryCode = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            countryCode = tm.getNetworkCountryIso();
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = tm.getSimCountryIso();
            }
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }
        return countryCode == null ? "" : countryCode.toUpperCase(Locale.US);
    }
}
