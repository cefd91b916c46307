/*
 * Base toss layout for a reply: it shows a toss together with the toss it answers, and hosts one
 * plugin-supplied holder for the reply itself. The two-argument bind puts both tosses into the
 * base view model, while the one-argument bind clears the replied-to toss. Both flush the binding
 * and then bind the plugin holder to the main toss only. setPluginViewHolder adds the plugin view
 * to tossExtraContainer at the top.
 */
package com.welvanex.hangtime.framework.viewholders;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.databinding.ViewItemBaseTossReplyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel;
import com.welvanex.hangtime.util.AppLog;

/**
 * Base View Holder for Toss
 */
public class TossBaseViewHolderReply extends TossViewHolder {

    private static final String TAG = "TossBaseViewHolderReply";

    private ViewItemBaseTossReplyBinding mBaseDataBinding;
    private TossViewHolder mPluginViewHolder;


    public TossBaseViewHolderReply(@NonNull ViewItemBaseTossReplyBinding dataBinding, HangPlugin plugin, int viewType) {
        super(dataBinding.getRoot(), plugin, viewType);

        mBaseDataBinding = dataBinding;

        mBaseDataBinding.setViewModel(new TossBaseViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));
    }


    @Override
    public void bind(@NonNull Toss toss) {
        TossBaseViewModel vm = mBaseDataBinding.getViewModel();
        vm.setToss(toss);
        // Null removes any replied-to toss that an earlier two-argument bind left on the view
        // model.
        vm.setReplyToToss(null);

        mBaseDataBinding.executePendingBindings();

        AppLog.d(TAG, String.format("(bind) - pluginVH: %1$s", mPluginViewHolder));

        if (mPluginViewHolder != null) {
            mPluginViewHolder.bind(toss);
        }
    }


    /**
     * Binds a reply: replyToToss reaches only the base view model, and the plugin holder still
     * receives just toss.
     */
    public void bind(@NonNull Toss toss, @NonNull Toss replyToToss) {
        TossBaseViewModel vm = mBaseDataBinding.getViewModel();
        vm.setToss(toss);
        vm.setReplyToToss(replyToToss);

        mBaseDataBinding.executePendingBindings();

        AppLog.d(TAG, String.format("(bind) - pluginVH: %1$s", mPluginViewHolder));

        if (mPluginViewHolder != null) {
            mPluginViewHolder.bind(toss);
        }
    }


    @Nullable
    @Override
    public Toss getBoundToss() {
        return mBaseDataBinding.getViewModel().getToss();
    }


    @Override
    public void tossChanged(Toss toss) {
        // Only the exact bound instance triggers a refresh, and the plugin holder is not notified
        // here.
        if (mBaseDataBinding.getViewModel().getToss() == toss) {
            mBaseDataBinding.getViewModel().notifyChange();
        }
    }


    @Override
    public View getView() {
        return mBaseDataBinding.getRoot();
    }


    public void setPluginViewHolder(TossViewHolder holder) {
        mPluginViewHolder = holder;

        View v = holder.getView();

        // The plugin view spans the full width, keeps its own height and is pinned to the top of
        // the container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;

        // The holder's view must have no parent yet, since addView throws for a view that has one.
        mBaseDataBinding.tossExtraContainer.addView(v, params);
    }


    @Nullable
    public TossViewHolder getPluginViewHolder() {
        return mPluginViewHolder;
    }


    @Override
    public Toss.TossCallbacks getTossCallbackHandler() {
        return this;
    }
}
