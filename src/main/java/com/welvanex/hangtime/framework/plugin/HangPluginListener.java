package com.welvanex.hangtime.framework.plugin;

/**
 * Implement this generic callback interface if another class needs to be notified
 * of plugin list changes.
 */
public interface HangPluginListener
{
    /**
     * The plugin list changed in one or more ways.
     */
    public void onPluginListChanged();
}
