/*
 * Shows a poll reply in the jumbotron by passing the PollToss to the data-bound layout, which
 * renders it. The binding also stores the bound toss, so getBoundToss reads back whatever bind
 * last set, or null before the first poll is bound.
 */
package com.welvanex.hangtime.plugins.polls.viewholders;

import android.view.View;

import com.welvanex.hangtime.databinding.JumbotronTossPollReplyBinding;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;

public class PollJumbotronViewHolderReply extends JumbotronViewHolder {

    private JumbotronTossPollReplyBinding mDataBinding;

    public PollJumbotronViewHolderReply(JumbotronTossPollReplyBinding dataBinding, int viewType) {
        super(dataBinding.getRoot(), null, viewType);
        mDataBinding = dataBinding;
    }

    @Override
    public void bind(Toss toss) {
        // A toss that is not a PollToss is ignored, and the previously bound poll stays in place.
        if (toss instanceof PollToss) {
            PollToss pollToss = (PollToss) toss;
            mDataBinding.setPoll(pollToss);
        }
    }

    @Override
    public Toss getBoundToss() {
        return mDataBinding.getPoll();
    }

    @Override
    public View getView() {
        return mDataBinding.getRoot();
    }

    @Override
    public Toss.TossCallbacks getTossCallbackHandler() {
        // The holder handles its own toss callbacks, and its tossChanged has an empty body.
        return this;
    }

    @Override
    public void tossChanged(Toss toss) {

    }
}
