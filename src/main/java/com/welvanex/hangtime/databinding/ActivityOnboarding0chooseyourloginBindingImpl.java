/*
 * Binds the default activity_onboarding_0chooseyourlogin layout. A static id-to-slot table lets
 * mapBindings walk the inflated tree once into a 14-entry array, and the private constructor casts
 * each slot into the typed fields held by the superclass. After the fields are set, the root is
 * registered and invalidateAll sets the one dirty bit and requests a rebind. That rebind reaches
 * executeBindings, which only clears the flag, under the same lock that invalidateAll and
 * hasPendingBindings use.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Binding for layout/activity_onboarding_0chooseyourlogin. This layout declares no variables,
 * so a binding pass has nothing to write to the views. It has no just_for_cube_due_to_grammar view
 * (only layout-ko has one), so that field stays null.
 */
public class ActivityOnboarding0chooseyourloginBindingImpl extends ActivityOnboarding0chooseyourloginBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, the activity_login_login_layout FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot must stay below the 14 passed to mapBindings, so adding an id here also means
        // raising that count.
        sViewsWithIds.put(R.id.logo_horizontal_color, 1);
        sViewsWithIds.put(R.id.tv_chooseyourmethod, 2);
        sViewsWithIds.put(R.id.btns_and_image_layout, 3);
        sViewsWithIds.put(R.id.hosts_image_view, 4);
        sViewsWithIds.put(R.id.choose_mobile_verificationbtn, 5);
        sViewsWithIds.put(R.id.login_facebook_button, 6);
        sViewsWithIds.put(R.id.choose_username_agreement_checkbox_layout, 7);
        sViewsWithIds.put(R.id.choose_username_agreement_checkbox, 8);
        sViewsWithIds.put(R.id.choose_username_agreement_terms, 9);
        sViewsWithIds.put(R.id.choose_username_agreement_and, 10);
        sViewsWithIds.put(R.id.choose_username_agreement_privacypolicy, 11);
        sViewsWithIds.put(R.id.privacy_disclosure, 12);
        sViewsWithIds.put(R.id.sign_up_loading_feedack, 13);
    }

    public ActivityOnboarding0chooseyourloginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the 13 id slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityOnboarding0chooseyourloginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the fourth
        // argument is slot 10. A view whose type differs from its cast throws ClassCastException
        // here, at construction time.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , null
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        // The root was only tagged so mapping could find it; the tag is cleared once it is stored.
        this.activityLoginLoginLayout.setTag(null);
        // Registers this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Runs last, so the first rebind sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is defined (see the flag mapping), so the value is assigned
                // outright rather than combined.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and reports it as set, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists to trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // An invalidateAll racing this block either lands before the clear and is consumed, or
        // lands after it and leaves the flag set for the next pass.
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
