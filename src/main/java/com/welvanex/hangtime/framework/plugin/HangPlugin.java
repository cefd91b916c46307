package com.welvanex.hangtime.framework.plugin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.framework.toss.ChatToss;
import com.welvanex.hangtime.framework.toss.Reaction;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.util.AppLog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The Plugin abstract class is the base for all other plugin classes.
 *
 * A plugin is created with {@link #onCreate()}, configured with {@link #configure(JsonObject)},
 * enabled with {@link #onEnabled()}, disabled with {@link #onDisabled()} and destroyed with
 * {@link #onDestroy()}.
 */
public abstract class HangPlugin extends HangFrameworkComponent
{
    private static final String TAG = HangPlugin.class.getSimpleName();

    /*************************************************************************************************
     * Base View IDs
     *
     * Plugins can derive their own view IDs by adding to "LAST_USED_VIEW_ID" when creating
     * their Views.
     */
    public static final int LAST_USED_VIEW_ID = 19;

    /**
     * Static fields are hidden, not overridden; code here reads the id only through getPluginID().
     */
    public static final String PLUGIN_ID = "generic";

    /**
     * Package-private and set only through the setter; no lifecycle method here clears it.
     */
    Fragment mControlAreaFragment;

    public Fragment getControlAreaFragment()
    {
        return mControlAreaFragment;
    }

    public void setControlAreaFragment(Fragment controlAreaFragment)
    {
        this.mControlAreaFragment = controlAreaFragment;
    }

    /**
     * One Gson is built at class load and shared by every plugin and the static helpers; Gson
     * instances are thread-safe.
     */
    private static Gson gsonStatic = buildGson();
    /**
     * Each plugin points at the same shared instance unless a subclass reassigns it.
     */
    protected Gson gson = gsonStatic;

    protected HangPlugin()
    {
    }

    @Override
    public void onCreate()
    {
        // The base call comes first, so a repeated create is logged before the plugin's own
        // message.
        super.onCreate();
        AppLog.d(TAG, String.format("(onCreate) called for plugin: %1$s", getPluginID()));
    }

    @Override
    public void onDestroy()
    {
        // getPluginID() runs after the base marks the plugin destroyed, so it must not depend on
        // created state.
        super.onDestroy();
        AppLog.d(TAG, String.format("(onDestroy) called for plugin: %1$s", getPluginID()));
    }

    @Override
    public void onEnabled()
    {
        // A failed state change is logged, not rethrown, and the "called" message is still logged;
        // callers should check isEnabled() to detect the failure.
        try
        {
            super.onEnabled();
        }
        catch (IllegalStateException ex)
        {
            AppLog.e(TAG, "Failed to enable", ex);
        }

        AppLog.d(TAG, String.format("(onEnabled) called for plugin: %1$s", getPluginID()));
    }

    @Override
    public void onDisabled()
    {
        // As in onEnabled, a failure is swallowed; check isEnabled() afterwards.
        try
        {
            super.onDisabled();
        }
        catch (IllegalStateException ex)
        {
            AppLog.e(TAG, "Failed to disable", ex);
        }

        AppLog.d(TAG, String.format("(onDisabled) called for plugin: %1$s", getPluginID()));
    }

    /**
     * Handles the result of an action. Does nothing by default; subclasses may override.
     */
    public void onActionCallback(int requestCode, int resultCode, Bundle data)
    {
    }

    // This annotation excludes fields from being serialized
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface ExcludeSerialize {}

    // This annotation excludes fields from being deserialized
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface ExcludeDeserialize {}

    public static class SerializeExclusionStrategy implements ExclusionStrategy
    {
        @Override
        public boolean shouldSkipField(FieldAttributes f)
        {
            return f.getAnnotation(ExcludeSerialize.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz)
        {
            return false;
        }
    }

    public static class DesrializeExclusionStrategy implements ExclusionStrategy
    {
        @Override
        public boolean shouldSkipField(FieldAttributes f)
        {
            return f.getAnnotation(ExcludeDeserialize.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz)
        {
            return false;
        }
    }

    private static Gson buildGson()
    {
        GsonBuilder builder = new GsonBuilder();
        builder.addSerializationExclusionStrategy( new SerializeExclusionStrategy() );
        builder.addDeserializationExclusionStrategy( new DesrializeExclusionStrategy() );
        return builder.create();
    }

    public static ChatToss chatTossFromJson(JsonObject jsonObject)
    {
        ChatToss toss;

        // A null jsonObject yields null; fields missing from the JSON keep their defaults.
        toss = gsonStatic.fromJson(jsonObject, ChatToss.class);

        return toss;
    }

    public static Reaction reactionFromJson(JsonObject jsonObject)
    {
        Reaction reaction;

        // Same rules as chatTossFromJson: null in gives null out, and missing fields keep their
        // defaults.
        reaction = gsonStatic.fromJson(jsonObject, Reaction.class);

        return reaction;
    }

    // ****************************************************************************
    // Virtual methods

    /**
     * @return the id of this plugin
     */
    public abstract String getPluginID();

    /**
     * @param config the plugin's configuration
     */
    public abstract void configure(JsonObject config);

    public abstract Fragment createControlAreaFragment();

    public abstract JumbotronViewHolder createJumbotronViewHolder(ViewGroup parent, int viewType);

    public abstract TossViewHolder createTossAreaViewHolder(ViewGroup parent, int viewType);

    /**
     * Get a new action view for adding to control area.
     *
     * @return The control area view for adding new actions, or null if not supported
     */
    public abstract View createNewActionButtonView(ViewGroup parent);

    /**
     * Get a reply action view for adding as a toss reply.
     *
     * @return The view for reply actions, or null if not supported
     */
    public abstract View createReplyActionButtonView(ViewGroup parent);

    /**
     * Get called when the user performs the new action on the action area
     */
    public abstract void onPerformNewAction();

    /**
     * Get called when the user performs a reply action on a toss
     */
    public abstract void onPerformReplyAction(Toss parentToss);

    /**
     * @param viewType The view type from the requester
     * @return True if the view type matches the plugin's view type
     */
    public abstract Boolean isReplyViewType(int viewType);

    /**
     * Subclasses that support tosses must implement this method.
     */
    public abstract Toss tossFromJson(JsonObject jsonObject);

    /**
     * Subclasses that support tosses must implement this method.
     * <p>
     * Fields marked with the @ExcludeSerialize annotation are not serialized.
     *
     * @see ExcludeSerialize
     */
    public abstract String jsonFromToss(Toss toss);

}
