/*
 * Keeps the selectable user row in step with its SelectableUserViewModel, using a bitmask of dirty
 * flags in which 0x1 means model and 0x2 means invalidate-all. setViewModel and the model's change
 * callbacks set bit 0x1, and invalidateAll sets 0x2; each then requests a rebind. executeBindings
 * takes the flags and reads the name, avatar, checked state, online state and select listener. It
 * picks the status text and colour from the online state and writes everything to the views. A
 * null model leaves the values at their defaults, so the row shows as unchecked and offline.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ViewItemSelectableUserBindingImpl extends ViewItemSelectableUserBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public ViewItemSelectableUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds an array of 5 slots from the views' binding tags. With no includes and no id-only
        // views, both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewItemSelectableUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container, 1 the avatar, 2 the name text, 3 the online status and 4 the
        // checkbox. The 1 reserves one observed slot for the model.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // The name view in slot 2 has no public field, so only this class keeps it.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.selectableUserItemAvatar.setTag(null);
        this.selectableUserItemCheckBox.setTag(null);
        this.selectableUserItemContainer.setTag(null);
        this.selectableUserItemOnlineStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2. The update pass still treats this the same
                // as a new model.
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
        // 86 is the single variable id handled here; any other id reports false. A wrong type
        // under 86 fails at the cast.
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.SelectableUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.SelectableUserViewModel ViewModel) {
        // Re-targets observed slot 0 so that notifications from the new model mark this row dirty.
        // Passing null simply detaches the old model.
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
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.SelectableUserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.SelectableUserViewModel ViewModel, int fieldId) {
        // Only the notification for all properties, id 0, triggers a rebind. Notifications for a
        // specific nonzero property id are ignored.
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
        // Clearing under the lock keeps a bit that arrives during the updates below for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        java.lang.String viewModelAvatar = null;
        boolean viewModelIsChecked = false;
        int viewModelIsOnlineViewAppleGreenViewWarmGrey = 0;
        java.lang.String viewModelIsOnlineViewFriendOnlineViewFriendOffline = null;
        boolean viewModelIsOnline = false;
        android.view.View.OnClickListener viewModelOnSelect = null;
        com.welvanex.hangtime.viewmodel.SelectableUserViewModel viewModel = mViewModel;

        // Both bits lead to the same full re-read. When the model is null, every getter is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.isChecked()
                viewModelIsChecked = viewModel.isChecked();
                // read viewModel.isOnline()
                viewModelIsOnline = viewModel.isOnline();
                // read viewModel.onSelect()
                viewModelOnSelect = viewModel.onSelect();
                // read viewModel.getAvatar()
                viewModelAvatar = viewModel.getAvatar();
                // read viewModel.getName()
                viewModelName = viewModel.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Records the chosen branch in the local copy of the flags: 0x8 and 0x20 when online,
            // 0x4 and 0x10 when offline. These bits lie outside the 0x3 mask tested below, so they
            // do not change which updates run.
            if(viewModelIsOnline) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }


            // read viewModel.isOnline() ? @string/friend_online : @string/friend_offline
            viewModelIsOnlineViewFriendOnlineViewFriendOffline = (viewModelIsOnline) ? (selectableUserItemOnlineStatus.getResources().getString(R.string.friend_online)) : (selectableUserItemOnlineStatus.getResources().getString(R.string.friend_offline));

            // read viewModel.isOnline() ? @color/appleGreen : @color/warmGrey
            viewModelIsOnlineViewAppleGreenViewWarmGrey = (viewModelIsOnline) ? (getColorFromResource(selectableUserItemOnlineStatus, R.color.appleGreen)) : (getColorFromResource(selectableUserItemOnlineStatus, R.color.warmGrey));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
            // The avatar URL is loaded through the static loadAvatarImage method on the base view
            // model.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.selectableUserItemAvatar, viewModelAvatar);
            // The same onSelect listener goes on both the checkbox and the container, so a tap on
            // either runs it. A null listener removes both.
            this.selectableUserItemCheckBox.setOnClickListener(viewModelOnSelect);
            // The adapter calls setChecked only when the box's current state differs from the
            // value, which avoids firing checked-change callbacks for no change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectableUserItemCheckBox, viewModelIsChecked);
            this.selectableUserItemContainer.setOnClickListener(viewModelOnSelect);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectableUserItemOnlineStatus, viewModelIsOnlineViewFriendOnlineViewFriendOffline);
            // The colour is applied on every pass, so a row that is rebound never keeps the
            // previous model's status colour.
            this.selectableUserItemOnlineStatus.setTextColor(viewModelIsOnlineViewAppleGreenViewWarmGrey);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
