/*
 * Concrete binding for the poll selection layout. It locates the seven views once, stores the
 * PollViewModel, and turns clicks on the post button into a submit call on the view model. Its
 * state is a single dirty-flag word guarded by synchronizing on this. Setters and change callbacks
 * set bits and request a rebind, and executeBindings later consumes those bits. Only the constant
 * bit leads to work, which is attaching the click listener. The click handler reads the current
 * view model at click time, so replacing the view model needs no view update.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class FragmentSelectMediaPollBindingImpl extends FragmentSelectMediaPollBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that have an id but no
        // expression. For example, R.id.choices_list goes to slot 6, which the constructor casts
        // to the RecyclerView passed as choicesList. Slots 0 and 1, the root and the post button,
        // are found through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 2);
        sViewsWithIds.put(R.id.poll_question, 3);
        sViewsWithIds.put(R.id.poll_choices_text, 4);
        sViewsWithIds.put(R.id.poll_correct_answer_text, 5);
        sViewsWithIds.put(R.id.choices_list, 6);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public FragmentSelectMediaPollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the post button and the five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSelectMediaPollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves one observed field, the view model, which setViewmodel registers
        // as local field 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.postPollQuestion.setTag(null);
        setRootTag(root);
        // Source id 1 routes clicks from this listener back into _internalCallbackOnClick.
        mCallback31 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for bindings that depend on no variable. The word is replaced
                // rather than ORed, so a pending view-model bit is dropped. executeBindings never
                // reads that bit.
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
        if (77 == variableId) {
            setViewmodel((com.welvanex.hangtime.plugins.polls.viewmodels.PollViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.welvanex.hangtime.plugins.polls.viewmodels.PollViewModel Viewmodel) {
        // Registers local field 0 on the new view model and drops the registration on the previous
        // one, so its change events reach onFieldChange.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((com.welvanex.hangtime.plugins.polls.viewmodels.PollViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.welvanex.hangtime.plugins.polls.viewmodels.PollViewModel Viewmodel, int fieldId) {
        // Only a notification with field id 0 marks the view model dirty. Any other property id
        // returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. Bits set by changes that arrive
            // during binding are then kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.plugins.polls.viewmodels.PollViewModel viewmodel = mViewmodel;
        // Only the constant bit is tested, so the listener is attached after invalidateAll and not
        // when the view model changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.postPollQuestion.setOnClickListener(mCallback31);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.welvanex.hangtime.plugins.polls.viewmodels.PollViewModel viewmodel = mViewmodel;
        boolean viewmodelJavaLangObjectNull = false;



        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        // A click before any view model is set, or after null is set, does nothing.
        if (viewmodelJavaLangObjectNull) {


            viewmodel.submit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
