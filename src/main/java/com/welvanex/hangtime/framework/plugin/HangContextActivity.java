/*
 * Host-side operations the plugin framework relies on: dialogs, action palettes, text chat, toss
 * display, switching areas, soft-input mode and context. HangContext forwards its UI calls here.
 */
package com.welvanex.hangtime.framework.plugin;

import android.content.Context;
import android.os.Bundle;

import com.welvanex.hangtime.framework.toss.Toss;

import java.util.List;

public interface HangContextActivity
{
    void showDialog(HangPlugin callbackPlugin, int requestCode, String title, String message, String yesStr, String noStr, Bundle callbackExtras);
    void openReplyActionPalette(Toss toss);
    void closeActionPalette();

    void startTextChat();

    void showInTossArea(Toss toss);
    void showInTossArea(List<Toss> tosses);

    void showControlArea(String pluginId);
    void showTossArea();
    void gotoMyHang();

    void setSoftInputMode(int mode);

    Context getContext();
    boolean isLandscape();

    /**
     * HangContext checks this before every delegation; when it is false, HangContext logs an error
     * and returns null or false instead.
     */
    boolean isActivityCreated();
}
