/*
 * Builds the portrait hang screen binding. It maps 22 view ids to slots 1 to 22, with the root in
 * slot 0, and passes the 23 located views to FragmentHangBinding in that constructor's parameter
 * order, which differs from slot order. After mapping, the root's layout tag is cleared, the root
 * is tagged with this binding, and a rebind is requested. That pass only clears the dirty flag.
 * The landscape class fills the same fields from a shorter table.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Portrait layout of the hang screen. The root is the main container; every other view,
 * including those of the included superchat drawer, is found by id. Nothing is bound: HangFragment
 * drives these views itself.
 */
public class FragmentHangBindingImpl extends FragmentHangBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The superchat views take slots 10 to 13. The three remote states take slots 14 to 22,
        // three views each: a container, a message and a button.
        sViewsWithIds.put(R.id.hang_fragment_container, 1);
        sViewsWithIds.put(R.id.hang_video_placeholder, 2);
        sViewsWithIds.put(R.id.video_shadow, 3);
        sViewsWithIds.put(R.id.hang_interaction_container, 4);
        sViewsWithIds.put(R.id.hang_chat_messages, 5);
        sViewsWithIds.put(R.id.control_area_container, 6);
        sViewsWithIds.put(R.id.hang_bottomnav_placeholder, 7);
        sViewsWithIds.put(R.id.hang_chat_input, 8);
        sViewsWithIds.put(R.id.hang_dismiss_area, 9);
        sViewsWithIds.put(R.id.hang_superchat_container, 10);
        sViewsWithIds.put(R.id.hang_superchat_msg_container, 11);
        sViewsWithIds.put(R.id.superchat_drag_handle, 12);
        sViewsWithIds.put(R.id.superchat_text_msg, 13);
        sViewsWithIds.put(R.id.remote_free, 14);
        sViewsWithIds.put(R.id.remote_free_msg, 15);
        sViewsWithIds.put(R.id.remote_free_grab_button, 16);
        sViewsWithIds.put(R.id.remote_grabbed_me, 17);
        sViewsWithIds.put(R.id.remote_grabbed_me_msg, 18);
        sViewsWithIds.put(R.id.remote_grabbed_me_drop_button, 19);
        sViewsWithIds.put(R.id.remote_grabbed_other, 20);
        sViewsWithIds.put(R.id.remote_grabbed_other_msg, 21);
        sViewsWithIds.put(R.id.remote_grabbed_other_grab_button, 22);
    }

    public FragmentHangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the highest slot, 22, plus one. Adding an id means raising this count and adding a
        // cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentHangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example, slot 6
        // (control_area_container) comes first as a ViewPagerUnswipable, and slot 0, the root
        // FrameLayout, is eleventh.
        super(bindingComponent, root, 0
            , (com.welvanex.hangtime.view.ViewPagerUnswipable) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            );
        // mainContainer is the field filled from slot 0, so this clears the root's mapping tag
        // before setRootTag records the binding on the root.
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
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
        // Returning false for every field id means no observed change marks this binding dirty.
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
