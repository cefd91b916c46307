/*
 * Shows a toss that replies to another toss, with up to two plugin-supplied jumbotron holders. One
 * holder is for the reply and lives in pluginViewContainer; the other is for the toss it answers
 * and lives in replyPluginViewContainer. Each setter moves its holder's view into its container
 * and keeps the holder. The two-argument bind fills the base view model with both tosses and binds
 * each plugin holder to its own toss. The one-argument bind clears the replied-to toss and binds
 * only the main plugin holder.
 */
package com.welvanex.hangtime.framework.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.databinding.ViewItemBaseJumbotronReplyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;
import com.welvanex.hangtime.util.AppLog;

/**
 * Base View Holder for Jumbotron
 */
public class JumbotronBaseViewHolderReply extends JumbotronViewHolder {

    private static final String TAG = "JumbotronBaseViewHolderReply";

    private ViewItemBaseJumbotronReplyBinding mDataBinding;
    private JumbotronViewHolder mPluginViewHolder;
    /**
     * Inner holder for the replied-to toss; only the two-argument bind binds it.
     */
    private JumbotronViewHolder mRepliedToPluginViewHolder;


    public JumbotronBaseViewHolderReply(@NonNull ViewItemBaseJumbotronReplyBinding dataBinding, HangPlugin plugin, int viewType) {
        super(dataBinding.getRoot(), plugin, viewType);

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
        vm.setReplyToToss(null);

        mDataBinding.executePendingBindings();

        if (mPluginViewHolder != null) {
            mPluginViewHolder.bind(toss);
        }
    }


    /**
     * Binds a reply: the base view model gets both tosses, the main plugin holder gets toss, and
     * the replied-to plugin holder gets repliedToToss. Either holder is skipped while it is unset.
     */
    public void bind(@NonNull Toss toss, @NonNull Toss repliedToToss) {
        JumbotronBaseViewModel vm = mDataBinding.getViewModel();
        vm.setToss(toss);
        vm.setReplyToToss(repliedToToss);

        // The base bindings are flushed before the plugin holders bind, so the outer layout
        // already shows both tosses.
        mDataBinding.executePendingBindings();

        if (mPluginViewHolder != null) {
            mPluginViewHolder.bind(toss);
        }

        if (mRepliedToPluginViewHolder != null) {
            mRepliedToPluginViewHolder.bind(repliedToToss);
        }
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
        // Only a change to the exact instance bound here refreshes the base bindings.
        if (mDataBinding.getViewModel().getToss() == toss) {
            mDataBinding.getViewModel().notifyChange();
        }

        // Only the main plugin holder is told of changes; it receives every one and filters them
        // itself.
        if (mPluginViewHolder != null && mPluginViewHolder instanceof Toss.TossCallbacks) {
            mPluginViewHolder.tossChanged(toss);
        }
    }


    @Override
    public View getView() {
        return mDataBinding.getRoot();
    }


    public void setPluginViewHolder(JumbotronViewHolder holder) {
        mPluginViewHolder = holder;

        View v = holder.getView();

        // addView throws for a view that already has a parent, so the plugin view is detached
        // first.
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }

        mDataBinding.pluginViewContainer.removeAllViews();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mDataBinding.pluginViewContainer.addView(v, params);

        AppLog.d(TAG, String.format("(setPluginViewHolder) - Added %1$s to %2$s", v, mDataBinding.pluginViewContainer));
    }


    @Nullable
    public JumbotronViewHolder getPluginViewHolder() {
        return mPluginViewHolder;
    }


    public void setRepliedToPluginViewHolder(JumbotronViewHolder holder) {
        mRepliedToPluginViewHolder = holder;

        View v = holder.getView();

        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }

        // These are the same steps as setPluginViewHolder, applied to the reply container, which
        // therefore holds at most one view.
        mDataBinding.replyPluginViewContainer.removeAllViews();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mDataBinding.replyPluginViewContainer.addView(v, params);

        AppLog.d(TAG, String.format("(setRepliedToPluginViewHolder) - Added %1$s to %2$s", v, mDataBinding.replyPluginViewContainer));
    }


    @Nullable
    public JumbotronViewHolder getRepliedToPluginViewHolder() {
        return mRepliedToPluginViewHolder;
    }


    @Override
    public Toss.TossCallbacks getTossCallbackHandler() {
        return this;
    }
}
