/*
 * Makes each app run in this JVM begin like a fresh process before the app's own start-up runs.
 * onCreate stops RxJava's shared schedulers, walks the STATEFUL classes by reflection to put plain
 * statics back and null out statics that hold run state, then restarts the schedulers, resets the
 * job-scheduler and push shadows and AppHost's server, and only then hands over to the app's
 * onCreate. INITIAL_VALUES outlives runs: the first run records each plain static's value, and
 * later runs restore from it.
 */
package com.welvanex.hangtime.host;

import com.welvanex.hangtime.HangtimeApplication;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * The app's Application as the host runs it (robolectric.properties names it): before the app
 * starts, the stand-in server is started afresh and the app's settings point at it, and the
 * singletons that a former run in this JVM left behind are cleared, as a new process would have
 * none.
 */
public class HostedApplication extends HangtimeApplication {

    /** Classes whose static fields hold state of one run of the app. */
    private static final String[] STATEFUL = {
            "com.welvanex.kmsdkcorekit.KMSDKCoreKit",
            "com.welvanex.kmsdkcorekit.sdkinternal.util.LocaleManager",
            "com.welvanex.kmsdkcorekit.sdkinternal.api.ApiClient",
            "com.welvanex.kmsdkcorekit.sdkinternal.reports.ReportBus",
            "com.welvanex.kmsdkcorekit.sdkinternal.internal.SdkCore",
            "com.welvanex.kmsdkcorekit.sdkinternal.internal.SessionManager",
            "com.welvanex.hangtime.activity.HangsContainerActivity",
            "com.welvanex.hangtime.provider.AppInfoProvider",
            "com.welvanex.hangtime.provider.MonikerProvider",
            "com.welvanex.hangtime.provider.HangStyleProvider",
            "com.welvanex.hangtime.provider.HangsProvider",
            "com.welvanex.hangtime.provider.ChannelProvider",
            "com.welvanex.hangtime.provider.ChannelGuideProvider",
            "com.welvanex.hangtime.provider.PointsTransactionProvider",
            "com.welvanex.hangtime.provider.ScheduleProvider",
            "com.welvanex.hangtime.provider.UserProvider",
            "com.welvanex.hangtime.provider.LeaderboardProvider",
            "com.welvanex.hangtime.provider.NotificationProvider",
            "com.welvanex.hangtime.provider.AvatarProvider",
            "com.welvanex.hangtime.presence.PubNubHelper",
            "com.welvanex.hangtime.presence.ChannelPresence",
            "com.welvanex.hangtime.presence.FriendsPresence",
            "com.welvanex.hangtime.presence.UserPresence",
            "com.welvanex.hangtime.presence.HangPresence",
            "com.welvanex.hangtime.presence.AppLifecycleTracker",
            "com.welvanex.hangtime.api.S3ApiClient",
            "com.welvanex.hangtime.framework.plugin.HangContext",
            "com.welvanex.hangtime.framework.managers.HangManager",
            "com.welvanex.hangtime.framework.managers.HangManager$VideoViewManager",
            "com.welvanex.hangtime.framework.managers.HangPluginManager",
            "com.welvanex.hangtime.framework.managers.JumbotronManager",
            "com.welvanex.hangtime.framework.managers.TossManager",
            "com.welvanex.hangtime.framework.managers.ControlAreaManager",
            "com.welvanex.hangtime.util.FeatureUtil",
            "com.welvanex.hangtime.manager.PreferencesManager",
            "com.welvanex.hangtime.manager.AccountManager",
            "com.welvanex.hangtime.manager.NotificationManager",
            "com.welvanex.hangtime.manager.ServerConfigManager",
            "com.welvanex.hangtime.manager.ChannelsManager",
            "com.welvanex.hangtime.plugins.giphy.api.GiphyApiClient",
            "com.welvanex.hangtime.plugins.giphy.api.GiphyImageProvider",
            "com.welvanex.hangtime.analytics.HTStatsTracker",
            "io.branch.referral.Branch",
            "io.branch.referral.PrefHelper",
            "io.branch.referral.ServerRequestQueue",
            "io.branch.referral.DeviceInfo",
            "androidx.localbroadcastmanager.content.LocalBroadcastManager",
    };

