/*
 * Adds a YouTube feature to the hang framework. configure reads a JSON config and passes any API
 * key on to AppInfoProvider, and createNewActionButtonView inflates the action button.
 * onPerformNewAction either opens the SelectYoutube control area or shows a not-allowed dialog
 * tagged with a request code. onActionCallback acts on that code's result. Toss JSON is converted
 * both ways with the inherited gson, and the nested toss_data is parsed separately into
 * YoutubeTossData, while reply actions and view holders return null or do nothing.
 */
package com.welvanex.hangtime.plugins.youtube;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ActionButtonYoutubeBinding;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.RemoteHolder;
import com.welvanex.hangtime.plugins.youtube.fragments.SelectYoutube;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeToss;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeTossData;
import com.welvanex.hangtime.provider.AppInfoProvider;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AppLog;

public class YoutubeHangPlugin extends HangPlugin {

    public final static String PLUGIN_ID = "youtube";
    private final static String TAG = "YoutubeHangPlugin";

    /**
     * Request codes tie a dialog from handleShowYoutubeNotAllowed to its result in
     * onActionCallback, which checks only the go-to-hang code.
     */
    private final static int REQUEST_GOTO_MY_PRIVATE_HANG_AND_YOUTUBE = 1;
    private final static int REQUEST_CREATE_PRIVATE_HANG = 2;

    /**
     * Holds the binding of the most recently inflated button; each call to
     * createNewActionButtonView replaces it.
     */
    private ActionButtonYoutubeBinding mActionButtonYoutubeBinding;
    /**
     * Null until configure runs.
     */
    private YoutubeConfig mConfig;

    @Override
    public String getPluginID() {
        return PLUGIN_ID;
    }

    @Override
    public void configure(@NonNull JsonObject config) {
        AppLog.d(TAG, String.format("(configure) - Config Str: %1$s", config.toString()));

        // Fields map by @SerializedName, so a config {"app_key":"abc"} gives appKey "abc", and a
        // config without app_key leaves appKey null.
        mConfig = gson.fromJson(config, YoutubeConfig.class);

        //Lets take the App Key, if it exists, and set it in the AppInfoProvider.
        if (!TextUtils.isEmpty(mConfig.appKey)) {
            // TextUtils.isEmpty treats null and "" alike, so only a non-empty key reaches the
            // provider and an absent one leaves the provider untouched.
            AppInfoProvider.getsAppInfoProvider().setYouTubeApiKey(mConfig.appKey);
        }
    }

