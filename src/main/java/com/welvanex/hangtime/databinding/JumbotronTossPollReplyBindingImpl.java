/*
 * Fills the reply layout's text with the question of the bound poll. setPoll stores the poll,
 * marks bit 0x1 and requests a rebind. executeBindings snapshots and clears the flags under the
 * lock. When either the poll bit or the all bit 0x2 is set, it reads getQuestion and sets it on
 * tossText. The two images are found by id only and get no binding.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class JumbotronTossPollReplyBindingImpl extends JumbotronTossPollReplyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The images with no binding take slots 2 and 3, after the container (0) and the text (1).
        sViewsWithIds.put(R.id.background_image, 2);
        sViewsWithIds.put(R.id.overlay_transparency, 3);
    }

    public JumbotronTossPollReplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private JumbotronTossPollReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that were used to find these views during mapping.
        this.tossMessageContainer.setTag(null);
        this.tossText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the all bit, which the 0x3 mask accepts, so the first pass sets the
                // text.
                mDirtyFlags = 0x2L;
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
        // Only id 67 is accepted, and any other id returns false.
        if (67 == variableId) {
            setPoll((com.welvanex.hangtime.plugins.polls.toss.PollToss) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPoll(@Nullable com.welvanex.hangtime.plugins.polls.toss.PollToss Poll) {
        this.mPoll = Poll;
        synchronized(this) {
            // Bit 0x1 marks the poll, so the next pass rereads its question.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setPoll racing with this pass leaves its bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.plugins.polls.toss.PollToss poll = mPoll;
        java.lang.String pollQuestion = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the poll is null, pollQuestion stays null and setText receives null.
                if (poll != null) {
                    // read poll.question
                    pollQuestion = poll.getQuestion();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tossText, pollQuestion);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): poll
        flag 1 (0x2L): null
    flag mapping end*/
}
