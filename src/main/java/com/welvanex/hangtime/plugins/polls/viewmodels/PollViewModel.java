/*
 * Holds the poll being composed and publishes its question and choices as LiveData. submit marks
 * the poll as pending delivery, links it to any reply target held by the toss manager, shows it in
 * the toss area and sends it. It then clears the reply target, shows the toss area and starts over
 * with a blank poll.
 */
package com.welvanex.hangtime.plugins.polls.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.viewmodel.base.WelvanexViewModel;

import java.util.List;

public class PollViewModel extends WelvanexViewModel<PollToss> {

    private static final String TAG = "PollViewModel";

    private final MutableLiveData<List<String>> pollChoices = new  MutableLiveData<>();
    private final MutableLiveData<String> pollQuestion = new  MutableLiveData<>();

    public PollViewModel()  {
        model = new PollToss();

        // Observers receive the blank poll's values as soon as they subscribe.
        pollQuestion.setValue(model.getQuestion());
        pollChoices.setValue(model.getChoices());
    }

    public LiveData<List<String>> getPollChoices() {
        return pollChoices;
    }

    public LiveData<String> getQuestion() {
        return pollQuestion;
    }

    public void submit() {
        model.setDeliveryStatus(Toss.STATUS_PENDING_DELIVERY);


        Toss replyToToss = HangContext.getInstance().getTossManager().getReplyToToss();
        // The reference ID is set only when a reply target is pending. Without one, the poll goes
        // out as a new toss.
        if (replyToToss != null){
            model.setRefTossID(replyToToss.getTossID());
        }

        // The poll is placed in the toss area before sendToss runs, while its status is still
        // pending delivery.
        HangContext.getInstance().getTossManager().showInTossArea( model);

        AppLog.d(TAG, "Poll:" + model);

        model.sendToss();

        HangContext.getInstance().getTossManager().clearReplyToToss();
        HangContext.getInstance().showTossArea();

        reset();
    }

    public void reset() {
        // A new PollToss replaces the submitted one, so later edits go to a fresh object and not
        // to the one just sent.
        model = new PollToss();

        pollChoices.setValue(model.getChoices());
        pollQuestion.setValue(model.getQuestion());
    }
}
