/*
 * Binds a HangViewModel to the view_item_hang row. The avatar gets the model's background drawable
 * and an image loaded from its avatar value, the name TextView gets the hang name, and the join
 * button gets the model's join listener. The two decorative background views are located by id
 * only and are never updated. Changes follow one path: setViewModel or an all-properties
 * notification sets bit 0x1, invalidateAll sets 0x2, and executeBindings clears the bits under
 * lock and refreshes all four bound views together when either bit is set.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ViewItemHangBindingImpl extends ViewItemHangBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no bound expression are found by id: the two avatar background views go to
        // slots 4 and 5 of the lookup array, after the four bound views in slots 0 to 3.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hangItem_avatar_bg_1, 4);
        sViewsWithIds.put(R.id.hangItem_avatar_bg_2, 5);
    }

    public ViewItemHangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length. The private constructor casts slot 0 to the container, 1 to the
        // avatar, 2 to the join button, 3 to the name, and 4 and 5 to the background views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewItemHangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Resets the tags of the four views that carry bound values; the two id-only background
        // views are left alone.
        this.hangItemAvatar.setTag(null);
        this.hangItemContainer.setTag(null);
        this.hangItemJoinButton.setTag(null);
        this.hangItemName.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first bind, so the row is drawn with empty
        // values until a model arrives.
        invalidateAll();
    }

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
        // 86: viewModel
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.HangViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.HangViewModel ViewModel) {
        // Registering slot 0 links the model's change events to onFieldChange; swapping in a new
        // model moves the listener off the old one.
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
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.HangViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.HangViewModel ViewModel, int fieldId) {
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
            // Taking and zeroing the bits in one locked step means a change that arrives during
            // the update starts a new pass rather than being overwritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHangName = null;
        java.lang.String viewModelAvatar = null;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        android.view.View.OnClickListener viewModelOnJoinHangClicked = null;
        com.welvanex.hangtime.viewmodel.HangViewModel viewModel = mViewModel;

        // Example: a notification with id 0 sets 0x1, and 0x1 & 0x3 is nonzero, so all four
        // getters run. With a null model the locals stay null, which clears the name, the listener
        // and the background.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hangName
                    viewModelHangName = viewModel.getHangName();
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.avatarBackground
                    viewModelAvatarBackground = viewModel.getAvatarBackground();
                    // read viewModel.onJoinHangClicked()
                    viewModelOnJoinHangClicked = viewModel.onJoinHangClicked();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setBackground needs API 16; below that the avatar keeps its existing background
            // while the image load still runs.
            if (getBuildSdkInt() >= 16) {
                this.hangItemAvatar.setBackground(viewModelAvatarBackground);
            }
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.hangItemAvatar, viewModelAvatar);
            this.hangItemJoinButton.setOnClickListener(viewModelOnJoinHangClicked);
            // Goes through the library adapter, which skips setText when the text is unchanged, so
            // repeated binds do not reset the TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hangItemName, viewModelHangName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
