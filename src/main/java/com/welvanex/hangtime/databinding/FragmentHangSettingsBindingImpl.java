/*
 * Binds the hang settings fragment layout, which declares no variables. Construction walks the
 * inflated tree once. It places the root in slot 0 and each registered id in its numbered slot,
 * then passes those views, cast to their widget types, to the base binding's fields. Afterwards
 * the only live state is mDirtyFlags: invalidateAll sets it and executeBindings clears it, both
 * under the object's lock.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Every view is found by id; the root was only tagged so the mapping could find it.
 */
public class FragmentHangSettingsBindingImpl extends FragmentHangSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The ids take slots 1 to 11 and the
        // root takes 0, so mapBindings is asked for 12 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hang_settings_title, 1);
        sViewsWithIds.put(R.id.hang_settings_new_layout, 2);
        sViewsWithIds.put(R.id.hang_settings_name, 3);
        sViewsWithIds.put(R.id.hang_settings_create, 4);
        sViewsWithIds.put(R.id.hang_settings_edit_layout, 5);
        sViewsWithIds.put(R.id.hang_settings_edit_name, 6);
        sViewsWithIds.put(R.id.hang_settings_styles, 7);
        sViewsWithIds.put(R.id.hang_settings_friend_search, 8);
        sViewsWithIds.put(R.id.hang_settings_friends, 9);
        sViewsWithIds.put(R.id.hang_settings_delete, 10);
        sViewsWithIds.put(R.id.hang_settings_progress_bar, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentHangSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHangSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // hang_settings_create in slot 4 becomes the first Button and hang_settings_delete in slot
        // 10 the second. If the layout uses a different widget type for a slot, its cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups on that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame cost one pass.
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
        // The layout declares no variables, so there is nothing to bind.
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
