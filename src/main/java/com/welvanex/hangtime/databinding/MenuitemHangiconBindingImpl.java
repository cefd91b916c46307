/*
 * Binds a two-view layout, a LinearLayout root and a round avatar, to a HangsContainerViewModel.
 * The avatar first gets the model's background drawable, then an image from its small avatar URL.
 * Setters and the model's change callbacks OR bits into mDirtyFlags under the lock and request a
 * rebind, and executeBindings takes and clears them and does only what the bits select. The
 * account manager is stored for the getter but plays no part in the bits or in executeBindings.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MenuitemHangiconBindingImpl extends MenuitemHangiconBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MenuitemHangiconBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 the avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MenuitemHangiconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which is the view model.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        this.mainLeftnavAvatar.setTag(null);
        // The root is kept here because the superclass exposes only the avatar.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, and both masks 0xd and 0x9 contain it, so one pass
                // sets both the background and the URL image.
                mDirtyFlags = 0x8L;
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
        // Two ids are accepted, 41 for the account manager and 86 for the view model; any other id
        // returns false.
        if (41 == variableId) {
            setAccountManager((com.welvanex.hangtime.manager.AccountManager) variable);
        }
        else if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.HangsContainerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.HangsContainerViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in both 0x9 and 0xd, so a new model resets both the drawable and the URL
            // image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setAccountManager(@Nullable com.welvanex.hangtime.manager.AccountManager AccountManager) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so this alone
        // changes no view.
        this.mAccountManager = AccountManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.HangsContainerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.HangsContainerViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole model changed and is handled like a new model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id is ignored and marks nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so changes made during the pass set new
        // bits rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSmallAvatarUrl = null;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        com.welvanex.hangtime.viewmodel.HangsContainerViewModel viewModel = mViewModel;

        // 0xd is 0x8 | 0x4 | 0x1: a full rebind, a URL change or a new model.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.smallAvatarUrl
                    viewModelSmallAvatarUrl = viewModel.getSmallAvatarUrl();
                }
                // 0x9 is 0x8 | 0x1, so the background is read only on a full rebind or a new
                // model, never on a URL-only change.
                if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
                    // read viewModel.avatarBackground
                    viewModelAvatarBackground = viewModel.getAvatarBackground();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // The drawable is applied before the URL call below, so when both run, the URL
                // call acts on the view last. With a null viewModel both still run, with null
                // values.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mainLeftnavAvatar, viewModelAvatarBackground);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                com.welvanex.hangtime.util.LayoutUtil.setCenterCircleCropImage(this.mainLeftnavAvatar, viewModelSmallAvatarUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x4L: viewModel.smallAvatarUrl
        0x8L: full rebind
    */
}
