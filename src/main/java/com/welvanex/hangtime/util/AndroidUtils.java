package com.welvanex.hangtime.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.BuildConfig;

/**
 * App-side Android helpers: the device id, strings for screens that may have been detached, and
 * toasts.
 */
public class AndroidUtils {

    public interface OnDeviceIdListener {
        void onDeviceIdReady(String deviceId);
    }

    /**
     * The device id is the player SDK's stored one. It may have to be written to storage first, so
     * it is read off the main thread; the listener is called on the main thread.
     */
    public static void getDeviceIdAsync(Context context, final OnDeviceIdListener listener) {
        final Context appContext = context.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String deviceId = com.welvanex.kmsdkcorekit.sdkinternal.util.AndroidUtils.getDeviceId(appContext);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDeviceIdReady(deviceId);
                    }
                });
            }
        }, "DeviceIdReader").start();
    }

    /**
     * "" when there is no context.
     */
    public static String getStringResources(Context context, @StringRes int resId) {
        return context != null ? context.getString(resId) : "";
    }

    /**
     * "" when the fragment is not attached, where Fragment.getString would throw.
     */
    public static String getStringResources(Fragment fragment, @StringRes int resId) {
        return getStringResources(fragment.getContext(), resId);
    }

    public static void makeAndShowToast(Context context, @StringRes int resId, int duration) {
        if (context == null) {
            return;
        }
        makeAndShowToast(context, context.getString(resId), duration);
    }

    public static void makeAndShowToast(Context context, String message, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Shown in debug builds only.
     */
    public static void makeAndShowDebugToast(Context context, String message, int duration) {
        if (BuildConfig.DEBUG) {
            makeAndShowToast(context, message, duration);
        }
    }
}
