/*
 * Binds a PollToss to the toss-poll item by writing its question into the question text view.
 * Unlike the other rows, it does not observe its data. setPollToss and invalidateAll set dirty
 * bits (0x1 for a new poll, 0x2 for invalidate-all) and request a rebind. executeBindings then
 * reads getQuestion once per pass. Any change made inside a PollToss that has already been set
 * shows up only when setPollToss or invalidateAll is called again.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ViewItemTossPollBindingImpl extends ViewItemTossPollBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The icon has an id but no bound value, so it is found by id and placed in slot 2, after
        // the root in slot 0 and the question in slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.polls_icon, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewItemTossPollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: two from binding tags and one from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewItemTossPollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing gets registered for change notifications.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only views found by tag have their tag cleared. The icon, found by id, is left as it is.
        this.tossPollQuestion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (88 == variableId) {
            setPollToss((com.welvanex.hangtime.plugins.polls.toss.PollToss) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * There is no updateRegistration call, which matches the zero observed slots. Later changes
     * inside this PollToss do not trigger a rebind on their own.
     */
    public void setPollToss(@Nullable com.welvanex.hangtime.plugins.polls.toss.PollToss PollToss) {
        this.mPollToss = PollToss;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no object is ever registered, so no field change can mark this
        // item dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pollTossQuestion = null;
        com.welvanex.hangtime.plugins.polls.toss.PollToss pollToss = mPollToss;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null poll leaves the question null, and the text view is then cleared.
            if (pollToss != null) {
                // read pollToss.question
                pollTossQuestion = pollToss.getQuestion();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The question is the only value written on each pass. The container and icon carry no
            // bound values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tossPollQuestion, pollTossQuestion);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pollToss
        flag 1 (0x2L): null
    flag mapping end*/
}
