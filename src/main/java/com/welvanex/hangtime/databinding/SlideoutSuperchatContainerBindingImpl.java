/*
 * Builds the superchat slide-out binding from an inflated view tree. A static table gives each
 * view with an id a fixed slot, mapBindings fills a thirteen-slot array by walking the tree, and
 * the private constructor hands those views to the base class in its own parameter order. The
 * layout has no variables and no observed objects, so the dirty-flag cycle has one bit:
 * invalidateAll sets it and schedules a pass, and executeBindings only clears it.
 * hasPendingBindings is therefore true only between those two steps.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * The root is the drawer itself; every other view is found by id. Nothing is bound.
 */
public class SlideoutSuperchatContainerBindingImpl extends SlideoutSuperchatContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not listed because mapBindings puts the root there, which is why the array
        // below has 13 slots for these twelve ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hang_superchat_msg_container, 1);
        sViewsWithIds.put(R.id.superchat_text_msg, 2);
        sViewsWithIds.put(R.id.remote_free, 3);
        sViewsWithIds.put(R.id.remote_free_msg, 4);
        sViewsWithIds.put(R.id.remote_free_grab_button, 5);
        sViewsWithIds.put(R.id.remote_grabbed_me, 6);
        sViewsWithIds.put(R.id.remote_grabbed_me_msg, 7);
        sViewsWithIds.put(R.id.remote_grabbed_me_drop_button, 8);
        sViewsWithIds.put(R.id.remote_grabbed_other, 9);
        sViewsWithIds.put(R.id.remote_grabbed_other_msg, 10);
        sViewsWithIds.put(R.id.remote_grabbed_other_grab_button, 11);
        sViewsWithIds.put(R.id.superchat_drag_handle, 12);
    }

    public SlideoutSuperchatContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SlideoutSuperchatContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes are not in parameter order: remoteFreeGrabButton is slot 5 and remoteFreeMsg
        // slot 4, and superchatTextMsg, slot 2, comes last. Changing an index hands the base class
        // a different view or fails the cast.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the marker tag that mapBindings read, before setRootTag stores this binding on
        // the root.
        this.hangSuperchatContainer.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has. Plain assignment, not OR, so any earlier
                // bits are dropped.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No object is ever registered in a slot, so no change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The layout declares no variables, so there is nothing to bind.
        synchronized(this) {
            // Copied and cleared under the lock, so an invalidateAll arriving later sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
