/*
 * Binds one poll-choice result row. The choice text goes into one TextView and a votes string
 * formatted from the percentage goes into another. The percentage and choice setters store the
 * value, OR a bit into mDirtyFlags and request a rebind. executeBindings then snapshots and clears
 * those bits under the lock and updates only the views whose bits were set. The checkmark, bar and
 * guideline are found by id and handed to the base class but get no binding here.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class JumbotronTossPollChoiceResultBindingImpl extends JumbotronTossPollChoiceResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // View ids with no binding expression get slots 3 to 5, after the root (0) and the two
        // bound text views (1 and 2).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.jumbotron_poll_choice_result_checkmark, 3);
        sViewsWithIds.put(R.id.jumbotron_poll_choice_result_bar, 4);
        sViewsWithIds.put(R.id.result_guideline_bar, 5);
    }

    public JumbotronTossPollChoiceResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a six-slot array, and the private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private JumbotronTossPollChoiceResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        // Clears the tags that mapBindings used to find these bound views.
        this.jumbotronPollChoiceResult.setTag(null);
        this.jumbotronPollChoiceResultTxt.setTag(null);
        this.jumbotronPollChoiceResultVotes.setTag(null);
        setRootTag(root);
        // The first pass runs with only the all bit set, so every bound view is filled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the all bit 0x10 alone satisfies both the 0x14
                // and 0x18 masks in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id goes to a typed setter, and an unknown id returns false so the caller can tell
        // the variable isn't part of this layout.
        if (109 == variableId) {
            setVoteCount((int) variable);
        }
        else if (87 == variableId) {
            setIsCorrect((java.lang.Boolean) variable);
        }
        else if (72 == variableId) {
            setPercentage((int) variable);
        }
        else if (61 == variableId) {
            setChoice((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVoteCount(int VoteCount) {
        this.mVoteCount = VoteCount;
    }
    public void setIsCorrect(@Nullable java.lang.Boolean IsCorrect) {
        this.mIsCorrect = IsCorrect;
    }
    public void setPercentage(int Percentage) {
        this.mPercentage = Percentage;
        synchronized(this) {
            // Bit 0x4 marks percentage, which executeBindings uses to rebuild the votes string.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setChoice(@Nullable java.lang.String Choice) {
        this.mChoice = Choice;
        synchronized(this) {
            // Bit 0x8 marks choice and selects only the choice text update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a setter racing with this pass sets a bit
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int percentage = mPercentage;
        java.lang.String choice = mChoice;
        java.lang.String jumbotronPollChoiceResultVotesAndroidStringVotesJavaLangString = null;

        // Example: after only setPercentage, dirtyFlags is 0x4. Since 0x4 & 0x14 is nonzero the
        // string is formatted, while 0x4 & 0x18 is zero so the choice text is left alone.
        if ((dirtyFlags & 0x14L) != 0) {
            // read jumbotronPollChoiceResultVotes.getResources().getString(R.string.votes, percentage)
            jumbotronPollChoiceResultVotesAndroidStringVotesJavaLangString = jumbotronPollChoiceResultVotes.getResources().getString(R.string.votes, percentage);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jumbotronPollChoiceResultTxt, choice);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jumbotronPollChoiceResultVotes, jumbotronPollChoiceResultVotesAndroidStringVotesJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x4L: percentage
        0x8L: choice
        0x10L: all
    flag mapping end*/
}
