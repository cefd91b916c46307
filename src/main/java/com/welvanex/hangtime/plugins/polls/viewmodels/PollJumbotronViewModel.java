/*
 * Presents a jumbotron toss to data binding as poll values, with fallback values when the toss is
 * not a PollToss. It turns off liking and replying for poll data whose sub-type is "result".
 */
package com.welvanex.hangtime.plugins.polls.viewmodels;

import android.content.Context;

import androidx.databinding.Bindable;

import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;
import com.welvanex.hangtime.plugins.polls.toss.PollTossData;

public class PollJumbotronViewModel extends JumbotronBaseViewModel {

    public PollJumbotronViewModel(Context context, JumbotronViewHolder viewHolder, boolean showDeleteButton) {
        super(context, viewHolder, showDeleteButton);
    }

    @Override
    public void setToss(Toss toss) {
        super.setToss(toss);
    }

    @Bindable
    public String getPollQuestion() {
        // Any toss that is not a PollToss, including null, yields an empty question instead of a
        // cast failure.
        if (!(toss instanceof PollToss)) {
            return "";
        }
        PollToss pollToss = (PollToss)toss;
        return pollToss.getQuestion();
    }

    @Bindable
    public PollToss getPollToss() {
        if (!(toss instanceof PollToss)) {
            // For a toss that is not a poll, each call builds a new empty PollToss, so the binding
            // gets an object rather than null.
            return new PollToss();
        }
        return (PollToss) toss;
    }

    @Override
    @Bindable
    public boolean isLikingAllowed() {
        // A poll whose sub-type is "result" in any letter case, such as "RESULT", cannot be liked.
        // Any other toss falls back to its own like flag.
        if (toss.getTossData() instanceof PollTossData) {
            PollTossData tossData = (PollTossData) toss.getTossData();
            if ( tossData.getSubType().equalsIgnoreCase("result")) {
                return false;
            }
        }
        return toss.isLikeAllowed();
    }

    @Override
    public boolean isReplyingAllowed() {
        // This applies the same "result" check as isLikingAllowed to replies, then falls back to
        // the toss's reply flag.
        if (toss.getTossData() instanceof PollTossData) {
            PollTossData tossData = (PollTossData) toss.getTossData();
            if ( tossData.getSubType().equalsIgnoreCase("result")) {
                return false;
            }
        }
        return toss.isReplyAllowed();
    }
}
