/*
 * Builds the points-history fragment binding. mapBindings fills a ten-entry array from the
 * inflated tree. The private constructor casts nine of those views to TextView, ProgressBar or
 * RecyclerView and passes them to the base class, and the root LinearLayout is kept in its own
 * field. After construction the only state is mDirtyFlags, set by invalidateAll and cleared by
 * executeBindings under the binding's lock; hasPendingBindings reads it to report whether a pass
 * is queued.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * This layout declares no variables; the fragment sets the views itself, so a binding pass has
 * nothing to write.
 */
public class FragmentPointsHistoryBindingImpl extends FragmentPointsHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by id. Slot 0 is the root, which gives ten slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pts_hist_title, 1);
        sViewsWithIds.put(R.id.pts_earned_label, 2);
        sViewsWithIds.put(R.id.pts_earned, 3);
        sViewsWithIds.put(R.id.pts_available_label, 4);
        sViewsWithIds.put(R.id.pts_available, 5);
        sViewsWithIds.put(R.id.pts_activity_label, 6);
        sViewsWithIds.put(R.id.pts_history_recycleview, 7);
        sViewsWithIds.put(R.id.pts_history_progress_bar, 8);
        sViewsWithIds.put(R.id.pts_history_error_message, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPointsHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPointsHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the base constructor's, not slot order. The six labels and values go
        // in from slot 6 down to slot 1, then slot 9 for the error message, 8 for the progress bar
        // and 7 for the list. If the layout changes a widget's type, its cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // The root was only tagged so mapping could find it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, so the first frame runs the empty pass and clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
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
