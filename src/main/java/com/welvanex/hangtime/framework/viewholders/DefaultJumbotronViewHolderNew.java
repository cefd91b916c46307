package com.welvanex.hangtime.framework.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welvanex.hangtime.databinding.ViewItemJumbotronDefaultNewBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.ChatToss;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;
import com.welvanex.hangtime.util.AppLog;

/**
 * Jumbotron View HOlder used for Default Hang Type / Default Chat Type
 */
public class DefaultJumbotronViewHolderNew extends JumbotronViewHolder {

    /**
     * Tag for the debug lines logged while the background bias is set.
     */
    private static final String TAG = "DefaultJumbotronViewHolderNew";

    private ViewItemJumbotronDefaultNewBinding mDataBinding;


    /**
     * Passes a null plugin to the base, so this holder has no plugin view. The view model is
     * created once here and reused by every bind.
     */
    public DefaultJumbotronViewHolderNew(@NonNull ViewItemJumbotronDefaultNewBinding dataBinding, int viewType) {
        super(dataBinding.getRoot(), null, viewType);

        mDataBinding = dataBinding;

        mDataBinding.setViewModel(new JumbotronBaseViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));

        // Programmatically set the horizontal bias of the background image depending on the view type.
        ConstraintSet constraintSet = new ConstraintSet();
        // The binding root must be a ConstraintLayout, or this cast throws ClassCastException.
        ConstraintLayout constraintLayout = (ConstraintLayout) mDataBinding.getRoot();
        // Cloning copies the layout's current constraints, so applyTo below changes only the
        // background image bias and keeps everything else.
        constraintSet.clone(constraintLayout);


        // View types -13 and 3 are centered, all others are aligned to the start.
        if (mViewType == Toss.VIEW_TYPE_JUMBOTRON_DEFAULT_NEW || mViewType == ChatToss.VIEW_TYPE_JUMBOTRON_CHAT_NEW) {
            AppLog.d(TAG, "Resetting horizontal bias to 0.5)");
            // A bias of 0.5 centers the image between its horizontal constraints; 0.0 pins it to
            // the start edge.
            constraintSet.setHorizontalBias(mDataBinding.backgroundImage.getId(), 0.5f);
        } else {
            AppLog.d(TAG, "Resetting horizontal bias to 0.0)");
            constraintSet.setHorizontalBias(mDataBinding.backgroundImage.getId(), 0.0f);
        }
        constraintSet.applyTo(constraintLayout);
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
        // Clears any reply left from an earlier bind, since this holder only ever shows a single
        // toss.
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
        // Reference comparison: only the exact instance bound here triggers a refresh, and any
        // other toss is ignored.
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
        // Toss callbacks fall through to the defaults in JumbotronViewHolder.
        return this;
    }
}
