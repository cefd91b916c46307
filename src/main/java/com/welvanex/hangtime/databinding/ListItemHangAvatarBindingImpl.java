/*
 * Binds an avatar row to an AvatarViewModel: the avatar image, the remote indicator's visibility,
 * the name text and the container's click listener. setViewModel and property notifications set
 * bits in mDirtyFlags. executeBindings takes and clears the bits and updates only the views whose
 * masks match.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvanex.hangtime.viewmodel.AvatarViewModel;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ListItemHangAvatarBindingImpl extends ListItemHangAvatarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks everything pending until the constructor's invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // No views are looked up by id, so all four slots are filled from tags.
        sViewsWithIds = null;
    }

    public ListItemHangAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemHangAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CircleImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
        );
        this.userAvatar.setTag(null);
        this.userAvatarHasRemnote.setTag(null);
        this.userItemContainer.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Runs after the views' tags are cleared, so the first pass starts from a fully built
        // binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask below, so a full refresh reads and applies all four values.
            // Unlike the program row, it triggers no separate listener step.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 86 is accepted; any other returns false and changes nothing.
        if (86 == variableId) {
            setViewModel((AvatarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AvatarViewModel ViewModel) {
        // Slot 0 receives the model's property notifications through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AvatarViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(AvatarViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1, the bit shared by all four masks, so everything is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 111) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 103) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        int remoteVisibility = 0;
        String userName = null;
        String avatar = null;
        android.view.View.OnClickListener onClickUser = null;
        synchronized (this) {
            // Copy and clear under the lock, so notifications during the update set bits for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AvatarViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.remoteVisibility
                    remoteVisibility = viewModel.getRemoteVisibility();
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {

                // The 0x11 mask has no property bit, so onClickUser() is called again only when
                // the model is replaced, field 0 changes, or the binding is invalidated.
                if (viewModel != null) {
                    // read viewModel.onClickUser()
                    onClickUser = viewModel.onClickUser();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userName
                    userName = viewModel.getUserName();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.avatar
                    avatar = viewModel.getAvatar();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Receives null when there is no model, because avatar keeps its initial value.
            BaseViewModel.loadAvatarImage(this.userAvatar, avatar);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.userAvatarHasRemnote.setVisibility(remoteVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // A null model leaves onClickUser null, which clears any listener set earlier.
            this.userItemContainer.setOnClickListener(onClickUser);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.userName, userName);
        }
    }
}
