/*
 * Binds a UserViewModel to the user bottom sheet. The view model is kept in mViewModel and
 * observed at local field slot 0, so setViewModel, or a property notification with field id 0,
 * sets bit 0x1 in mDirtyFlags, while invalidateAll sets 0x2. Either path requests a rebind.
 * executeBindings then takes and clears the flags under the object lock, reads each value from the
 * view model once, derives the visibilities and texts, and pushes them into the mapped views.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

public class BottomSheetUserBindingImpl extends BottomSheetUserBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the content view's id to slot 12 of the bindings array, so mapBindings places a
        // view that has an id but no binding expression.
        sViewsWithIds.put(R.id.user_bottom_sheet_content, 12);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final RelativeLayout mboundView11;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ProgressBar mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final ProgressBar mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Mapping fills 13 slots: indices 0 to 11 hold views that carry binding expressions, and index
     * 12 holds the content view registered in sViewsWithIds.
     */
    public BottomSheetUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private BottomSheetUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed object, the view model, which
        // setViewModel registers at slot 0.
        super(bindingComponent, root, 1
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[12]
        );
        // Clearing each tag removes the marker that mapping relied on, so the view's tag is free
        // after construction.
        this.bottomSheetUserAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll then schedules the
        // first full bind; because mDirtyFlags starts at -1, hasPendingBindings already reports
        // true before that.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending 0x1 bit, but 0x2 alone still
                // passes every 0x3 check in executeBindings, so all values are re-read.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the -1 start value and the 0x2 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted, and the object is cast to UserViewModel, so a value of
        // another type throws ClassCastException; any other id returns false without touching
        // state.
        if (86 == variableId) {
            setViewModel((UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserViewModel ViewModel) {
        // Registration comes before storing the field, so change notifications from the new object
        // reach onFieldChange with local id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // After the dirty bit is set, notifyPropertyChanged(86) tells observers of this binding
        // that its variable changed, and the rebind request schedules executeBindings.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed, so any other local id returns false and
        // marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(UserViewModel ViewModel, int fieldId) {
        // Only a notification with field id 0 sets bit 0x1 and returns true to ask for a rebind;
        // other field ids return false and leave the views unchanged.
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
            // Copying and zeroing under the lock means a change that arrives during the bind sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsFriendsWithUser = false;
        android.view.View.OnClickListener viewModelOnClickGoToProfileAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickReport = null;
        android.view.View.OnClickListener viewModelOnClickAddAndroidViewViewOnClickListener = null;
        java.lang.String viewModelGetName = null;
        boolean viewModelIsCurrentUser = false;
        android.view.View.OnClickListener viewModelOnClickRemoveAndroidViewViewOnClickListener = null;
        java.lang.String mboundView7Text = null;
        boolean viewModelHasPendingFriendRequest = false;
        boolean viewModelIsLoadingUser = false;
        java.lang.String mboundView4Text = null;
        java.lang.String viewModelGetAvatar = null;
        com.welvanex.hangtime.viewmodel.fragment.UserViewModel viewModel = mViewModel;
        int currentUserVisibility = 0;
        int loadingUserVisibility = 0;
        int notCurrentUserVisibility = 0;
        int addFriendVisibility = 0;
        int removeFriendVisibility = 0;
        int processingVisibility = 0;
        int addFriendProgressVisibility = 0;
        int removeFriendProgressVisibility = 0;
        boolean viewModelIsProcessingFriendRequest = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model every flag stays false and every listener and name stays
            // null, so the sheet shows the not-current-user state with the add and report rows
            // visible and no click handlers.
            if (viewModel != null) {
                // read viewModel.isFriendsWithUser()
                viewModelIsFriendsWithUser = viewModel.isFriendsWithUser();
                // read viewModel.hasPendingFriendRequest()
                viewModelHasPendingFriendRequest = viewModel.hasPendingFriendRequest();
                // read viewModel.isCurrentUser()
                viewModelIsCurrentUser = viewModel.isCurrentUser();
                // read viewModel.onClickReport()
                viewModelOnClickReport = viewModel.onClickReport();
                // read viewModel.onClickGoToProfile()
                viewModelOnClickGoToProfileAndroidViewViewOnClickListener = viewModel.onClickGoToProfile();
                // read viewModel.onClickAdd()
                viewModelOnClickAddAndroidViewViewOnClickListener = viewModel.onClickAdd();
                // read viewModel.onClickRemove()
                viewModelOnClickRemoveAndroidViewViewOnClickListener = viewModel.onClickRemove();
                // read viewModel.isLoadingUser()
                viewModelIsLoadingUser = viewModel.isLoadingUser();
                // read viewModel.getAvatar()
                viewModelGetAvatar = viewModel.getAvatar();
                // read viewModel.getName()
                viewModelGetName = viewModel.getName();
            }
            // The bits ORed here go only into the local copy and record which branch each value
            // took; they never reach mDirtyFlags. For example, a friend sets 0x80000 and a
            // non-friend sets 0x100, so the 0x80100 check below passes whenever 0x3 did.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsFriendsWithUser) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelHasPendingFriendRequest) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x10000L;
                }
            }
            // The mask 0x200403 passes whenever 0x3 does, because the friendship branch just set
            // either 0x400 or 0x200000.
            if ((dirtyFlags & 0x200403L) != 0) {
                if (viewModelIsCurrentUser) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsCurrentUser) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsLoadingUser) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // read (viewModel.hasPendingFriendRequest()) ? (mboundView7.getResources().getString(R.string.user_modal_add_friend_pending)) : (mboundView7.getResources().getString(R.string.user_modal_remove_friend))
            mboundView7Text = (viewModelHasPendingFriendRequest) ?(mboundView7.getResources().getString(R.string.user_modal_add_friend_pending)):(mboundView7.getResources().getString(R.string.user_modal_remove_friend));
            // read (viewModel.hasPendingFriendRequest()) ? (mboundView4.getResources().getString(R.string.friend_pending)) : (mboundView4.getResources().getString(R.string.user_modal_add_friend))
            mboundView4Text = (viewModelHasPendingFriendRequest) ?(mboundView4.getResources().getString(R.string.friend_pending)):(mboundView4.getResources().getString(R.string.user_modal_add_friend));
            // read (viewModel.isCurrentUser()) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
            currentUserVisibility = ((viewModelIsCurrentUser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (viewModel.isLoadingUser()) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
            loadingUserVisibility = ((viewModelIsLoadingUser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (viewModel.isCurrentUser()) ? (android.view.View.GONE) : (android.view.View.VISIBLE)
            notCurrentUserVisibility = ((viewModelIsCurrentUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // add button shows for non-friends, remove button for friends; both hidden for the current user
            addFriendVisibility = ((viewModelIsFriendsWithUser) ? (android.view.View.GONE) : (notCurrentUserVisibility));
            // Traced for a friend who is not the current user: notCurrentUserVisibility is
            // VISIBLE, so the remove row is VISIBLE and the add row is GONE; for the current user
            // both rows resolve to GONE.
            removeFriendVisibility = ((viewModelIsFriendsWithUser) ? (notCurrentUserVisibility) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x80100L) != 0) {
            // isProcessingFriendRequest is read only inside this block, which the friendship
            // branch bits always open when a rebind is due; with a null view model it stays false
            // and both progress bars end up GONE.
            if (viewModel != null) {
                // read viewModel.isProcessingFriendRequest()
                viewModelIsProcessingFriendRequest = viewModel.isProcessingFriendRequest();
            }
            if ((dirtyFlags & 0x80100L) != 0) {
                if (viewModelIsProcessingFriendRequest) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read viewModel.isProcessingFriendRequest() ? View.VISIBLE : View.GONE
            processingVisibility = ((viewModelIsProcessingFriendRequest) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only the row matching the friendship state shows the shared processing spinner; for
        // example, a non-friend with a request in progress gets mboundView5 VISIBLE and
        // mboundView8 GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // read (viewModel.isFriendsWithUser()) ? (View.GONE) : (viewModel.isProcessingFriendRequest() ? View.VISIBLE : View.GONE)
            addFriendProgressVisibility = ((viewModelIsFriendsWithUser) ? (android.view.View.GONE) : (processingVisibility));
            // read (viewModel.isFriendsWithUser()) ? (viewModel.isProcessingFriendRequest() ? View.VISIBLE : View.GONE) : (View.GONE)
            removeFriendProgressVisibility = ((viewModelIsFriendsWithUser) ? (processingVisibility) : (android.view.View.GONE));
        }
        // All views are written together whenever either dirty bit was set, and null listeners
        // from a null view model replace the previous click handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            // Avatar loading is handed to BaseViewModel.loadAvatarImage together with the avatar
            // value, which may be null.
            BaseViewModel.loadAvatarImage(this.bottomSheetUserAvatar, viewModelGetAvatar);
            this.mboundView10.setVisibility(currentUserVisibility);
            this.mboundView10.setOnClickListener(viewModelOnClickGoToProfileAndroidViewViewOnClickListener);
            this.mboundView11.setVisibility(loadingUserVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelGetName);
            this.mboundView3.setVisibility(addFriendVisibility);
            this.mboundView3.setOnClickListener(viewModelOnClickAddAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.mboundView4, mboundView4Text);
            this.mboundView5.setVisibility(addFriendProgressVisibility);
            this.mboundView6.setVisibility(removeFriendVisibility);
            this.mboundView6.setOnClickListener(viewModelOnClickRemoveAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.mboundView7, mboundView7Text);
            this.mboundView8.setVisibility(removeFriendProgressVisibility);
            this.mboundView9.setVisibility(notCurrentUserVisibility);
            this.mboundView9.setOnClickListener(viewModelOnClickReport);
        }
    }
}
