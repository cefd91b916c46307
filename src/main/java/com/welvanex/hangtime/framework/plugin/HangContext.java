package com.welvanex.hangtime.framework.plugin;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.welvanex.hangtime.framework.managers.ControlAreaManager;
import com.welvanex.hangtime.framework.managers.HangPluginManager;
import com.welvanex.hangtime.framework.managers.JumbotronManager;
import com.welvanex.hangtime.framework.managers.TossManager;
import com.welvanex.hangtime.util.AppLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//
// Note: To initialize this class call the onCreate() method.  When the class is no longer needed
// call the onDestroy() method.
// TODO: Rename HangContext and change names for functions of similar nature.
//

public class HangContext extends HangFrameworkComponent
{
    // TODO: Find a better place to put these enums.
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnchorPoint {}
    /**
     * AnchorPoint has SOURCE retention, so it only marks int values for tooling and is absent at
     * runtime.
     */
    public static final int ANCHOR_CENTER_CENTER = 1;

    private static final String TAG = HangContext.class.getSimpleName();

    //
    // Instance variables
    //
    private HangPluginManager mHangPluginManager = HangPluginManager.getInstance();
    /**
     * Manager references are taken once, when the singleton is built; onDestroy nulls them, so
     * later getters on this instance return null.
     */
    private TossManager mTossManager = TossManager.getInstance();
    private JumbotronManager mJumbotronManager = JumbotronManager.getInstance();
    private ControlAreaManager mControlAreaManager = ControlAreaManager.getInstance();

    /**
     * Cleared by onDestroy so the next getInstance() builds a fresh instance with fresh manager
     * references.
     */
    private static HangContext sHangContext;
    private HangContextActivity mContextActivity = null;
    private boolean mInitialized = false;

    // --------------------------------------------------------------
    /// Singleton Constructor

    private HangContext()
    {
    }

    /**
     * Lazily creates the singleton on first call and after every onDestroy.
     */
    public static final HangContext getInstance()
    {
        if (sHangContext == null)
        {
            sHangContext = new HangContext();
        }

        return sHangContext;
    }

    /**
     * This method should be called when hangtime fragments and the surrounding activity are created.
     *
     * @param activity  The activity for the context where hangtime fragments and plugins are utilized.
     */
    public void onCreate(HangContextActivity activity)
    {
        AppLog.d(TAG, String.format("(onCreate) - %1$s", activity));
        // A repeated onCreate is only logged by the base class; the activity is still replaced and
        // every manager's onCreate still runs.
        super.onCreate();

        // Set before the managers start, so a call back into this context during their onCreate
        // already sees the activity.
        mContextActivity = activity;
        mHangPluginManager.onCreate();
        mTossManager.onCreate();
        mJumbotronManager.onCreate();
        // All four managers are created before plugins are registered below.
        mControlAreaManager.onCreate();

        // Special handling:  Register plugins.
        mHangPluginManager.registerPlugins();
    }

    /**
     * This method should be called when hangtime fragments and the surrounding activity are destroyed.
     */
    @Override
    public void onDestroy()
    {
        AppLog.d(TAG, String.format("(onDestroy) - %1$s", mContextActivity));
        super.onDestroy();

        // Cleared before manager teardown, so activity-forwarding calls made during it are ignored
        // and logged.
        mContextActivity = null;
        mHangPluginManager.onDestroy();
        mTossManager.onDestroy();
        mJumbotronManager.onDestroy();
        mControlAreaManager.onDestroy();

        // Note:  Lifecycle changes should not be added beyond this point.
        // I.e., Other objects may expect to use the HangContext singleton object to garner
        // references and this could be invalidated if null is assigned.

        sHangContext = null;
        // Once these are null, calling onCreate again on this same instance throws
        // NullPointerException; get a new instance from getInstance() instead.
        mHangPluginManager = null;
        mTossManager = null;
        mJumbotronManager = null;
        mControlAreaManager = null;
    }

    // --------------------------------------------------------------
    // Accessors

    public HangPluginManager getHangPluginManager() { return mHangPluginManager; }
    public TossManager getTossManager() { return mTossManager; }
    public JumbotronManager getJumbotronManager() { return mJumbotronManager; }
    public ControlAreaManager getControlAreaManager() { return mControlAreaManager; }
    /**
     * Returns null while no activity is attached or it reports it is not created.
     */
    public HangContextActivity getContextActivity() { return (isActivityActive() ? mContextActivity : null); }

    @Nullable
    public Context getContext()
    {
        // Callers must handle null here; being detached is logged as an error, not thrown.
        if (isActivityActive())
        {
            return mContextActivity.getContext();
        }
        AppLog.e(TAG, "(getContext) - Not attached to HangContextActivity. Returning NULL");
        return null;
    }

    // --------------------------------------------------------------
    // Utility Methods

    public void showDialog(HangPlugin callbackPlugin, int requestCode, String title, String message,
                           String yesStr, String noStr, Bundle callbackExtras)
    {
        // Each forwarding method below does nothing but log when detached, so callers get no
        // signal that the call was dropped.
        if (isActivityActive())
        {
            mContextActivity.showDialog(callbackPlugin, requestCode, title, message, yesStr, noStr, callbackExtras);
        }
        else
        {
            AppLog.e(TAG, "(showDialog) - Unexpected state: Method called when not attached to HangContextActivity");
        }
    }

    public void showControlArea(String pluginId)
    {
        if (isActivityActive())
        {
            mContextActivity.showControlArea(pluginId);
        }
        else
        {
            AppLog.e(TAG, "(showControlArea) - Unexpected state: Method called when not attached to HangContextActivity");
        }
    }

    public void showTossArea()
    {
        if (isActivityActive())
        {
            mContextActivity.showTossArea();
        }
        else
        {
            AppLog.e(TAG, "(showTossArea) - Unexpected state: Method called when not attached to HangContextActivity");
        }
    }

    public void gotoMyHang()
    {
        if (isActivityActive())
        {
            mContextActivity.gotoMyHang();
        }
        else
        {
            AppLog.e(TAG, "(gotoMyHang) - Unexpected state: Method called when not attached to HangContextActivity");
        }
    }

    public boolean isLandscape()
    {
        // Detached callers get false, the same as portrait.
        if (isActivityActive())
        {
            return mContextActivity.isLandscape();
        }
        else
        {
            AppLog.e(TAG, "(gotoMyHang) - Unexpected state: Method called when not attached to HangContextActivity");
            return false;
        }
    }

    // --------------------------------------------------------------
    // The following helper methods are provided to handle any boilerplate management of
    // mContextActivity.

    /**
     * A method for determining if the activity is created.  This method will return false when
     * a context activity exists, but the activity is not created.  When an activity is not created
     * getContext() will return null.
     *
     * @return  True if the context activity exists and is created, else false.
     */
    private boolean isActivityActive()
    {
        // Both checks are needed: an attached activity may exist before it is created.
        return (mContextActivity != null && mContextActivity.isActivityCreated());
    }
}
