/*
 * Implements the choice row binding. It fills the view fields from the inflated row and writes the
 * choice string into the choice text view. Dirty bits under synchronized(this) record whether the
 * choice changed or everything was invalidated, and executeBindings clears them and sets the text
 * when either bit is set.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class JumbotronTossPollChoiceBindingImpl extends JumbotronTossPollChoiceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The row includes no other layouts.
        sIncludes = null;
    }
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions are found by id and placed in slots 2 to 4; slot 1 is
        // the bound text and slot 0 is the root.
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.jumbotron_poll_choice_img, 3);
        sViewsWithIds.put(R.id.barrier5, 4);
    }

    public JumbotronTossPollChoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private JumbotronTossPollChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields because a String cannot be observed, so nothing is
        // registered and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.jumbotronPollChoiceTxt.setTag(null);
        this.tossChoiceContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in the 0x3 mask, so a full invalidate rewrites the text.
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
        // Accepts only the choice variable id; any other id returns false.
        if (54 == variableId) {
            setPollChoice((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPollChoice(@Nullable java.lang.String PollChoice) {
        // Stored without updateRegistration, since a String offers nothing to listen to.
        this.mPollChoice = PollChoice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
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
            mDirtyFlags = 0;
        }
        java.lang.String pollChoice = mPollChoice;

        // 0x3 covers both the choice bit and the invalidate bit. A null choice is still written,
        // which clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jumbotronPollChoiceTxt, pollChoice);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pollChoice
        flag 1 (0x2L): null
    flag mapping end*/
}
