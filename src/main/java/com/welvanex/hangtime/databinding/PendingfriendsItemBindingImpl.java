/*
 * Binds a card item to an AvatarHangViewModel. On each pass, the round image gets the model's
 * background drawable and then the avatar loaded through BaseViewModel.loadAvatarImage. The
 * message text and invite button are found by id and not updated here. Bits track only the model
 * as a whole, so a new model, a whole-object change or a full rebind each redo both steps.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class PendingfriendsItemBindingImpl extends PendingfriendsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the message and button ids to slots 2 and 3, so mapBindings finds these two views
        // by id rather than by a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pendingFriend_msg, 2);
        sViewsWithIds.put(R.id.pendingFriend_InviteToHang, 3);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public PendingfriendsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the CardView root, 1 the image, 2 the message and 3 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PendingfriendsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only the root and the image have their tags cleared; the views found by id in slots 2
        // and 3 are left as they are.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.pendingFriendImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and falls inside the 0x3 mask that executeBindings
                // checks.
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
            setViewModel((com.welvanex.hangtime.viewmodel.AvatarHangViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.AvatarHangViewModel ViewModel) {
        // Registers the model as observed local field 0, so its changes come back through
        // onFieldChange.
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
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.AvatarHangViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.AvatarHangViewModel ViewModel, int fieldId) {
        // Only fieldId 0, a change to the whole object, is recognised. A change to a single
        // property returns false and marks nothing here.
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
            // Snapshot and clear in one locked step, so changes made during the pass set new bits
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.viewmodel.AvatarHangViewModel viewModel = mViewModel;
        java.lang.String viewModelAvatar = null;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // Both values are read together; with a null model both stay null and are still
                // passed on.
                if (viewModel != null) {
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.avatarBackground
                    viewModelAvatarBackground = viewModel.getAvatarBackground();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // View.setBackground exists from API 16. Below that the background is skipped and only
            // the image load runs.
            if (getBuildSdkInt() >= 16) {
                this.pendingFriendImage.setBackground(viewModelAvatarBackground);
            }
            // Runs after the background is set, with a null avatar when there is no model.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.pendingFriendImage, viewModelAvatar);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: full rebind
    */
}
