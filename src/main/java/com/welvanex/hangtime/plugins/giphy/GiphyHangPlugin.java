/*
 * Plugs GIPHY tosses into the hang framework. It reads the app key from the plugin config and
 * hands it to the shared image provider. It inflates the new and reply action buttons, and both of
 * them open the same GIPHY control area. It converts tosses to and from JSON, parsing the nested
 * toss data as a second step. It maps the GIPHY view-type codes to toss-area and jumbotron view
 * holders, and returns null for codes it does not own.
 */
package com.welvanex.hangtime.plugins.giphy;

import static com.welvanex.hangtime.plugins.TossViewTypes.VIEW_TYPE_JUMBOTRON_GIPHY_NEW;
import static com.welvanex.hangtime.plugins.TossViewTypes.VIEW_TYPE_JUMBOTRON_GIPHY_REPLY_NEW;
import static com.welvanex.hangtime.plugins.TossViewTypes.VIEW_TYPE_JUMBOTRON_GIPHY_REPLY_ORIG;
import static com.welvanex.hangtime.plugins.TossViewTypes.VIEW_TYPE_TOSS_GIPHY_NEW;
import static com.welvanex.hangtime.plugins.TossViewTypes.VIEW_TYPE_TOSS_GIPHY_REPLY;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ActionButtonGiphyBinding;
import com.welvanex.hangtime.databinding.ActionButtonGiphyReplyBinding;
import com.welvanex.hangtime.databinding.ViewItemGiphyBinding;
import com.welvanex.hangtime.databinding.ViewItemJumbotronNewGiphyBinding;
import com.welvanex.hangtime.databinding.ViewItemJumbotronNewReplyGiphyBinding;
import com.welvanex.hangtime.databinding.ViewItemJumbotronReplyGiphyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.plugins.giphy.api.GiphyImageProvider;
import com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaFragment;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyToss;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyTossData;
import com.welvanex.hangtime.plugins.giphy.viewholders.GiphyJumbotronViewHolderNew;
import com.welvanex.hangtime.plugins.giphy.viewholders.GiphyJumbotronViewHolderNewReply;
import com.welvanex.hangtime.plugins.giphy.viewholders.GiphyJumbotronViewHolderReply;
import com.welvanex.hangtime.plugins.giphy.viewholders.GiphyTossViewHolderNew;
import com.welvanex.hangtime.plugins.giphy.viewholders.GiphyTossViewHolderReply;
import com.welvanex.hangtime.util.AppLog;

public class GiphyHangPlugin extends HangPlugin {
    private static final String TAG = GiphyHangPlugin.class.getSimpleName();
    /**
     * Passed to showControlArea and returned by getPluginID, so the host uses this string to route
     * control-area requests back to this plugin.
     */
    public static final String PLUGIN_ID = "giphy";

    /**
     * Shape of the plugin's JSON config; only the app_key field is read from it.
     */
    private class GiphyConfig {
        @SerializedName("app_key")
        public String appKey;
    }

    private GiphyConfig mConfig;
    /**
     * Each create call replaces the stored binding, so only the most recently inflated button of
     * each kind stays referenced here.
     */
    private ActionButtonGiphyBinding    mNewActionBinding;
    private ActionButtonGiphyReplyBinding   mReplyActionBinding;

    @Override
    public void configure(JsonObject config) {
        // The config carries the app key, so its contents are not logged.
        AppLog.d(TAG, "(configure)");
        // Uses the inherited gson instance; fields other than app_key in the config are ignored.
        mConfig = gson.fromJson(config, GiphyConfig.class);
        // A null or empty key leaves the provider's current key as it was; the provider starts
        // with an empty key.
        if (!TextUtils.isEmpty(mConfig.appKey)) {
            GiphyImageProvider.getProvider().setAppKey(mConfig.appKey);
        }
    }

    @Override
    public View createNewActionButtonView(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        mNewActionBinding = DataBindingUtil.inflate(inflater, R.layout.action_button_giphy, parent, false);
        // Binds LiveData expressions in the layout to the control-area fragment's lifecycle, so
        // the button updates only while that fragment is active.
        mNewActionBinding.setLifecycleOwner(getControlAreaFragment());
        return mNewActionBinding.getRoot();
    }

