/*
 * Concrete binding for the YouTube media picker. One tree walk finds the ConstraintLayout root and
 * ten views by id: a search tab and a trending tab, each with icon and label, plus a search view,
 * a playlist list, a progress bar and an error message. The private constructor passes them to the
 * superclass in its parameter order. One dirty-flag word, set by invalidateAll and cleared by
 * executeBindings under synchronized(this), tells hasPendingBindings whether a pass is due.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * This layout declares no variables, so a binding pass has nothing to write to the views. The
 * root container is slot 0; every other view is found through its id.
 */
public class FragmentSelectMediaYoutubeBindingImpl extends FragmentSelectMediaYoutubeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (fragment_container), which gives eleven slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        // The search tab, its icon and its label take slots 1 to 3.
        sViewsWithIds.put(R.id.tab_search, 1);
        sViewsWithIds.put(R.id.img_search, 2);
        sViewsWithIds.put(R.id.txt_search, 3);
        // The trending tab, its icon and its label take slots 4 to 6, in the same pattern as
        // search.
        sViewsWithIds.put(R.id.tab_trending, 4);
        sViewsWithIds.put(R.id.img_trending, 5);
        sViewsWithIds.put(R.id.txt_trending, 6);
        // The search view, playlist list, progress bar and error message take slots 7 to 10.
        sViewsWithIds.put(R.id.view_search, 7);
        sViewsWithIds.put(R.id.playlist_recycler_view, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.error_message, 10);
    }

    public FragmentSelectMediaYoutubeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest slot, 10, plus one; a smaller count would leave bindings[10] out of
        // bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSelectMediaYoutubeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass parameter order differs from slot order, so the slots read 10, 0, 2, 5, 8, 9,
        // 1, 4, 3, 6, 7. Adding a view means changing both this list and the table above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.SearchView) bindings[7]
            );
        // fragmentContainer's tag is cleared before setRootTag records this binding on root.
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and requests a rebind, so hasPendingBindings is true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, so assignment rather than OR is enough.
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
        // With no variables declared, the value is ignored and true is returned for any id.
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
            // Reads and zeroes the flags under the lock shared with invalidateAll; no view writes
            // follow.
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
