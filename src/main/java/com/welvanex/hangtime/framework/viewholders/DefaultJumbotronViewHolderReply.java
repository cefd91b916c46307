package com.welvanex.hangtime.framework.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.databinding.ViewItemJumbotronDefaultReplyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;

/**
 * Jumbotron View HOlder used for Default Hang Type / Default Chat Type
 */
public class DefaultJumbotronViewHolderReply extends JumbotronViewHolder {

    private ViewItemJumbotronDefaultReplyBinding mDataBinding;


    /**
     * No plugin is passed, and unlike the New variant the background bias is left as the layout
     * sets it.
     */
    public DefaultJumbotronViewHolderReply(@NonNull ViewItemJumbotronDefaultReplyBinding dataBinding, int viewType) {
        super(dataBinding.getRoot(), null, viewType);

        mDataBinding = dataBinding;

        mDataBinding.setViewModel(new JumbotronBaseViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));
    }


    /**
     * Bind a toss object to the View HOlder
     *
     * @param toss
     */
    @Override
    public void bind(@NonNull Toss toss) {
        JumbotronBaseViewModel vm = mDataBinding.getViewModel();
        vm.setToss(toss);
        // Clears any reply kept from an earlier bind; this holder only offers the single-toss
        // bind.
        vm.setReplyToToss(null);

        // Flushes the bindings now so the views show the new toss at once rather than on the next
        // frame.
        mDataBinding.executePendingBindings();
    }


    /**
     * Get bound toss object
     * Assumes there is a toss object bound.
     *
     * @return toss binded (can be null)
     */
    @Nullable
    @Override
    public Toss getBoundToss() {
        return mDataBinding.getViewModel().getToss();
    }


    /**
     * Nofity viewholder toss object received change
     *
     * @param toss updated toss
     */
    @Override
    public void tossChanged(Toss toss) {
        // Reference comparison: only the exact instance bound here triggers a refresh.
        if (mDataBinding.getViewModel().getToss() == toss) {
            mDataBinding.getViewModel().notifyChange();
        }
    }


    @Override
    public View getView() {
        return mDataBinding.getRoot();
    }


    @Override
    public Toss.TossCallbacks getTossCallbackHandler() {
        return this;
    }
}
