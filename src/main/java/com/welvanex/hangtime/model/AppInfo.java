/*
 * Holds app-wide settings read from JSON through Gson's field names: default hang tile and
 * background, app name, referral image, chat colors and font size, a link menu and a list of named
 * plugins with JSON config. Colors arrive as strings and become usable ints only after
 * initializeMembers parses them. The constructor calls it itself, but a Gson-built instance needs
 * it called separately, because Gson fills fields without running this constructor. The giphy,
 * poll and YouTube feature checks are answered by looking up the plugin list through
 * getPluginConfig.
 */
package com.welvanex.hangtime.model;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;

/**
 * App info model
 */

public class AppInfo {

    private final static String TAG = AppInfo.class.getSimpleName();

    @SerializedName("default_hang_tile")
    private String mDefaultHangTile;

    @SerializedName("default_hang_background")
    private String mdefaultHangBackground;

    @SerializedName("giphy_enabled")
    private boolean mIsGiphyEnabled;

    @SerializedName("youtube_enabled")
    private boolean mIsYouTubeEnabled;

    @SerializedName("poll_enabled")
    private boolean mIsPollEnabled;

    @SerializedName("name")
    private String mAppName;

    @SerializedName("referral_image")
    private String referral_image_url;

    /**
     * Raw color strings as sent in the JSON; initializeMembers turns each into the matching
     * ColorInt field below, so change the two together.
     */
    @SerializedName("default_hang_chat_name_color")
    private String mDefaultChatNameColorStr;

    @SerializedName("default_hang_verified_chat_name_color")
    private String mDefaultVerifiedChatNameColorStr;

    @SerializedName("default_hang_chat_msg_color")
    private String mDefaultChatMsgColorStr;

    @SerializedName("default_hang_verified_chat_msg_color")
    private String mDefaultVerifiedChatMsgColorStr;

    // For font size to display default chat
    @SerializedName("default_hang_chat_font_size")
    private float mDefaultHangChatFontSize;

    @SerializedName("app_menu")
    private ArrayList<LinkMenuItem> linkMenuItemArrayList;

    /**
     * These four ints have no SerializedName and hold 0 until initializeMembers runs; 0 read as
     * ARGB is fully transparent.
     */
    @ColorInt
    private int mDefaultChatNameColor;

    @ColorInt
    private int mDefaultVerifiedChatNameColor;

    @ColorInt
    private int mDefaultChatMsgColor;

    @ColorInt
    private int mDefaultVerifiedChatMsgColor;


    @SerializedName("plugins")
    private ArrayList<PluginInfo> mPluginInfoList;

    public String getAppName() {
        return mAppName;
    }

    public String getReferralImageUrl() {
        return referral_image_url;
    }

    @ColorInt
    public int getDefaultChatNameColor() {
        return mDefaultChatNameColor;
    }

    @ColorInt
    public int getDefaultVerifiedChatNameColor() {
        return mDefaultVerifiedChatNameColor;
    }

    @ColorInt
    public int getDefaultChatMsgColor() {
        return mDefaultChatMsgColor;
    }

    @ColorInt
    public int getDefaultVerifiedChatMsgColor() {
        return mDefaultVerifiedChatMsgColor;
    }

    public String getDefaultChatNameColorStr() {
        return mDefaultChatNameColorStr;
    }

    public String getDefaultVerifiedChatNameColorStr() {
        return mDefaultVerifiedChatNameColorStr;
    }

    public String getDefaultChatMsgColorStr() {
        return mDefaultChatMsgColorStr;
    }

    public String getDefaultVerifiedChatMsgColorStr() {
        return mDefaultVerifiedChatMsgColorStr;
    }

    public float getDefaultHangChatFontSize() {
        return mDefaultHangChatFontSize;
    }

    public String getmdefaultHangBackground() {
        return mdefaultHangBackground;
    }

    public String getDefaultHangTile() {
        return mDefaultHangTile;
    }

    public boolean getIsGiphyEnabled() {
        // True only when the plugin list has an entry named giphy with a non-null config; a
        // missing list gives false.
        return getPluginConfig("giphy") != null;
    }

    public boolean getIsPollEnabled() {
        // Same lookup as getIsGiphyEnabled, keyed by poll.
        return getPluginConfig("poll") != null;
    }

    public boolean getIsYouTubeEnabled() {
        return getPluginConfig("youtube") != null;
    }