    @Override
    public View createNewActionButtonView(@NonNull ViewGroup container) {
        mActionButtonYoutubeBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.action_button_youtube, container, false);
        // With a lifecycle owner set, LiveData-bound expressions in the layout update while the
        // control-area fragment is active.
        mActionButtonYoutubeBinding.setLifecycleOwner(getControlAreaFragment());
        return mActionButtonYoutubeBinding.getRoot();
    }

    @Override
    public View createReplyActionButtonView(@NonNull ViewGroup container) {
        return null;
    }

    @Override
    public void onPerformNewAction() {
        Hang currentHang = HangManager.getInstance().currentHang();

        RemoteHolder user = HangManager.getInstance().getCurrentRemoteHolder();

        if (currentHang != null) {
            // Only featured hangs are restricted: a featured hang opens the control area only when
            // a current remote holder exists and its userId is the signed-in user's. For example,
            // a featured hang with no remote holder shows the dialog, while any non-featured hang
            // opens the control area.
            if (currentHang.isFeatured() && (user == null || !AccountManager.getInstance().isCurrentUserId(user.userId)))  //Hang is not ours, nor is it private, lets show a dialog.
                handleShowYoutubeNotAllowed();
            else
                HangContext.getInstance().showControlArea(PLUGIN_ID);
        } else {
            // With no current hang, nothing is shown and only an error is logged.
            AppLog.e(TAG, "(onPerformNewAction) - Unexpected state. Current Hang is NULL.");
        }
    }

    @Override
    public void onPerformReplyAction(@NonNull Toss toss) {

    }

    @Override
    public Fragment createControlAreaFragment() {
        return SelectYoutube.newInstance();
    }

    @Override
    public void onActionCallback(int requestCode, int resultCode, Bundle data) {
        // Only an OK result for the go-to-hang dialog is acted on; it switches to the user's own
        // hang first, so the control area opens there rather than in the featured hang.
        if (requestCode == REQUEST_GOTO_MY_PRIVATE_HANG_AND_YOUTUBE && resultCode == Activity.RESULT_OK) {
            HangContext.getInstance().gotoMyHang();
            HangContext.getInstance().showControlArea(PLUGIN_ID);
        }
    }

    @Override
    public Toss tossFromJson(JsonObject tossJson) {
        // Gson fills the top-level fields here, and toss_data is then parsed on its own into
        // YoutubeTossData and attached with setTossData, so the toss carries data of that concrete
        // class.
        YoutubeToss simpleToss = gson.fromJson(tossJson, YoutubeToss.class);

        //We have explicit type attached to this Toss, so lets make sure we get the data marshalled.
        if (tossJson.has("toss_data")) {
            JsonElement tossDataJson = tossJson.get("toss_data");

            YoutubeTossData tossData = gson.fromJson(tossDataJson, YoutubeTossData.class);

            simpleToss.setTossData(tossData);
        }

        return simpleToss;
    }

    @Override
    public String jsonFromToss(Toss toss) {
        // Passing YoutubeToss as the declared type makes Gson write that class's fields even
        // though the parameter is typed as Toss.
        return gson.toJson(toss, YoutubeToss.class);
    }

    @Override
    public TossViewHolder createTossAreaViewHolder(@NonNull ViewGroup container, int viewType) {
        return null;
    }

    @Override
    public JumbotronViewHolder createJumbotronViewHolder(@NonNull ViewGroup container, int viewType) {
        return null;
    }

    /**
     * Shows a dialog explaining that Youtube is not allowed here. If the user has a hang of their own, the dialog
     * offers to go there; otherwise it offers to create a new private hang.
     */
    private void handleShowYoutubeNotAllowed() {
        // If HangsProvider has no provider, myHang stays null and the create-hang branch below is
        // used.
        Hang myHang = null;

        if (HangsProvider.getProvider() != null) {
            myHang = HangsProvider.getProvider().getMyHang();
        }

        String title;
        String message;
        String action;
        int requestCode;

        if (myHang != null) {  //Hang exists, lets go.
            title = HangContext.getInstance().getContext().getString(R.string.youtube_not_allowed_dialog_title);
            message = HangContext.getInstance().getContext().getString(R.string.youtube_non_private_dialog_msg);
            // The localized string is a format pattern whose placeholder receives the hang's short
            // name.
            action = String.format(HangContext.getInstance().getContext().getString(R.string.select_video_goto_hang), myHang.getShortHangName());
            requestCode = REQUEST_GOTO_MY_PRIVATE_HANG_AND_YOUTUBE;
        } else { //Hang does not exist, let's go create one.
            title = HangContext.getInstance().getContext().getString(R.string.youtube_not_allowed_dialog_title);
            message = HangContext.getInstance().getContext().getString(R.string.youtube_create_private_dialog_msg);
            action = HangContext.getInstance().getContext().getString(R.string.select_video_create_hang_now);
            requestCode = REQUEST_CREATE_PRIVATE_HANG;
        }

        HangContext.getInstance().showDialog(this, requestCode, title, message, action, "", null);
    }

    @Override
    public Boolean isReplyViewType(int viewType) {
        return null;
    }

    /**
     * Gson target for configure; app_key is the only field read from the config.
     */
    private class YoutubeConfig {
        @SerializedName("app_key")
        public String appKey;
    }
}
