/*
 * Binds one friend-request notification row to its FriendRequestNotifViewModel. setViewModel or a
 * whole-model change notification sets dirty bit 0x1, invalidateAll sets 0x2, and executeBindings
 * then reads the model once and writes the row: texts, avatar, background color, three click
 * listeners, and the visibility of the answer buttons, status text and progress bar. The level
 * text and badge image depend only on a feature flag, so they are set only when bit 0x2 is
 * pending, as on the first pass after construction. Three small listener classes forward clicks to
 * the model; one of each is made on first use and pointed at the current model on each pass.
 */
package com.welvanex.hangtime.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * binds a FriendRequestNotifViewModel; slot 0 observes it. A pending request shows the accept and
 * decline buttons, an answered one its status text, and a request in flight a progress bar.
 */
public class ViewItemNotifFriendRequestBindingImpl extends ViewItemNotifFriendRequestBinding {

    /**
     * Both tables are null because every view is found by its binding tag, not by an id.
     */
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
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ProgressBar mboundView11;
    /**
     * Cached listener instances: each is created on the first pass that has a model, reused
     * afterwards, and stays null until then.
     */
    @Nullable
    private OnClickListenerImpl mViewModelOnFriendClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnAcceptFriendRequestAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnRejectedFriendRequestAndroidViewViewOnClickListener;

