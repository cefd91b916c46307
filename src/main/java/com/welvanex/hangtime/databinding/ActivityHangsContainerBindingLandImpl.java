/*
 * Finds seven views by id in slots 1 to 7 and one tagged view in slot 0, and passes them to the
 * base class with null for every base field this layout lacks. It has no binding expressions:
 * setViewModel only stores the model, and executeBindings only clears the dirty bits, so no view
 * in this binding ever changes with the model.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ActivityHangsContainerBindingLandImpl extends ActivityHangsContainerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hang_video, 1);
        sViewsWithIds.put(R.id.hang_video_slate, 2);
        sViewsWithIds.put(R.id.hang_video_slate_image, 3);
        sViewsWithIds.put(R.id.hang_emotes_view, 4);
        sViewsWithIds.put(R.id.frame_for_hangfragment, 5);
        sViewsWithIds.put(R.id.hang_notif_chip, 6);
        sViewsWithIds.put(R.id.hang_loadingPlaceholderView, 7);
    }

    /**
     * Builds an eight-slot array: slots 1 to 7 come from the id table above and slot 0,
     * hangsContainerLayout, is found through its tag.
     */
    public ActivityHangsContainerBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHangsContainerBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each null marks a base field with no view in this layout, so code working through the
        // shared base type must null-check those fields whenever this class is the one in use.
        super(bindingComponent, root, 1
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.FrameLayout) bindings[5]
            , (com.welvanex.hangtime.view.EmoteCanvasView) bindings[4]
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[7]
            , null
            , null
            , null
            , (android.widget.TextView) bindings[6]
            , null
            , null
            , null
            , (android.widget.FrameLayout) bindings[1]
            , null
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , null
            , (android.view.View) bindings[0]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            );
        // The only tagged view besides the root; its tag is cleared once the view has been found.
        this.hangsContainerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x2, which executeBindings only clears.
     */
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
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.HangsContainerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model: it registers no observer, sets no dirty bit and asks for no rebind.
     */
    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.HangsContainerViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.HangsContainerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true; any other id returns false.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.HangsContainerViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clearing the bits makes hasPendingBindings return false; nothing is read or written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
