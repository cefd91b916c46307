/*
 * Binds one hang list tile to a HangManagementPageFragment.HangViewModel set as variable 86.
 * Setting the model registers this binding as its observer in local field 0, marks flag 0x1 and
 * requests a rebind; the model's later whole-object change notifications set the same flag through
 * onFieldChange. executeBindings then reads the name, avatar and join listener and writes all
 * three together to the title, image and tile container.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.hang.HangManagementPageFragment;

/**
 * Binds a hang tile to a HangManagementPageFragment.HangViewModel: the hang's image and name, and
 * a tap on the tile joins the hang.
 */
public class ListItemHangBindingImpl extends ListItemHangBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 are the tagged views: the tile, its image and its title. The rest are found
        // by id and bind nothing.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hang_icon_setup, 3);
        sViewsWithIds.put(R.id.hang_icon_uninvite, 4);
        sViewsWithIds.put(R.id.hang_info, 5);
        sViewsWithIds.put(R.id.hang_member_layout, 6);
        sViewsWithIds.put(R.id.hang_members, 7);
        sViewsWithIds.put(R.id.hang_occupancy_image, 8);
        sViewsWithIds.put(R.id.hang_program_details, 9);
        sViewsWithIds.put(R.id.hang_program_end_barrier, 10);
        sViewsWithIds.put(R.id.program_bottom_bar_background, 11);
        sViewsWithIds.put(R.id.program_info_container, 12);
    }

    public ListItemHangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is the highest slot, 12, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ListItemHangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, one slot for observing the view model. The tile
        // container comes from slot 0, the root, and the image and title come from slots 1 and 2.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        this.hangImage.setTag(null);
        this.hangTileContainer.setTag(null);
        this.hangTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all flag, kept apart from the view model's 0x1, so the
                // 0x3 mask in executeBindings catches either.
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
            // The id alone picks this branch; a value of another type throws ClassCastException.
            // Any other id returns false and changes nothing.
            setViewModel((HangManagementPageFragment.HangViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HangManagementPageFragment.HangViewModel ViewModel) {
        // Registration comes first. It drops the listener on any previous model and listens to the
        // new one, so events from a replaced model no longer mark this binding dirty.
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
                // Local field 0 is the model registered in setViewModel; other ids are not tracked
                // and return false.
                return onChangeViewModel((HangManagementPageFragment.HangViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(HangManagementPageFragment.HangViewModel ViewModel, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to one named property returns false and leaves the flags alone, so only a
        // whole-object notification refreshes the tile.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHangName = null;
        java.lang.String viewModelAvatar = null;
        android.view.View.OnClickListener viewModelOnJoinHangClicked = null;
        HangManagementPageFragment.HangViewModel viewModel = mViewModel;

        // Example: after setViewModel only bit 0x1 is set and 0x1 & 0x3 is nonzero, so the model
        // is read. After invalidateAll, bit 0x2 alone passes as well.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model clears the name, the image request and the click listener.
                if (viewModel != null) {
                    // read viewModel.hangName
                    viewModelHangName = viewModel.getHangName();
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.onJoinHangClicked()
                    viewModelOnJoinHangClicked = viewModel.onJoinHangClicked();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // loadImage receives the image view and the avatar string, which is null when there is
            // no model.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadImage(this.hangImage, viewModelAvatar);
            this.hangTileContainer.setOnClickListener(viewModelOnJoinHangClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hangTitle, viewModelHangName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
