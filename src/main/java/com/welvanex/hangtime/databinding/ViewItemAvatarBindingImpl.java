/*
 * Pushes an AvatarViewModel into the avatar row: the avatar string goes through
 * BaseViewModel.loadAvatarImage into the CircleImageView, and the listener from onClickUser is set
 * on the container. A three-bit mask allows partial updates: 0x1 marks a new or wholly changed
 * model, 0x2 marks model property 51, and 0x4 marks invalidateAll. executeBindings snapshots and
 * clears the mask under synchronized(this), then re-applies only the views each set bit affects.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.viewmodel.AvatarViewModel;

public class ViewItemAvatarBindingImpl extends ViewItemAvatarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewItemAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the RelativeLayout root, which doubles as the container field, and slot 1 is the
     * avatar; one observable slot is reserved for the model.
     */
    private ViewItemAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.userItemAvatar.setTag(null);
        this.userItemContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x7 and 0x5 masks, so the first pass sets the image
                // and the click listener.
                mDirtyFlags = 0x4L;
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
        // 86 is the generated id of the "viewModel" variable
        if (86 == variableId) {
            setViewModel((AvatarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AvatarViewModel ViewModel) {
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
                return onChangeViewModel((AvatarViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole model changed and refreshes everything; property 51 sets only 0x2,
     * which reloads the avatar but leaves the listener alone; any other property is ignored.
     */
    private boolean onChangeViewModel(AvatarViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 51: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnClickUser = null;
        java.lang.String viewModelAvatar = null;
        com.welvanex.hangtime.viewmodel.AvatarViewModel viewModel = mViewModel;

        // Example: after only property 51 changes, the mask is 0x2; 0x2 & 0x7 is non-zero, so the
        // avatar is reloaded, while 0x2 & 0x5 is zero, so the listener is not rebuilt.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                // onClickUser runs only when the model was replaced or the binding invalidated, so
                // avatar-only updates do not call it again.
                if (viewModel != null) {
                    // read viewModel.onClickUser
                    viewModelOnClickUser = viewModel.onClickUser();
                }
            }

                // With a null model the avatar string stays null and is still passed to
                // loadAvatarImage.
                if (viewModel != null) {
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                }


        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.userItemAvatar, viewModelAvatar);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null listener, which comes from a null model, removes any earlier click handler
            // from the container.
            this.userItemContainer.setOnClickListener(viewModelOnClickUser);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel property 51
        flag 2 (0x4L): null
    flag mapping end*/
}
