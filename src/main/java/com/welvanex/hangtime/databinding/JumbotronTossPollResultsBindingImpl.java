/*
 * Keeps the poll results view in step with a PollToss. Setting the poll marks the binding dirty
 * and requests a rebind, and executeBindings later reads the choice count to show or hide the
 * third and fourth result rows. Dirty state is a bit mask in mDirtyFlags, guarded by synchronizing
 * on this; executeBindings copies it and clears it before use. The four included choice bindings
 * are invalidated, given the lifecycle owner and rebound along with this one, and a full-change
 * notice from any of them sets that child's own bit.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;

public class JumbotronTossPollResultsBindingImpl extends JumbotronTossPollResultsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots: index 0 is the root ConstraintLayout, 1 to 4 are the
        // included choice layouts, and 5 is the guideline, which is found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // All four includes sit directly under slot 0 and reuse the same choice layout, filling
        // slots 1, 2, 3 and 4 in that order.
        sIncludes.setIncludes(0, 
            new String[] {"jumbotron_toss_poll_choice_result", "jumbotron_toss_poll_choice_result", "jumbotron_toss_poll_choice_result", "jumbotron_toss_poll_choice_result"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.jumbotron_toss_poll_choice_result,
                R.layout.jumbotron_toss_poll_choice_result,
                R.layout.jumbotron_toss_poll_choice_result,
                R.layout.jumbotron_toss_poll_choice_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 5);
    }

    public JumbotronTossPollResultsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private JumbotronTossPollResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local fields watched and matches the four cases in onFieldChange;
        // slot 4 becomes the fourth result and slot 1 the first, so slots follow the include
        // order, not the parameter order.
        super(bindingComponent, root, 4
            , (Guideline) bindings[5]
            , (JumbotronTossPollChoiceResultBinding) bindings[4]
            , (JumbotronTossPollChoiceResultBinding) bindings[1]
            , (JumbotronTossPollChoiceResultBinding) bindings[3]
            , (JumbotronTossPollChoiceResultBinding) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the tag that mapBindings used to locate the root view.
        this.jumbotronPollResults.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, and sets only the all-dirty bit
                // 0x20, which falls inside the 0x30 test in executeBindings.
                mDirtyFlags = 0x20L;
        }
        jumbotronPollResultOne.invalidateAll();
        jumbotronPollResultTwo.invalidateAll();
        jumbotronPollResultThree.invalidateAll();
        jumbotronPollResultFour.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (jumbotronPollResultOne.hasPendingBindings()) {
            return true;
        }
        if (jumbotronPollResultTwo.hasPendingBindings()) {
            return true;
        }
        if (jumbotronPollResultThree.hasPendingBindings()) {
            return true;
        }
        if (jumbotronPollResultFour.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than the poll's returns false, which tells the caller that this
        // layout has no such variable.
        boolean variableSet = true;
        // 67 is the generated id of the "poll" variable
        if (67 == variableId) {
            setPoll((PollToss) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPoll(@Nullable PollToss Poll) {
        // No listener is registered on the poll here, so changes inside the same PollToss appear
        // only after setPoll is called again or the binding is invalidated.
        this.mPoll = Poll;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    /**
     * Hands the same owner to all four children, so they observe with the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        jumbotronPollResultOne.setLifecycleOwner(lifecycleOwner);
        jumbotronPollResultTwo.setLifecycleOwner(lifecycleOwner);
        jumbotronPollResultThree.setLifecycleOwner(lifecycleOwner);
        jumbotronPollResultFour.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids do not follow name order: 0 is the third result, 1 the first, 2 the
        // fourth and 3 the second, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeJumbotronPollResultThree((JumbotronTossPollChoiceResultBinding) object, fieldId);
            case 1 :
                return onChangeJumbotronPollResultOne((JumbotronTossPollChoiceResultBinding) object, fieldId);
            case 2 :
                return onChangeJumbotronPollResultFour((JumbotronTossPollChoiceResultBinding) object, fieldId);
            case 3 :
                return onChangeJumbotronPollResultTwo((JumbotronTossPollChoiceResultBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Any other field id from the child returns false and leaves the mask untouched.
     */
    private boolean onChangeJumbotronPollResultThree(JumbotronTossPollChoiceResultBinding JumbotronPollResultThree, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJumbotronPollResultOne(JumbotronTossPollChoiceResultBinding JumbotronPollResultOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJumbotronPollResultFour(JumbotronTossPollChoiceResultBinding JumbotronPollResultFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJumbotronPollResultTwo(JumbotronTossPollChoiceResultBinding JumbotronPollResultTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PollToss poll = mPoll;
        int jumbotronPollResultFourVisible = 0;
        int jumbotronPollResultThreeVisible = 0;

        boolean pollNumberOfChoicesGt3 = false;
        int pollNumberOfChoices = 0;
        boolean pollNumberOfChoicesGt2 = false;

        // Visibility is recomputed only when the poll was set (0x10) or everything was invalidated
        // (0x20); the child-only bits 0x1 to 0x8 skip this block.
        if ((dirtyFlags & 0x30L) != 0) {

            // With a null poll the count stays 0, so both optional rows become GONE.
            if (poll != null) {
                // read poll.numberOfChoices
                pollNumberOfChoices = poll.getNumberOfChoices();
            }


            // read poll.numberOfChoices > 3
            pollNumberOfChoicesGt3 = (pollNumberOfChoices) > (3);
            // read poll.numberOfChoices > 2
            pollNumberOfChoicesGt2 = (pollNumberOfChoices) > (2);
            if((dirtyFlags & 0x30L) != 0) {
                if(pollNumberOfChoicesGt3) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(pollNumberOfChoicesGt2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // For example, 3 choices gives Gt3 false and Gt2 true, so the fourth row is GONE
                // and the third is VISIBLE; 4 or more shows both. This code never hides the first
                // and second rows.
                jumbotronPollResultFourVisible = ((pollNumberOfChoicesGt3) ? (View.VISIBLE) : (View.GONE));
                jumbotronPollResultThreeVisible = ((pollNumberOfChoicesGt2) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.jumbotronPollResultFour.getRoot().setVisibility(jumbotronPollResultFourVisible);
            this.jumbotronPollResultThree.getRoot().setVisibility(jumbotronPollResultThreeVisible);
        }
        // The children are rebound on every pass, even when only this binding's poll bits were
        // dirty.
        executeBindingsOn(jumbotronPollResultOne);
        executeBindingsOn(jumbotronPollResultTwo);
        executeBindingsOn(jumbotronPollResultThree);
        executeBindingsOn(jumbotronPollResultFour);
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x20 before any
     * bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): jumbotronPollResultThree
        flag 1 (0x2L): jumbotronPollResultOne
        flag 2 (0x4L): jumbotronPollResultFour
        flag 3 (0x8L): jumbotronPollResultTwo
        flag 4 (0x10L): poll
        flag 5 (0x20L): null
        flag 6 (0x40L): jumbotronPollResultThree.getRoot().getVisibility(),(poll.numberOfChoices > 2) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): jumbotronPollResultThree.getRoot().getVisibility(),(poll.numberOfChoices > 2) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): jumbotronPollResultFour.getRoot().getVisibility(),(poll.numberOfChoices > 3) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): jumbotronPollResultFour.getRoot().getVisibility(),(poll.numberOfChoices > 3) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
