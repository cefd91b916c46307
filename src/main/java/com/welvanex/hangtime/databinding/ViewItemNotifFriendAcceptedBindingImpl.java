/*
 * Keeps one friend-accepted notification item in step with a FriendAcceptedNotifViewModel.
 * setViewModel, or a whole-object change from the model, sets bit 0x1 of mDirtyFlags;
 * invalidateAll sets 0x2; each schedules executeBindings. That pass copies and clears the flags
 * under the lock, reads the model once, and writes the avatar, name, level, timestamp, text,
 * read-state background and click handler. The click handler is one reused OnClickListenerImpl
 * that forwards taps to the model's onFriendClicked. Visibility of the level text and badge comes
 * from FeatureUtil only on a 0x2 pass.
 */
package com.welvanex.hangtime.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ViewItemNotifFriendAcceptedBindingImpl extends ViewItemNotifFriendAcceptedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Created on the first pass that has a non-null model and reused afterwards. Each pass points
     * it at the current model.
     */
    @Nullable
    private OnClickListenerImpl mViewModelOnFriendClickedAndroidViewViewOnClickListener;

    public ViewItemNotifFriendAcceptedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings gathers the layout's 7 bound views into an array. Indexes 3, 5 and 6 have no
        // public field and are kept here as mboundView3, mboundView5 and mboundView6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewItemNotifFriendAcceptedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the single observed slot, 0, which holds the view model.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.friendAcceptedItemAvatar.setTag(null);
        this.friendAcceptedItemContainer.setTag(null);
        this.friendAcceptedItemName.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.userFragmentLevelBadgeImage.setTag(null);
        setRootTag(root);
        // Begins with a full rebind, so the first pass also sets the visibility of the level
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1. The model values are still rebound, because
                // executeBindings tests 0x3.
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
        // Only id 86 maps to setViewModel; any other id returns false and changes nothing.
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel ViewModel) {
        // Moves the slot-0 listener onto the new model, so its whole-object changes reach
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
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Any other field id returns false, which the base class takes to mean no rebind is needed.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel ViewModel, int fieldId) {
        // field id 0 means the whole view model changed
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
        // Copying and clearing under the lock keeps changes made during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLevel = null;
        boolean viewModelRead = false;
        java.lang.String viewModelTimestamp = null;
        int viewModelReadFriendAcceptedItemContainerColorHighlightNotifsBackgroundColorTransparent = 0;
        OnClickListenerImpl viewModelOnFriendClicked = null;
        java.lang.String viewModelText = null;
        java.lang.String viewModelAvatar = null;
        java.lang.String viewModelName = null;
        com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x2L) != 0) {
            if(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge()) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value keeps its default: null texts and avatar, read
                // false, and no click listener.
                if (viewModel != null) {
                    // read viewModel.level
                    viewModelLevel = viewModel.getLevel();
                    // read viewModel.read
                    viewModelRead = viewModel.getRead();
                    // read viewModel.timestamp
                    viewModelTimestamp = viewModel.getTimestamp();
                    // read viewModel::onFriendClicked
                    if (this.mViewModelOnFriendClickedAndroidViewViewOnClickListener == null) {
                        this.mViewModelOnFriendClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // Inside this branch the model is non-null, so setValue returns the shared
                    // listener, now pointing at this model.
                    viewModelOnFriendClicked = this.mViewModelOnFriendClickedAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelRead) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.read ? @color/transparent : @color/highlight_notifs_background
                viewModelReadFriendAcceptedItemContainerColorHighlightNotifsBackgroundColorTransparent = viewModelRead ? getColorFromResource(friendAcceptedItemContainer, R.color.transparent) : getColorFromResource(friendAcceptedItemContainer, R.color.highlight_notifs_background);
        }
        // Runs for either bit. The background is transparent for a read notification and
        // highlight_notifs_background for an unread one, so with no model (read is false) the
        // highlight shows.
        if ((dirtyFlags & 0x3L) != 0) {

            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.friendAcceptedItemAvatar, viewModelAvatar);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.friendAcceptedItemContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelReadFriendAcceptedItemContainerColorHighlightNotifsBackgroundColorTransparent));
            // A null listener, as when there is no model, clears the container's click handler.
            this.friendAcceptedItemContainer.setOnClickListener(viewModelOnFriendClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.friendAcceptedItemName, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTimestamp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelText);
        }
        // Level text and badge visibility follow FeatureUtil and are reread only on a 0x2 pass. A
        // setViewModel alone (flags 0x1) skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView3.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? android.view.View.VISIBLE : android.view.View.GONE);
            this.userFragmentLevelBadgeImage.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that taps are forwarded to. setValue replaces it on every pass that has a
         * model.
         */
        private com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel value;
        /**
         * Stores the model and returns this listener, or null when given null, so a null model
         * gives the caller no listener.
         */
        public OnClickListenerImpl setValue(com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onFriendClicked on the stored model, passing the tapped view.
            this.value.onFriendClicked(arg0); 
        }
    }
    // dirty flag: bit 0 = view model changed, bit 1 = full rebind

    private  long mDirtyFlags = -1L;
}
