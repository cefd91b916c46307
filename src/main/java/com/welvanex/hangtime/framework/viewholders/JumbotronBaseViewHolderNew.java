/*
 * Wraps a plugin-supplied jumbotron holder inside a shared base layout, so that the base view
 * model and the plugin view show the same toss. setPluginViewHolder moves the plugin's view into
 * pluginViewContainer and keeps the holder. bind fills the base view model first and then passes
 * the same toss down to the plugin holder. tossChanged refreshes both levels, and until a plugin
 * holder is set both methods act on the base layout alone.
 */
package com.welvanex.hangtime.framework.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.databinding.ViewItemBaseJumbotronNewBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;

/**
 * Base View Holder for Jumbotron
 */
public class JumbotronBaseViewHolderNew extends JumbotronViewHolder {

    private ViewItemBaseJumbotronNewBinding mDataBinding;
    private JumbotronViewHolder mPluginViewHolder;



    public JumbotronBaseViewHolderNew(@NonNull ViewItemBaseJumbotronNewBinding dataBinding, HangPlugin plugin, int viewType) {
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

        // Flushing the binding applies the new toss to the base layout right away, before the
        // plugin holder binds, rather than on the next frame.
        mDataBinding.executePendingBindings();

        if (mPluginViewHolder != null) {
            mPluginViewHolder.bind(toss);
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
        // The check is on identity, not equality: only a change to the exact instance bound here
        // rebuilds the base bindings.
        if (mDataBinding.getViewModel().getToss() == toss) {
            mDataBinding.getViewModel().notifyChange();
        }

        // The plugin holder gets every change, whatever toss it is for, and filters it itself; the
        // default holders in this package make the same identity check against their own bound
        // toss.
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

        // A view can have only one parent and addView throws otherwise, so the plugin view is
        // first detached from wherever it was shown.
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }

        // Clearing the container keeps at most one plugin view here when a new holder replaces an
        // earlier one.
        mDataBinding.pluginViewContainer.removeAllViews();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mDataBinding.pluginViewContainer.addView(v, params);
    }


    @Nullable
    public JumbotronViewHolder getPluginViewHolder() {
        return mPluginViewHolder;
    }


    @Override
    public Toss.TossCallbacks getTossCallbackHandler() {
        return this;
    }
}
