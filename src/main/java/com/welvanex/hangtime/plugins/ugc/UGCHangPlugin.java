package com.welvanex.hangtime.plugins.ugc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ActionButtonUgcBinding;
import com.welvanex.hangtime.databinding.ActionButtonUgcReplyBinding;
import com.welvanex.hangtime.databinding.ViewItemJumbotronUgcBinding;
import com.welvanex.hangtime.databinding.ViewItemTossUgcBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.plugins.TossViewTypes;
import com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment;
import com.welvanex.hangtime.plugins.ugc.toss.UGCToss;
import com.welvanex.hangtime.plugins.ugc.toss.UGCTossData;
import com.welvanex.hangtime.plugins.ugc.viewholders.UGCJumbotronViewHolder;
import com.welvanex.hangtime.plugins.ugc.viewholders.UGCTossViewHolder;
import com.welvanex.hangtime.util.AppLog;

/**
 * Plugin for photo and video tosses. PLUGIN_ID must stay equal to the toss type set in the UGCToss
 * constructor.
 */
public class UGCHangPlugin extends HangPlugin {

    private final static String TAG = "UGCHangPlugin";

    // Plugin Constants
    public static final String PLUGIN_ID = "ugc-photo-video";

    // Class Variables
    private ActionButtonUgcBinding mNewActionBinding;
    private ActionButtonUgcReplyBinding mReplyActionBinding;
    /**
     * UGCConfig declares no fields, so configure reads no settings from the plugin config.
     */
    private UGCConfig mConfig;

    private class UGCConfig {

    }

    @Override
    public void configure(JsonObject pluginConfig) {
        // pluginConfig must not be null, since it is logged before parsing.
        AppLog.d(TAG, String.format("(configure) - Config Str: %1$s", pluginConfig.toString()));

        mConfig = gson.fromJson(pluginConfig, UGCConfig.class);
    }

    @Override
    public View createNewActionButtonView(ViewGroup parent) {
        // Inflate the NewActionButton layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The view is inflated with attachToRoot false, so the caller adds the returned view to
        // its parent. Each call replaces the binding held here.
        mNewActionBinding = DataBindingUtil.inflate(inflater, R.layout.action_button_ugc, parent, false);

        return mNewActionBinding.getRoot();
    }

    @Override
    public View createReplyActionButtonView(ViewGroup parent) {
        // Inflate the ReplyActionButton layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // As with the new-action button, the view is not attached and the held binding is replaced
        // on every call.
        mReplyActionBinding = DataBindingUtil.inflate(inflater, R.layout.action_button_ugc_reply, parent, false);

        return mReplyActionBinding.getRoot();
    }

    @Override
    public void onPerformNewAction() {
        HangContext.getInstance().showControlArea(PLUGIN_ID);
    }

    @Override
    public void onPerformReplyAction(Toss replyToToss) {
        // Replies open the same control area as new tosses, and replyToToss is not read here.
        HangContext.getInstance().showControlArea(PLUGIN_ID);
    }

    @Override
    public Fragment createControlAreaFragment() {
        return UGCControlAreaFragment.newInstance();
    }

    /**
     * This is called whenever a Toss JSON object needs to be converted into
     * a Java Object. This method provides the plugin necessary to convert
     * what is essentially a generic Toss object into the plugin specific
     * implementation of a Toss.
     */
    @Override
    public Toss tossFromJson(JsonObject jsonObject) {
        AppLog.d(TAG, String.format("(tossFromJson) - Converting to UGCToss: %1$s", jsonObject));

        // Convert the JSON into UGCToss and return it
        UGCToss toss = gson.fromJson( jsonObject, UGCToss.class);

        // Now also convert the TossData into UGCTossData
        if ( jsonObject.has("toss_data")) {
            // A second pass replaces the toss data with a UGCTossData so the casts in UGCToss
            // succeed. Without toss_data, the constructor default stays (photo content, bottom
            // meme). A JSON null here sets the toss data to null.
            JsonElement tossData = jsonObject.get("toss_data");
            AppLog.d(TAG, String.format("(tossFromJson) - Converting to UGCTossData: %1$s", tossData.toString()));

            UGCTossData ugcTossData = gson.fromJson(tossData, UGCTossData.class);
            toss.setTossData(ugcTossData);
        }
        return toss;

    }

    /**
     * This is called whenever a UGCToss needs to be converted into a
     * Json string.
     */
    @Override
    public String jsonFromToss(Toss toss) {
        // The toss must be a UGCToss, because Gson writes it using the UGCToss field layout.
        return gson.toJson(toss, UGCToss.class);
    }

    @Override
    public TossViewHolder createTossAreaViewHolder(ViewGroup parent, int viewType) {

        // Inflate the UGCTossViewHolder layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType is 30 or 31, as returned by UGCToss.getViewTypeForTossArea.
        ViewItemTossUgcBinding dataBinding = DataBindingUtil.inflate(
                inflater, R.layout.view_item_toss_ugc, parent, false);
        // Return a newly created UGCTossViewHolder instance
        return new UGCTossViewHolder(dataBinding, this, viewType);
    }

    @Override
    public JumbotronViewHolder createJumbotronViewHolder(ViewGroup parent, int viewType) {
        // Inflate the JumbotronViewHolder layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType is 32, 33 or 34, as returned by UGCToss.getViewTypeForJumbotron.
        ViewItemJumbotronUgcBinding dataBinding = DataBindingUtil.inflate(
                inflater, R.layout.view_item_jumbotron_ugc, parent, false);

        // Return a newly created JumbotronViewHolder instance
        return new UGCJumbotronViewHolder(dataBinding, this, viewType);
    }

    /**
     * Returns TRUE for the UGC reply view type, FALSE for the UGC toss area
     * view type, and null for any view type not handled by this plugin.
     */
    @Override
    public Boolean isReplyViewType(int viewType) {
        // These cases must match UGCToss.getViewTypeForTossArea. Jumbotron types 32 to 34 fall
        // through to null.
        switch( viewType) {
            case TossViewTypes.VIEW_TYPE_TOSS_UGC_PHOTO_NEW:
                return false;
            case TossViewTypes.VIEW_TYPE_TOSS_UGC_PHOTO_REPLY:
                return true;
            default:
                return null;
        }
    }

    @Override
    public String getPluginID() {
        return PLUGIN_ID;
    }

}
