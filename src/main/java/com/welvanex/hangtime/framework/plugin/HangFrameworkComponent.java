/*
 * Tracks the two-flag lifecycle shared by framework components: a component is created, then
 * optionally enabled. Misuse of create and destroy is only logged, while misuse of enable and
 * disable throws IllegalStateException. The required order is onCreate, then matched
 * onEnabled/onDisabled pairs, then onDestroy. Subclasses override these methods and call super so
 * the flags stay consistent.
 */
package com.welvanex.hangtime.framework.plugin;

import com.welvanex.hangtime.util.AppLog;

public abstract class HangFrameworkComponent
{
    private static final String TAG = HangFrameworkComponent.class.getSimpleName();

    /**
     * Enabled only has meaning while created; every path keeps mEnabled false whenever mCreated is
     * false.
     */
    private boolean mCreated;
    private boolean mEnabled;

    /**
     * A second onCreate leaves the state untouched and only logs, so it cannot reset an enabled
     * component.
     */
    public void onCreate()
    {
        if (mCreated)
        {
            AppLog.e(TAG, "(onCreate) Unexpected state. Calling onCreate() on an already created instance.");
        }
        else
        {
            mCreated = true;
        }
    }

    public void onDestroy()
    {
        if (!mCreated)
        {
            AppLog.e(TAG, "(onDestroy) Unexpected state. Calling onDestroy() on an instance that has not been created.");
        }
        else
        {
            // Destroying also clears the enabled state, so a later onCreate starts disabled.
            mEnabled = false;
            mCreated = false;
        }
    }

    /**
     * This throws rather than logs, so callers must check isCreated and isEnabled first or catch
     * the exception.
     */
    public void onEnabled() throws IllegalStateException
    {
        if (!mCreated)
        {
            throw new IllegalStateException("Unexpected state. Calling onEnabled() on an instance that has not been created.");
        }
        else if (mEnabled)
        {
            throw new IllegalStateException("Unexpected state. Calling onEnabled() on an instance that is already enabled.");
        }
        else
        {
            mEnabled = true;
        }
    }

    public void onDisabled() throws IllegalStateException
    {
        if (!mCreated)
        {
            throw new IllegalStateException("Unexpected state. Calling onDisabled() on an instance that has not been created.");
        }
        else if (!mEnabled)
        {
            throw new IllegalStateException("Unexpected state. Calling onDisabled() on an instance that is already disabled.");
        }
        else
        {
            mEnabled = false;
        }
    }

    public boolean isCreated()
    {
        return mCreated;
    }

    public boolean isEnabled()
    {
        return mEnabled;
    }
}