    @Override
    public View createReplyActionButtonView(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        mReplyActionBinding = DataBindingUtil.inflate(inflater, R.layout.action_button_giphy_reply, parent, false);
        mReplyActionBinding.setLifecycleOwner(getControlAreaFragment());
        return mReplyActionBinding.getRoot();
    }

    @Override
    public void onPerformNewAction() {
        // New and reply actions open the same control area; the reply path does not pass the
        // reference toss on.
        HangContext.getInstance().showControlArea(PLUGIN_ID);
    }

    @Override
    public void onPerformReplyAction(Toss referenceToss) {
        HangContext.getInstance().showControlArea(PLUGIN_ID);
    }

    @Override
    public Fragment createControlAreaFragment() {
        // Returns a fresh fragment on every call.
        return GiphyControlAreaFragment.newInstance();
    }

    @Override
    public Toss tossFromJson(JsonObject json) {
        AppLog.d(TAG, String.format("(tossFromJson) - Converting to GiphyToss: %1$s", json));
        // First maps the top-level fields into a GiphyToss; the nested toss_data object is
        // deserialized separately below.
        GiphyToss toss = gson.fromJson(json, GiphyToss.class);
        // When toss_data is absent, the toss is returned without setTossData being called.
        if (json.has("toss_data")) {
            JsonElement tossDataJsonElement = json.get("toss_data");
            AppLog.d(TAG, String.format("(tossFromJson) - Converting to GiphyTossData: %1$s", tossDataJsonElement.toString()));
            GiphyTossData tossData = gson.fromJson(tossDataJsonElement, GiphyTossData.class);
            toss.setTossData(tossData);
        }
        return toss;
    }

    @Override
    public String jsonFromToss(Toss toss) {
        // Passing GiphyToss as the declared type makes Gson write that class's fields even when
        // the argument's static type is Toss.
        return gson.toJson(toss, GiphyToss.class);
    }

    @Override
    public TossViewHolder createTossAreaViewHolder(ViewGroup parent, int viewType) {
        TossViewHolder viewHolder = null;
        // Both toss-area codes inflate the same view_item_giphy layout and differ only in the
        // holder class; any other code returns null.
        if (viewType == VIEW_TYPE_TOSS_GIPHY_NEW) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewItemGiphyBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.view_item_giphy, parent, false);
            viewHolder = new GiphyTossViewHolderNew(viewDataBinding, this, viewType);
        }
        else if (viewType == VIEW_TYPE_TOSS_GIPHY_REPLY) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewItemGiphyBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.view_item_giphy, parent, false);
            viewHolder = new GiphyTossViewHolderReply(viewDataBinding, this, viewType);
        }
        return viewHolder;
    }

    @Override
    public JumbotronViewHolder createJumbotronViewHolder(ViewGroup parent, int viewType) {
        JumbotronViewHolder viewHolder = null;
        // Each jumbotron code has its own layout; REPLY_ORIG maps to the Reply holder and
        // REPLY_NEW to the NewReply holder.
        if (viewType == VIEW_TYPE_JUMBOTRON_GIPHY_NEW) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewItemJumbotronNewGiphyBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.view_item_jumbotron_new_giphy, parent, false);
            viewHolder = new GiphyJumbotronViewHolderNew(viewDataBinding, this, viewType);
        }
        else if (viewType == VIEW_TYPE_JUMBOTRON_GIPHY_REPLY_ORIG) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewItemJumbotronReplyGiphyBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.view_item_jumbotron_reply_giphy, parent, false);
            viewHolder = new GiphyJumbotronViewHolderReply(viewDataBinding, this, viewType);
        }
        else if (viewType == VIEW_TYPE_JUMBOTRON_GIPHY_REPLY_NEW) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewItemJumbotronNewReplyGiphyBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.view_item_jumbotron_new_reply_giphy, parent, false);
            viewHolder = new GiphyJumbotronViewHolderNewReply(viewDataBinding, this, viewType);
        }
        return viewHolder;
    }

    @Override
    public Boolean isReplyViewType(int viewType) {
        if (viewType == VIEW_TYPE_TOSS_GIPHY_NEW) {
            return false;
        }
        else if (viewType == VIEW_TYPE_TOSS_GIPHY_REPLY) {
            return true;
        }

        return null;
    }

    @Override
    public String getPluginID() {
        return PLUGIN_ID;
    }
}
