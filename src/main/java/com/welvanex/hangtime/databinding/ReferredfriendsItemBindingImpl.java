/*
 * Binds a referred friend's avatar image to an AvatarHangViewModel. setViewModel, or setVariable
 * with id 86, registers the model in observable slot 0, stores it, sets dirty bit 0x1 and requests
 * a rebind. A whole-object change on the model sets the same bit through onFieldChange, while
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags; if either bit was
 * set, it reads avatar and avatarBackground from the model and applies them to
 * referredFriendImage.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows a referred friend's avatar from an AvatarHangViewModel.
 */
public class ReferredfriendsItemBindingImpl extends ReferredfriendsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings locates the root and image through the tags their bound views
     * carry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ReferredfriendsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2 holds the root at index 0 and the image at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ReferredfriendsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because exactly one observable, the view model in slot
        // 0, is tracked.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag mapBindings used to locate the image.
        this.referredFriendImage.setTag(null);
        setRootTag(root);
        // After construction the flags are 0x2, so the first pass updates the image even before a
        // model is set, with null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit.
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
        // Only id 86 is accepted; any other id returns false and the value is ignored.
        if (86 == variableId) {
            // The cast throws ClassCastException if the value is not an AvatarHangViewModel.
            setViewModel((com.welvanex.hangtime.viewmodel.AvatarHangViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.AvatarHangViewModel ViewModel) {
        // Moves slot 0's listener from the previous model to this one; passing null just drops the
        // registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets outer bindings that observe this binding's property 86 learn of the new model.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so every other id falls through to false.
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.AvatarHangViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.AvatarHangViewModel ViewModel, int fieldId) {
        // Only a change of all properties (fieldId 0) marks the model dirty.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass uses one model even if setViewModel runs
        // concurrently.
        com.welvanex.hangtime.viewmodel.AvatarHangViewModel viewModel = mViewModel;
        java.lang.String viewModelAvatar = null;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;

        // 0x3 covers both the model bit and the full-rebind bit; for example, flags 0x2 after
        // invalidateAll give 0x2 & 0x3 = 2, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves both values null, so the image below gets a null background
                // and a null avatar string.
                if (viewModel != null) {
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.avatarBackground
                    viewModelAvatarBackground = viewModel.getAvatarBackground();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // View.setBackground exists only from API 16, so older builds skip setting the
            // background.
            if (getBuildSdkInt() >= 16) {
                this.referredFriendImage.setBackground(viewModelAvatarBackground);
            }
            // The avatar is loaded even when viewModelAvatar is null; what happens then is up to
            // loadAvatarImage.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.referredFriendImage, viewModelAvatar);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: full rebind
    */
}
