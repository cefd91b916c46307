/*
 * Plugs polls into the hang framework under the id "poll". Both the new-poll and reply buttons
 * inflate the same button layout, and a tap on either opens the control area for this plugin,
 * which is filled by a SelectPoll fragment. Tosses go to and from JSON through the inherited gson
 * instance, with the nested "toss_data" object read separately. Polls are drawn only as jumbotron
 * view holders, chosen by view type. No toss-area view is ever built.
 */
package com.welvanex.hangtime.plugins.polls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ActionButtonPollBinding;
import com.welvanex.hangtime.databinding.JumbotronTossPollBinding;
import com.welvanex.hangtime.databinding.JumbotronTossPollReplyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.plugins.TossViewTypes;
import com.welvanex.hangtime.plugins.polls.fragments.SelectPoll;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;
import com.welvanex.hangtime.plugins.polls.toss.PollTossData;
import com.welvanex.hangtime.plugins.polls.viewholders.PollJumbotronViewHolderNew;
import com.welvanex.hangtime.plugins.polls.viewholders.PollJumbotronViewHolderReply;
import com.welvanex.hangtime.util.AppLog;

public class PollHangPlugin extends HangPlugin {
    public static final String PLUGIN_ID = "poll";
    private static final String TAG = PollHangPlugin.class.getSimpleName();

    /**
     * Each call to either button factory overwrites this field, so it holds whichever button was
     * inflated last.
     */
    private ActionButtonPollBinding mActionButtonPollBinding;

    @Override
    public void configure(JsonObject jsonObject) {
        // Config Not used for the Poll Plugin

        AppLog.d(TAG, String.format("(configure) - Config Str: %1$s", jsonObject.toString()));
    }

    @Override
    public View createNewActionButtonView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The layout is inflated with attachToParent false, so the caller decides when to add the
        // root view to the parent.
        mActionButtonPollBinding = ActionButtonPollBinding.inflate(inflater, parent, false);

        // The Lifecycle owner is needed to perform databinding on LiveData objects
        mActionButtonPollBinding.setLifecycleOwner(getControlAreaFragment());

        return mActionButtonPollBinding.getRoot();
    }

    @Override
    public View createReplyActionButtonView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        mActionButtonPollBinding = ActionButtonPollBinding.inflate(inflater, parent, false);
        // This string resource replaces the button's prefix text, which is what sets the reply
        // button apart from the new-poll button.
        mActionButtonPollBinding.buttonPrefix.setText(R.string.poll_button_prefix_reply); // Replying

        // The Lifecycle owner is needed to perform databinding on LiveData objects
        mActionButtonPollBinding.setLifecycleOwner(getControlAreaFragment());

        return mActionButtonPollBinding.getRoot();
    }

    @Override
    public void onPerformNewAction() {
        // The control area is looked up by PLUGIN_ID, so it opens the fragment returned by
        // createControlAreaFragment.
        HangContext.getInstance().showControlArea(PLUGIN_ID);
    }

    @Override
    public void onPerformReplyAction(Toss toss) {
        // Opens the same control area as a new poll does, without using the toss being replied to.
        HangContext.getInstance().showControlArea(PLUGIN_ID);
    }

    @Override
    public Fragment createControlAreaFragment() {
        // The control area fragment that should be shown for this plugin
        return SelectPoll.newInstance();
    }

    @Override
    public Toss tossFromJson(JsonObject jsonObject) {
        // Gson first maps the top-level fields onto PollToss.
        PollToss pollToss = gson.fromJson(jsonObject, PollToss.class);

        // "toss_data" is parsed into PollTossData on its own and set on the toss. If the key is
        // missing, the toss keeps whatever gson produced.
        if(jsonObject.has("toss_data")) {
            JsonElement jsonElement = jsonObject.get("toss_data");
            PollTossData pollTossData = gson.fromJson(jsonElement, PollTossData.class);

            pollToss.setTossData(pollTossData);
        }

        return pollToss;
    }

    @Override
    public String jsonFromToss(Toss toss) {
        // Passing PollToss.class as the type makes Gson serialize the toss as a PollToss, even
        // though the parameter is declared as Toss.
        return gson.toJson(toss, PollToss.class);
    }

    @Override
    public JumbotronViewHolder createJumbotronViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two poll jumbotron types.
        JumbotronViewHolder jumbotronViewHolder = null;

        if(viewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_POLL_NEW) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            JumbotronTossPollBinding jumbotronTossPollBinding = JumbotronTossPollBinding.inflate(
                    inflater,
                    parent,
                    false);

            jumbotronViewHolder = new PollJumbotronViewHolderNew(parent, this, viewType, jumbotronTossPollBinding);
        } else if(viewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_POLL_REPLY) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            JumbotronTossPollReplyBinding jumbotronTossPollReplyBinding = JumbotronTossPollReplyBinding.inflate(
                    inflater,
                    parent,
                    false);

            // Unlike the new-poll holder, the reply holder is built from only the binding and the
            // view type.
            jumbotronViewHolder = new PollJumbotronViewHolderReply(
                    jumbotronTossPollReplyBinding,
                    viewType);
        }

        return jumbotronViewHolder;
    }

    /**
     * Returns null, so callers must not ask this plugin for a toss-area holder.
     */
    @Override
    public TossViewHolder createTossAreaViewHolder(ViewGroup parent, int viewType) {
        // Toss views are not shown for the Poll plugin
        return null;
    }

    @Override
    public String getPluginID() {
        return PLUGIN_ID;
    }

    @Override
    public Boolean isReplyViewType(int viewType) {
        // The result has three states: false for a new poll, true for a reply, and null for a view
        // type this plugin does not own.
        Boolean isReplyType = null;
        switch (viewType) {
            case TossViewTypes.VIEW_TYPE_JUMBOTRON_POLL_NEW:
                isReplyType = false;
                break;
            case TossViewTypes.VIEW_TYPE_JUMBOTRON_POLL_REPLY:
                isReplyType = true;
                break;
        }
        return isReplyType;
    }

    private class PollConfig {

    }
}
