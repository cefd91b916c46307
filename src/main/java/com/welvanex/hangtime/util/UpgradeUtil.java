package com.welvanex.hangtime.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.R;

/**
 * The forced upgrade: the backend answers 424 to an app version it no longer serves.
 */
public class UpgradeUtil {

    private static final String TAG = "UpgradeUtil";

    /**
     * HTTP status of a backend answer that asks for a newer app.
     */
    public static final int HTTP_UPGRADE_REQUIRED = 424;

    private UpgradeUtil() {
    }

    public static boolean requiresUpdate(int httpCode) {
        return httpCode == HTTP_UPGRADE_REQUIRED;
    }

    /**
     * A dialog that cannot be dismissed. Its button opens the app's store page and closes the
     * activity.
     */
    public static void showUpgradeDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.upgrade_dialog_title))
                .setMessage(activity.getString(R.string.upgrade_dialog_message, activity.getString(R.string.app_name)))
                .setCancelable(false)
                .setPositiveButton(R.string.upgrade_dialog_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStore(activity);
                        activity.finish();
                    }
                })
                .show();
    }

    private static void openStore(Activity activity) {
        // The store knows the app by its application id.
        String packageName = BuildConfig.APPLICATION_ID;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            AppLog.w(TAG, "(openStore) No store app, opening the store page in a browser");
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e2) {
                AppLog.e(TAG, "(openStore) No browser either");
            }
        }
    }
}
