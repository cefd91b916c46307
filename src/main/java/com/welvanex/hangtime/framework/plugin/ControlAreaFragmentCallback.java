package com.welvanex.hangtime.framework.plugin;

/**
 * Callbacks invoked when the control area fragment is shown or hidden.
 */
public interface ControlAreaFragmentCallback
{
    /**
     * Both callbacks take no arguments.
     */
    public abstract void onShow();
    public abstract void onHide();
}
