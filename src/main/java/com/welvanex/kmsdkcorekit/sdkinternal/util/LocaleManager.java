/*
 * Process-wide singleton that holds an app-chosen Locale, persists it through PreferenceManager,
 * and pushes it into the JVM default and the application's Resources configuration. initialize
 * must run before getInstance, which otherwise throws; later initialize calls are ignored. When
 * nothing was saved, getLocale reports the locale currently in the resource configuration and
 * applyLocale changes nothing.
 */
package com.welvanex.kmsdkcorekit.sdkinternal.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import java.util.Locale;

public class LocaleManager {

    private static LocaleManager gInstance;

    private Context mContext;

    private PreferenceManager mPrefManager;

    private Locale mLocale;

    public static void initialize(Context context) {
        if (gInstance == null) {
            gInstance = new LocaleManager(context);
        }
    }

    public static LocaleManager getInstance() {
        LocaleManager instance = gInstance;
        if (instance == null) {
            throw new IllegalStateException("Manager has not been initialized yet!");
        }
        return instance;
    }

    private LocaleManager(Context context) {
        mContext = context.getApplicationContext();
        // Uses the default preference file name built from the app name and package, so the saved
        // locale is read from that same file on every start.
        mPrefManager = new PreferenceManager(context);
        mLocale = mPrefManager.getLocale();
        applyLocale();
    }

    public Locale getLocale() {
        // Without a chosen locale, reports the resource configuration's locale, or the JVM default
        // if that is null.
        return mLocale == null ? getActiveLocale() : mLocale;
    }

    public void setLocale(@NonNull Locale locale) {
        // Committed synchronously before the in-memory value changes and is applied.
        mPrefManager.setLocale(locale);
        mPrefManager.commit();
        mLocale = locale;
        applyLocale();
    }

    public void applyLocale() {
        if (mLocale == null) {
            return;
        }
        Locale.setDefault(mLocale);
        Resources resources = mContext.getResources();
        // Copies the current configuration so only the locale field differs from it.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = mLocale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private Locale getActiveLocale() {
        Locale locale = mContext.getResources().getConfiguration().locale;
        return locale == null ? Locale.getDefault() : locale;
    }

}