    /** The first-seen values of the plain static fields of the classes above. */
    private static final Map<Field, Object> INITIAL_VALUES = new HashMap<>();

    @Override
    public void onCreate() {
        // work that the former run left on RxJava's shared schedulers (a hang's presence poll)
        // ends with it, before it can make the cleared singletons anew
        Schedulers.shutdown();
        // Clearing happens while the schedulers are stopped, so no leftover task can rebuild a
        // singleton between its field being nulled and the new run starting.
        clearFormerRun();
        // Restarted before super.onCreate, because the app's start-up may already schedule work on
        // these schedulers.
        Schedulers.start();
        HostJobScheduler.reset();
        HostPushService.reset();
        // The server and shadows are reset before super.onCreate, so whatever the app contacts
        // during start-up sees the fresh seeded state.
        AppHost.restartServer();
        super.onCreate();
    }

    /**
     * Class.forName initializes each class, so the first pass reads values set by static
     * initializers. Names that are not on the classpath are skipped without error, so the list may
     * name classes a build does not include.
     */
    private static void clearFormerRun() {
        for (String name : STATEFUL) {
            Class<?> type;
            try {
                type = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            // PubNubHelper's own teardown is invoked while its static instance is still set,
            // before the field loop below nulls it. Any failure is ignored.
            if ("com.welvanex.hangtime.presence.PubNubHelper".equals(name)) {
                try {
                    Method obliterate = type.getDeclaredMethod("obliterateInstance");
                    obliterate.setAccessible(true);
                    obliterate.invoke(null);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // nothing was started
                }
            }
            // getDeclaredFields sees only fields declared on this class, not inherited ones. A
            // nested class needs its own entry, as HangManager$VideoViewManager has.
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // For non-final primitive or String statics, the first run stores the current
                // value and later runs write it back. For example, a boolean flag recorded as
                // false in run one and set true during that run is false again when run two
                // starts.
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)
                        && (field.getType().isPrimitive() || field.getType() == String.class)) {
                    // flags and states go back to the values the class starts with
                    try {
                        field.setAccessible(true);
                        if (INITIAL_VALUES.containsKey(field)) {
                            field.set(null, INITIAL_VALUES.get(field));
                        } else {
                            INITIAL_VALUES.put(field, field.get(null));
                        }
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        // A field that cannot be reset stops the run, rather than letting the app
                        // start with state left from before.
                        throw new IllegalStateException("cannot reset " + field, e);
                    }
                    continue;
                }
                // Final fields are never touched, so state kept inside a final collection or
                // holder survives. Only non-final references whose declared type holdsRunState
                // accepts are nulled.
                if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.getType().isPrimitive()
                        || !holdsRunState(field.getType())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(null);
                    // Executors are shut down and futures cancelled before the reference is
                    // dropped, so their threads stop instead of running on unreferenced.
                    if (value instanceof ExecutorService) {
                        ((ExecutorService) value).shutdownNow();
                    } else if (value instanceof Future) {
                        ((Future<?>) value).cancel(true);
                    }
                    field.set(null, null);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    throw new IllegalStateException("cannot clear " + field, e);
                }
            }
        }
    }

    /**
     * Decides by the field's declared type, not by the value it holds, so a singleton kept in a
     * field declared as Object is left alone. Matching is by name prefix: okhttp3.OkHttpClient
     * passes, and android.content.ContextWrapper passes via the android.content.Context prefix.
     */
    private static boolean holdsRunState(Class<?> type) {
        String name = type.getName();
        return name.startsWith("com.welvanex.") || name.startsWith("io.branch.") || name.startsWith("retrofit2.") || name.startsWith("okhttp3.")
                || name.startsWith("androidx.localbroadcastmanager.")
                || name.startsWith("android.content.Context") || name.startsWith("android.widget.")
                || ExecutorService.class.isAssignableFrom(type) || Future.class.isAssignableFrom(type);
    }
}
