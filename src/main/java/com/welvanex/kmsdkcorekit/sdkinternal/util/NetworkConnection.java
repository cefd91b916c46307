/*
 * Static queries and one action on Wi-Fi and connectivity state; each method takes a Context and
 * fetches the system service it needs on every call. isConnectedWifi and isConnectedMobile inspect
 * the currently active network through getNetworkInfo, while isConnected does the same lookup with
 * null checks and logs the outcome. isWifiStarted reduces the Wi-Fi supplicant state to a boolean,
 * and startWiFi turns the radio on only when it is off.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.util.Log;

public class NetworkConnection {
    private static final String TAG = "NetworkConnection";

    public static void startWiFi(Context ctx) {
        WifiManager wifi =
                (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        Log.d(TAG, "(startWiFi) called");
        // Enables Wi-Fi only when it is currently disabled; the result of setWifiEnabled is not
        // checked.
        if (!wifi.isWifiEnabled())
            wifi.setWifiEnabled(true);
    }

    public static boolean isWifiStarted(Context ctx) {
        boolean result;
        WifiManager wifi =
                (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        SupplicantState state = wifi.getConnectionInfo().getSupplicantState();
        Log.d(TAG, "(isWifiStarted) called");

        // The states listed here count as started, and any other supplicant state gives false.
        // Example: COMPLETED gives true; SCANNING or ASSOCIATING gives false.
        if (state == SupplicantState.INACTIVE)
            result = true;
        else if (state == SupplicantState.COMPLETED)
            result = true;
        else if (state == SupplicantState.DORMANT)
            result = true;
        else if (state == SupplicantState.INTERFACE_DISABLED)
            result = true;
        else if (state == SupplicantState.INVALID)
            result = true;
        else
            result = false;

        return result;
    }

        public static boolean isConnectedWifi(Context ctx) {
        NetworkInfo ni = getNetworkInfo(ctx);
        // Only the active network is checked, so with both Wi-Fi and mobile up this reports
        // whichever one the system chose as active.
        return (ni != null && ni.isConnected() &&
                (ni.getType() == ConnectivityManager.TYPE_WIFI));
    }

    public static boolean isConnectedMobile(Context ctx) {
        NetworkInfo ni = getNetworkInfo(ctx);
        return (ni != null && ni.isConnected() &&
                (ni.getType() == ConnectivityManager.TYPE_MOBILE));
    }

    public static boolean isConnected(Context ctx) {
        Boolean result = false;
        ConnectivityManager conman = (ConnectivityManager)
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conman != null) {
            NetworkInfo ni = conman.getActiveNetworkInfo();
            if (ni != null) {
                // A network that is only connecting counts as not connected: it is logged and
                // result stays false.
                if (ni.isConnected()) {
                    result = true;
                } else if (ni.isConnectedOrConnecting()) {
                    Log.d(TAG, "(isConnected) network connecting");
                }
            }
        }
        if (result) {
            Log.d(TAG, "(isConnected) network connected");
        } else {
            Log.d(TAG, "(isConnected) network not connected");
        }
        return result;
    }

    private static NetworkInfo getNetworkInfo(Context ctx) {
        ConnectivityManager conman = (ConnectivityManager)
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives null when no network is active; both callers treat null as not connected.
        return conman.getActiveNetworkInfo();
    }
}