    public ArrayList<LinkMenuItem> getLinkMenuItemArrayList() {
        // Turns an empty list into null, so callers need only a null check to hide the menu.
        return linkMenuItemArrayList == null || linkMenuItemArrayList.size() == 0 ? null : linkMenuItemArrayList;
    }

    public ArrayList<PluginInfo> getPluginInfoList() {
        return mPluginInfoList;
    }

    public JsonObject getPluginConfig(String pluginID) {
        // A null list or an empty id skips the search and falls through to null.
        if (mPluginInfoList != null && !TextUtils.isEmpty(pluginID)) {
            // Linear scan that returns the first entry whose name equals the id exactly, so with
            // duplicate names the later entries are never reached. Example: with plugins [giphy,
            // poll] and id poll, it returns the second entry's config.
            for (PluginInfo info : mPluginInfoList) {
                if (info.pluginID.equals(pluginID)) {
                    return info.config;
                }
            }
        }
        return null;
    }

    /**
     * Parses each of the four color strings on its own, so one bad value does not stop the others.
     * A null string gives 0 without logging. A string Color.parseColor rejects, such as an unknown
     * name like abc, is logged and also gives 0. Example: #FF0000 becomes 0xFFFF0000.
     */
    public void initializeMembers() {
        AppLog.d(TAG, "(initializeMembers) called");

        try {
            mDefaultChatMsgColor = mDefaultChatMsgColorStr != null ? Color.parseColor(mDefaultChatMsgColorStr) : 0;
        } catch (Exception ex) {
            AppLog.e(TAG, "(initializeMembers) Exception while parsing color mDefaultChatMsgColorStr: " + mDefaultChatMsgColorStr, ex);
            mDefaultChatMsgColor = 0;
        }

        try {
            mDefaultVerifiedChatMsgColor = mDefaultVerifiedChatMsgColorStr != null ?
                    Color.parseColor(mDefaultVerifiedChatMsgColorStr) : 0;
        } catch (Exception ex) {
            AppLog.e(TAG, "(initializeMembers) Exception while parsing color mDefaultVerifiedChatMsgColorStr: " + mDefaultVerifiedChatMsgColorStr, ex);
            mDefaultVerifiedChatMsgColor = 0;
        }

        try {
            mDefaultChatNameColor = mDefaultChatNameColorStr != null ? Color.parseColor(mDefaultChatNameColorStr) : 0;
        } catch (Exception ex) {
            AppLog.e(TAG, "(initializeMembers) Exception while parsing color mDefaultChatNameColorStr: " + mDefaultChatNameColorStr, ex);
            mDefaultChatNameColor = 0;
        }

        try {
            mDefaultVerifiedChatNameColor = mDefaultVerifiedChatNameColorStr != null ?
                    Color.parseColor(mDefaultVerifiedChatNameColorStr) : 0;
        } catch (Exception ex) {
            AppLog.e(TAG, "(initializeMembers) Exception while parsing color mDefaultVerifiedChatNameColorStr: " + mDefaultVerifiedChatNameColorStr, ex);
            mDefaultVerifiedChatNameColor = 0;
        }
    }

    /**
     * Builds an instance from given values rather than JSON, so plugins, tile and background stay
     * null. initializeMembers runs last so the color getters are ready on return.
     */
    public AppInfo(String mAppName,
                   String referral_image_url,
                   String defaultChatNameColorStr,
                   String defaultVerifiedChatNameColorStr,
                   String defaultChatMsgColorStr,
                   String defaultVerifiedChatMsgColorStr,
                   float defaultHangChatFontSize,
                   boolean youtubeEnabled,
                   ArrayList<LinkMenuItem> linkMenuItemArrayList) {
        this.mAppName = mAppName;
        this.referral_image_url = referral_image_url;
        this.mDefaultChatNameColorStr = defaultChatNameColorStr;
        this.mDefaultVerifiedChatNameColorStr = defaultVerifiedChatNameColorStr;
        this.mDefaultChatMsgColorStr = defaultChatMsgColorStr;
        this.mDefaultVerifiedChatMsgColorStr = defaultVerifiedChatMsgColorStr;
        this.mDefaultHangChatFontSize = defaultHangChatFontSize;
        this.mIsYouTubeEnabled = youtubeEnabled;
        this.linkMenuItemArrayList = linkMenuItemArrayList;
        initializeMembers();
    }


    /**
     * One plugin entry: the JSON name is the id that getPluginConfig matches, and
     * config_parameters is the object it returns.
     */
    public class PluginInfo {
        @SerializedName("name")
        public String pluginID;

        @SerializedName("config_parameters")
        public JsonObject config;
    }
}
