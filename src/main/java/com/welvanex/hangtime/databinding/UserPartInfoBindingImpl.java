/*
 * Fills the four counter texts of the user info part from a UserViewModel and keeps them current.
 * setViewModel registers the model in observable slot 0, sets bit 0x1 and asks for a rebind, and a
 * change notification from the model with field id 0 sets the same bit through onFieldChange.
 * executeBindings then takes the pending bits, reads all four strings once if either bit is set,
 * and writes them to the text views. The dirty bits are shared by these callers and are only read
 * or changed inside synchronized(this).
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

/**
 * Fills the four counters from a UserViewModel. Dirty bit 0x1 is the view model, 0x2 a full
 * rebind.
 */
public class UserPartInfoBindingImpl extends UserPartInfoBinding {

    /**
     * Both tables are null because the layout has no includes and no views with ids, so
     * mapBindings finds every view by its binding tag alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public UserPartInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 tagged views, indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UserPartInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, for the view model.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) removes the tag that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view, where ViewDataBinding.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the full-rebind bit. executeBindings handles it like a
                // new model, since both bits fall under mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after each setViewModel or
            // model change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the generated id of the "viewModel" variable
        if (86 == variableId) {
            setViewModel((UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UserViewModel ViewModel) {
        // Moves the slot-0 listener to the new model and drops the one on the previous model; null
        // just drops it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed, using the same id
        // that setVariable checks.
        notifyPropertyChanged(86);
        // The views are written later, in executeBindings, not during this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds what setViewModel registered, so the cast matches.
                return onChangeViewModel((UserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(UserViewModel ViewModel, int fieldId) {
        // Only a change of the whole view model (field id 0) rebinds.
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
            // Snapshot and clear under the lock, so a change that arrives during the pass sets a
            // new bit and is bound by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPointsEarnings = null;
        java.lang.String viewModelLikes = null;
        java.lang.String viewModelFriendsCount = null;
        java.lang.String viewModelWeeklyRank = null;
        UserViewModel viewModel = mViewModel;

        // 0x3 covers both bits. After setViewModel the flags are 0x1, and 0x1 & 0x3 is 1; after
        // invalidateAll they are 0x2, and 0x2 & 0x3 is 2. Either way all four values are read
        // again.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no view model the counters are cleared.
                if (viewModel != null) {
                    // read viewModel.getPointsEarnings()
                    viewModelPointsEarnings = viewModel.getPointsEarnings();
                    // read viewModel.getLikes()
                    viewModelLikes = viewModel.getLikes();
                    // read viewModel.getFriendsCount()
                    viewModelFriendsCount = viewModel.getFriendsCount();
                    // read viewModel.getWeeklyRank()
                    viewModelWeeklyRank = viewModel.getWeeklyRank();
                }
        }
        // The same mask as the read step, so values are written exactly when they were read.
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the view when the text is unchanged, and a null
            // value clears it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPointsEarnings);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLikes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelFriendsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelWeeklyRank);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: full rebind
    */
}
