/*
 * Keeps a registry of plugins keyed by plugin ID, in registration order, and tells listeners
 * whenever plugins are added, removed, enabled, disabled or cleared. Each of those changes runs
 * under mPluginStateMutex. It calls the plugin's lifecycle hook (onCreate, onDestroy, onEnabled or
 * onDisabled) and then onPluginListChanged, which calls every listener on the same thread. The
 * plugin and listener methods do nothing, or return null or false, until the component is created,
 * so the framework's create step must come first. onDestroy clears and destroys all plugins, and
 * the query methods hand out unmodifiable copies taken under the mutex.
 */
package com.welvanex.hangtime.framework.managers;

import android.content.res.Resources;
import android.os.Handler;

import com.welvanex.hangtime.framework.plugin.DuplicatePluginException;
import com.welvanex.hangtime.framework.plugin.HangFrameworkComponent;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.plugin.HangPluginListener;
import com.welvanex.hangtime.plugins.giphy.GiphyHangPlugin;
import com.welvanex.hangtime.plugins.polls.PollHangPlugin;
import com.welvanex.hangtime.plugins.ugc.UGCHangPlugin;
import com.welvanex.hangtime.plugins.youtube.YoutubeHangPlugin;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HangPluginManager extends HangFrameworkComponent {

    private static final String TAG = "HangPluginManager";

    /**
     * A LinkedHashMap keeps insertion order, so both plugin lists come back in registration order.
     */
    private Map<String, HangPlugin> mPlugins;
    private List<HangPluginListener> mHangPluginListenerList;
    /**
     * Guards both mPlugins and mHangPluginListenerList.
     */
    private Object mPluginStateMutex;

    private static HangPluginManager sHangPluginManager;

    /**
     * The method is synchronized, so concurrent first calls still create a single instance.
     */
    public static final synchronized HangPluginManager getInstance() {
        if (sHangPluginManager == null) {
            sHangPluginManager = new HangPluginManager();
        }
        return sHangPluginManager;
    }

    private HangPluginManager() {
        this.mPlugins = new LinkedHashMap<>();
        this.mHangPluginListenerList = new ArrayList<>();
        this.mPluginStateMutex = new Object();
    }

    /**
     * Registers the built-in plugins in a fixed order, which becomes their list order. If one ID
     * is a duplicate, the exception leaves this method and the plugins after it are not
     * registered.
     */
    public void registerPlugins() {
        if (!isCreated()) return;

        registerPlugin(new GiphyHangPlugin());
        registerPlugin(new PollHangPlugin());
        registerPlugin(new YoutubeHangPlugin());
        registerPlugin(new UGCHangPlugin());
    }

    public void registerPlugin(final HangPlugin plugin) throws DuplicatePluginException{
        if (!isCreated()) return;

        synchronized (mPluginStateMutex) {

            // An existing ID is rejected, not replaced. Callers must call deregisterPlugin before
            // registering the same ID again.
            if (mPlugins.containsKey(plugin.getPluginID())) {

                throw new DuplicatePluginException(
                        String.format(
                                "HangPlugin with ID: %1$s already registered. "
                                + "Deregister first before registering again !",
                                plugin.getPluginID()));
            }

            // The plugin is stored before onCreate runs, so if onCreate throws, it stays
            // registered and no listener is told.
            this.mPlugins.put(plugin.getPluginID(), plugin);

            plugin.onCreate();

            onPluginListChanged();

            AppLog.d(TAG, String.format("(registerPlugin) - HangPlugin: %1$s", plugin.getPluginID()));
        }
    }

    public void deregisterPlugin(final String pluginID) {
        if (!isCreated()) return;

        synchronized (mPluginStateMutex) {

            HangPlugin plugin = this.mPlugins.remove(pluginID);
            // An unknown ID is ignored: no onDestroy and no notification, though the log line
            // still runs.
            if (plugin != null) {
                plugin.onDestroy();
                onPluginListChanged();
            }
            AppLog.d(TAG, String.format("(deregisterPlugin) - HangPlugin: %1$s", pluginID));
        }
    }

    public void setEnablePlugin(final String pluginID, boolean enable) {
        if (!isCreated()) return;

        synchronized (mPluginStateMutex) {

            HangPlugin plugin = this.mPlugins.get(pluginID);

            if (plugin == null) {

                // Resources.NotFoundException is an unchecked Android exception, so callers get no
                // compile-time warning for an unknown ID.
                throw new Resources.NotFoundException(
                        String.format(
                                "HangPlugin with ID: %1$s is not registered. "
                                + "Register first before enabling or disabling it !",
                                pluginID));
            }

            if (enable) {
                // An IllegalStateException from the hook is logged and swallowed, so listeners are
                // still notified. Other exceptions propagate and skip the notification.
                try {
                    plugin.onEnabled();
                } catch (IllegalStateException ex) {
                    AppLog.e(TAG, "Failed to enable", ex);
                }
            } else {
                try {
                    plugin.onDisabled();
                } catch (IllegalStateException ex) {
                    AppLog.e(TAG, "Failed to disable", ex);
                }
            }

            onPluginListChanged();

            AppLog.d(TAG, String.format(
                    "(setEnablePlugin) - HangPlugin: %1$s, Enabled: %2$b",
                    plugin.getPluginID(),
                    enable));
        }
    }

    /**
     * Takes both the instance lock and the mutex. Each plugin gets onDestroy before the map is
     * emptied, and then listeners are told once.
     */
    public synchronized void clearPlugins() {
        if (!isCreated()) return;

        synchronized (mPluginStateMutex) {
            for (HangPlugin plugin : this.mPlugins.values()) {
                plugin.onDestroy();
            }
            this.mPlugins.clear();

            onPluginListChanged();

            AppLog.d(TAG, "(clearPlugins)");
        }
    }

    /**
     * Returns true only for a newly added listener. A listener that is already present returns
     * false but still gets a posted callback.
     */
    public boolean addPluginListener(final HangPluginListener pluginsListener) {
        if (!isCreated()) return false;

        boolean result = false;
        if (pluginsListener != null) {
            synchronized (mPluginStateMutex) {
                if (!this.mHangPluginListenerList.contains(pluginsListener)) {
                    this.mHangPluginListenerList.add(pluginsListener);
                    result = true;
                    AppLog.d(TAG, String.format("(addPluginListener) - Listener: %1$s", pluginsListener));
                }
            }
            // new Handler() binds to the calling thread's Looper, so the caller needs a Looper
            // thread. The initial callback runs later, outside the mutex, and lets the new
            // listener load the current list.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    pluginsListener.onPluginListChanged();
                }
            });
        }
        return result;
    }

    public boolean removePluginListener(final HangPluginListener pluginListener) {
        if (!isCreated()) return false;

        boolean removed = false;
        if (pluginListener != null) {
            synchronized (mPluginStateMutex) {
                // Returns false for a null listener or one that was never added.
                removed = this.mHangPluginListenerList.remove(pluginListener);
                AppLog.d(TAG, String.format("(removePluginListener) - Listener: %1$s", pluginListener));
            }
        }
        return removed;
    }

    public List<HangPlugin> getRegisteredPlugins() {
        if (!isCreated()) return null;

        ArrayList<HangPlugin> plugins;
        synchronized (mPluginStateMutex) {
            // Copies under the mutex so callers can iterate without the lock. The list cannot be
            // changed, but the plugin objects in it are the live ones.
            plugins = new ArrayList<>(this.mPlugins.values());
        }
        return Collections.unmodifiableList(plugins);
    }

    public List<HangPlugin> getEnabledPlugins() {
        if (!isCreated()) return null;

        List<HangPlugin> plugins = new ArrayList<>();
        synchronized (mPluginStateMutex) {
            for (HangPlugin plugin : this.mPlugins.values()) {
                if (plugin.isEnabled()) {
                    plugins.add(plugin);
                }
            }
        }

        return Collections.unmodifiableList(plugins);
    }

    public HangPlugin getPlugin(String pluginID) {
        if (!isCreated()) return null;

        // Returns null for an unregistered ID.
        return mPlugins.get(pluginID);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Runs clearPlugins ahead of super.onDestroy, destroying every plugin and telling
        // listeners the list is now empty.
        clearPlugins();
        super.onDestroy();
    }

    /**
     * Listeners run synchronously on the calling thread while the mutex is held. A listener that
     * adds or removes listeners from inside this callback does not change the current pass.
     */
    private void onPluginListChanged() {
        AppLog.d(TAG,
                String.format("(onPluginListChanged) - Total listeners: %1$d",
                        mHangPluginListenerList.size()));

        // Java monitors are reentrant, so callers that already hold the mutex, and listeners that
        // call back into this manager on the same thread, do not deadlock here.
        synchronized (mPluginStateMutex) {
            for (HangPluginListener pluginListener : new ArrayList<>(mHangPluginListenerList)) {
                pluginListener.onPluginListChanged();
            }
        }
    }
}
