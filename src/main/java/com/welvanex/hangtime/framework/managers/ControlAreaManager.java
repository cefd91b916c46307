/*
 * Builds the control-area pager adapter from the currently enabled plugins and keeps it subscribed
 * to plugin-list changes. A single lazily created instance holds the latest adapter. Each new
 * build unsubscribes the previous adapter before subscribing the new one, so only the newest
 * adapter from this manager stays registered as a listener.
 */
package com.welvanex.hangtime.framework.managers;

import androidx.fragment.app.FragmentManager;

import com.welvanex.hangtime.framework.adapters.ControlAreaFragmentPagerAdapter;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangFrameworkComponent;

public class ControlAreaManager extends HangFrameworkComponent {

    private static final String TAG = "ControlAreaManager";

    private ControlAreaFragmentPagerAdapter mControlAreaFragmentPagerAdapter;

    private static ControlAreaManager sControlAreaManager;

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static final ControlAreaManager getInstance() {
        if (sControlAreaManager == null) {
            sControlAreaManager = new ControlAreaManager();
        }
        return sControlAreaManager;
    }

    private ControlAreaManager() {

    }

    public ControlAreaFragmentPagerAdapter createControlAreaFragmentPagerAdapter(FragmentManager fragmentManager) {
        // Returns null before the component is created or while no context activity is set, so
        // callers must handle null.
        if (!isCreated()) return null;

        if (HangContext.getInstance().getContextActivity() == null) return null;

        // Unsubscribes the adapter being replaced so it stops getting plugin-list callbacks.
        if (mControlAreaFragmentPagerAdapter != null) {
            HangContext.getInstance().getHangPluginManager().removePluginListener(mControlAreaFragmentPagerAdapter);
        }

        mControlAreaFragmentPagerAdapter = new ControlAreaFragmentPagerAdapter(fragmentManager,
                HangContext.getInstance().getHangPluginManager().getEnabledPlugins());

        // Besides subscribing, addPluginListener posts one onPluginListChanged to the new adapter
        // through a Handler.
        HangContext.getInstance().getHangPluginManager().addPluginListener(mControlAreaFragmentPagerAdapter);

        return mControlAreaFragmentPagerAdapter;
    }
}