    public ViewItemNotifFriendRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 12 mapped views, bindings[0] through bindings[11]; bindings[0] is the LinearLayout
        // container
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewItemNotifFriendRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 1 observed local field, slot 0, used by updateRegistration and onFieldChange
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        // The base class stored these views; their tags are cleared here like the rest.
        this.friendAcceptedItemName.setTag(null);
        this.friendRequestItemAvatar.setTag(null);
        this.friendRequestItemContainer.setTag(null);
        // Indexes 3 and 5 to 11 stay in this class; 0, 1, 2 and 4 went to the base constructor
        // above.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.userFragmentLevelBadgeImage.setTag(null);
        setRootTag(root);
        // schedules the first bind
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is left set, which both reads the model again and applies the feature
                // flag to the level views.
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
        // only variable id 86 is accepted; other ids are ignored and return false
        if (86 == variableId) {
            // A null model is accepted; it leaves the texts null, removes the listeners and hides
            // the answer views.
            setViewModel((com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel ViewModel) {
        // Moves the slot-0 listener from the previous model to this one, so a notifyChange on the
        // old model no longer reaches this row.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 86 that setVariable checks.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel ViewModel, int fieldId) {
        // field id 0 means the whole view model changed; the view model's notifyChange after an
        // accept or decline arrives here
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
            // Taken and cleared under the lock, so a change during this pass sets a new bit for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLevel = null;
        boolean viewModelRead = false;
        java.lang.String viewModelTimestamp = null;
        // Stays 0 only until the color choice below, which runs on every pass that reaches it.
        int viewModelReadColor = 0;
        OnClickListenerImpl viewModelOnFriendClicked = null;
        OnClickListenerImpl1 viewModelOnAcceptFriendRequest = null;
        OnClickListenerImpl2 viewModelOnRejectedFriendRequest = null;
        java.lang.String viewModelText = null;
        java.lang.String viewModelAvatar = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelStatusString = null;
        boolean viewModelIsPending = false;
        boolean viewModelIsLoading = false;
        com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel viewModel = mViewModel;

        // Both bits reach this block: 0x1 & 0x3 and 0x2 & 0x3 are non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
                // with no view model the texts are null, no listeners are set, and every answer
                // view is hidden
                if (viewModel != null) {
                    // read viewModel.level
                    viewModelLevel = viewModel.getLevel();
                    // read viewModel.read
                    viewModelRead = viewModel.getRead();
                    // read viewModel.timestamp
                    viewModelTimestamp = viewModel.getTimestamp();
                    // read viewModel::onFriendClicked
                    if (this.mViewModelOnFriendClickedAndroidViewViewOnClickListener == null) {
                        // Made once for this binding and reused by later passes.
                        this.mViewModelOnFriendClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the listener itself for a non-null model, and the model is
                    // always non-null inside this branch.
                    viewModelOnFriendClicked = this.mViewModelOnFriendClickedAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel::onAcceptFriendRequest
                    if (this.mViewModelOnAcceptFriendRequestAndroidViewViewOnClickListener == null) {
                        this.mViewModelOnAcceptFriendRequestAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    viewModelOnAcceptFriendRequest = this.mViewModelOnAcceptFriendRequestAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel::onRejectedFriendRequest
                    if (this.mViewModelOnRejectedFriendRequestAndroidViewViewOnClickListener == null) {
                        this.mViewModelOnRejectedFriendRequestAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    viewModelOnRejectedFriendRequest = this.mViewModelOnRejectedFriendRequestAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.isPending()
                    viewModelIsPending = viewModel.isPending();
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                    // read viewModel.statusString
                    viewModelStatusString = viewModel.getStatusString();
                }

                // read viewModel.read ? @color/transparent : @color/highlight_notifs_background
                viewModelReadColor = viewModelRead ? getColorFromResource(friendRequestItemContainer, R.color.transparent) : getColorFromResource(friendRequestItemContainer, R.color.highlight_notifs_background);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Called with null when there is no model; what it shows then is up to
            // BaseViewModel.loadAvatarImage.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.friendRequestItemAvatar, viewModelAvatar);
            // A read row gets the transparent color and an unread one the highlight, so read false
            // gives highlight_notifs_background. With no model, read stays false and the highlight
            // is used. The int color is wrapped in a ColorDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.friendRequestItemContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelReadColor));
            // The whole row is clickable; a null listener from a null model removes the handler.
            this.friendRequestItemContainer.setOnClickListener(viewModelOnFriendClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.friendAcceptedItemName, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTimestamp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelText);
            // the answer buttons only for a pending request with no answer in flight
            this.mboundView7.setVisibility((viewModelIsPending && !viewModelIsLoading) ? android.view.View.VISIBLE : android.view.View.GONE);
            // The listeners are set even while the buttons are hidden, so they are already in
            // place when the row shows them.
            this.mboundView8.setOnClickListener(viewModelOnAcceptFriendRequest);
            this.mboundView9.setOnClickListener(viewModelOnRejectedFriendRequest);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelStatusString);
            // The null check keeps the status hidden for an empty row, where isPending is also
            // false.
            this.mboundView10.setVisibility((viewModel != null && !viewModelIsPending && !viewModelIsLoading) ? android.view.View.VISIBLE : android.view.View.GONE);
            // For a non-null model exactly one of the three is visible. Pending and not loading
            // shows the buttons, neither pending nor loading shows the status, and loading shows
            // only the progress bar; for example pending true and loading true gives the progress
            // bar.
            this.mboundView11.setVisibility(viewModelIsLoading ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Only on a full rebind. setViewModel alone sets 0x1, so a changed feature flag shows only
        // after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            // the level text follows the feature flag like the badge image
            this.mboundView3.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? android.view.View.VISIBLE : android.view.View.GONE);
            this.userFragmentLevelBadgeImage.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks go to; set only through setValue.
         */
        private com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel value;
        public OnClickListenerImpl setValue(com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener and so clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The binding attaches this listener only through a non-null setValue result, so value
            // is set when a click arrives.
            this.value.onFriendClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel value;
        public OnClickListenerImpl1 setValue(com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Accept click, forwarded with the clicked button view.
            this.value.onAcceptFriendRequest(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel value;
        public OnClickListenerImpl2 setValue(com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Decline click, handled by the model's onRejectedFriendRequest.
            this.value.onRejectedFriendRequest(arg0); 
        }
    }
    // dirty flag: bit 0 = view model changed, bit 1 = full rebind

    private  long mDirtyFlags = -1L;
}
