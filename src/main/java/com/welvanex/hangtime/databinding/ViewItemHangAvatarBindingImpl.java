/*
 * Binds an AvatarHangViewModel to a row that holds a circular avatar inside a RelativeLayout. The
 * avatar gets the model's background drawable, an image loaded from its avatar value and a border
 * in the user colour, and the container gets the model's click listener. Setting the model, or an
 * all-properties change on it, marks a dirty bit and asks for a rebind. executeBindings later
 * takes and clears the bits under the object's lock and pushes all four values together.
 * invalidateAll uses a separate bit, so a full refresh also runs when no model is set.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewItemHangAvatarBindingImpl extends ViewItemHangAvatarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewItemHangAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 2 bound views into an array: slot 0 is the RelativeLayout container and
        // slot 1 is the avatar, and the private constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewItemHangAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the lookup tags on both views now that they are held in fields.
        this.userItemAvatar.setTag(null);
        this.userItemContainer.setTag(null);
        // Links the root view back to this binding; invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit. Assigning it rather than OR-ing drops other
                // pending bits, which is harmless because the 0x3 mask in executeBindings
                // refreshes everything either way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1 (all bits set) and the constructor replaces it with 0x2, so
            // a fresh binding reports pending work until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 86 is accepted; any other id leaves this binding untouched and returns false, so
        // the caller can tell the variable does not belong here.
        boolean variableSet = true;
        // 86: viewModel
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.AvatarHangViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.AvatarHangViewModel ViewModel) {
        // Registers a property listener on local field 0 for the new model, replacing the old one;
        // this is what routes the model's change events into onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the viewModel property (id 86) changed, then
        // schedules executeBindings.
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
        // 0: any property changed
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
            // Snapshot and clear under the lock, so a change that arrives while the views are
            // being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAvatar = null;
        int viewModelUserColor = 0;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        android.view.View.OnClickListener viewModelOnClickUser = null;
        com.welvanex.hangtime.viewmodel.AvatarHangViewModel viewModel = mViewModel;

        // 0x3 covers the model bit and the full-refresh bit. With a null model the locals keep
        // null and 0, so the views get no background, no listener and border colour 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.userColor
                    viewModelUserColor = viewModel.getUserColor();
                    // read viewModel.avatarBackground
                    viewModelAvatarBackground = viewModel.getAvatarBackground();
                    // read viewModel.onClickUser()
                    viewModelOnClickUser = viewModel.onClickUser();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setBackground exists only from API 16, so on older devices the avatar keeps its
            // previous background.
            if (getBuildSdkInt() >= 16) {
                this.userItemAvatar.setBackground(viewModelAvatarBackground);
            }
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.userItemAvatar, viewModelAvatar);
            this.userItemAvatar.setBorderColor(viewModelUserColor);
            this.userItemContainer.setOnClickListener(viewModelOnClickUser);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
