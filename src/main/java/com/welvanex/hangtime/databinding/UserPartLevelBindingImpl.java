/*
 * Copies five values from a UserViewModel into the level views: three strings become text, an int
 * sets the bar's progress, and a float is handed to a horizontal-bias helper for the points label.
 * Pending work is tracked in the mDirtyFlags bitmask, guarded by synchronized(this). setViewModel
 * and whole-model change callbacks set bit 0x1, and invalidateAll sets 0x2. executeBindings
 * snapshots and clears the mask, then re-reads the model. Both bits lead to the same full refresh,
 * so any change re-applies every view.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

public class UserPartLevelBindingImpl extends UserPartLevelBinding {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root hierarchy into a five-slot array; slot 0 is the ConstraintLayout
     * root and slots 1 to 4 feed the views handed to the superclass.
     */
    public UserPartLevelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UserPartLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves observable slot 0, which setViewModel later registers the model
        // in; note the array order, where slot 4 is the points text and slot 3 the progress bar.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing tags removes the binding markers the layout put on these views; the root
        // instead receives this binding as its tag through setRootTag.
        this.mboundView0.setTag(null);
        this.userLevelCurrent.setTag(null);
        this.userLevelNext.setTag(null);
        this.userLevelPoints.setTag(null);
        this.userLevelProgress.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x2 so the first executeBindings fills every
        // view even before a model is set.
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
            // True from construction until executeBindings clears the mask, and again after each
            // setViewModel or whole-model change.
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

    /**
     * Order matters: updateRegistration moves the change listener from the old model to the new
     * one in slot 0 before the field is replaced, then bit 0x1 makes the next pass re-read
     * everything.
     */
    public void setViewModel(@Nullable UserViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UserViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which signals that any property of the model may have changed, marks the
     * binding dirty; notifications for single properties return false and cause no rebind.
     */
    private boolean onChangeViewModel(UserViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means a change arriving mid-pass sets a fresh
        // bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLevelProgress = 0;
        java.lang.String viewModelLevelNext = null;
        java.lang.String viewModelLevelCurrent = null;
        float viewModelLevelProgressPercentage = 0f;
        UserViewModel viewModel = mViewModel;
        java.lang.String viewModelLevelPoints = null;

        // Example: right after construction the mask is 0x2, and 0x2 & 0x3 = 2 is non-zero, so the
        // model is read and the views are written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the locals keep their defaults, so the texts are set to null
                // and progress to 0 rather than kept at stale values.
                if (viewModel != null) {
                    // read viewModel.levelProgress
                    viewModelLevelProgress = viewModel.getLevelProgress();
                    // read viewModel.levelProgressPercentage
                    viewModelLevelProgressPercentage = viewModel.getLevelProgressPercentage();
                    // read viewModel.levelNext
                    viewModelLevelNext = viewModel.getLevelNext();
                    // read viewModel.levelCurrent
                    viewModelLevelCurrent = viewModel.getLevelCurrent();
                    // read viewModel.levelPoints
                    viewModelLevelPoints = viewModel.getLevelPoints();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userLevelCurrent, viewModelLevelCurrent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userLevelNext, viewModelLevelNext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userLevelPoints, viewModelLevelPoints);
            com.welvanex.hangtime.viewmodel.fragment.UserViewModel.setLayoutConstraintHorizontalBias(this.userLevelPoints, viewModelLevelProgressPercentage);
            this.userLevelProgress.setProgress(viewModelLevelProgress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
