/*
 * Fills a user bottom sheet from one UserViewModel. setViewModel registers the model for change
 * callbacks and sets dirty bit 0x1, onChangeViewModel sets that bit again when the model reports a
 * whole-object change, and invalidateAll sets 0x2. executeBindings later reads every model value
 * once and pushes text, visibility and click listeners onto the views. The only shared state is
 * mDirtyFlags, always touched under synchronized(this). The constructor has to assign every view
 * field before its final invalidateAll, because the rebind that call requests reads those fields.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

/**
 * Binds one UserViewModel to the bottom sheet's views, which sit in a 21-slot bindings array whose
 * indices are fixed by the layout.
 */
public class BottomSheetUserGamifiedBindingImpl extends BottomSheetUserGamifiedBinding  {

    /**
     * No included layouts are mapped, so mapBindings gets null for this argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression; the ids map to slots 17 to 19 so
     * mapBindings can store them in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 17, 18 and 19 are where the private constructor later casts to LinearLayout,
        // ImageView and FrameLayout; a slot number here and its cast there must agree, or the cast
        // throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_bottom_sheet_content, 17);
        sViewsWithIds.put(R.id.modal_close_button, 18);
        sViewsWithIds.put(R.id.bottom_sheet_user_avatar_container, 19);
    }
    /**
     * Views with binding expressions but no id, kept only in this class; each field's number
     * matches the bindings slot it is read from in the constructor.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.ProgressBar mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.RelativeLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public BottomSheetUserGamifiedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, slots 0 to 20; it must exceed the highest slot
        // read in the constructor, 20 (the camera's word, tagged after the id'd views).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observed local fields: only field 0, the view model.
     * Each cast relies on the slot layout fixed by mapBindings and sViewsWithIds.
     */
    private BottomSheetUserGamifiedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            );
        // Each view located through its layout tag gets that tag cleared once it is stored, so the
        // tag is free again after setup.
        this.bottomSheetUserAvatar.setTag(null);
        this.bottomSheetUserGamifiedParent.setTag(null);
        this.fragmentChannelsInviteToHangButton.setTag(null);
        this.mboundView10 = (android.widget.ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ProgressBar) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.RelativeLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.profileCamera.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll follows last so the first
        // bind sees every field assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; any pending 0x1 is overwritten, but executeBindings
                // treats 0x1 and 0x2 the same (mask 0x3), so a full refresh still happens.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set; this binding has no child bindings to
        // check as well.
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
        // 86 is the id this binding accepts for the viewModel variable; any other id leaves the
        // binding unchanged and returns false so the caller knows it was not taken.
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel) {
        // Ties local field 0 to the new model so its change notices arrive in onFieldChange with
        // localFieldId 0; this happens before the field is stored so the old model's registration
        // is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 86 changed, then schedules a rebind for
        // the 0x1 bit just set.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered, so any other id yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel, int fieldId) {
        // fieldId 0 is the data binding id for a whole-object change; a single-property notice
        // (non-zero id) returns false and marks nothing, so only whole-object changes cause a
        // rebind.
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
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults stand in when the model is null: strings and listeners stay null and booleans
        // false, so for example the invite button becomes INVISIBLE (4) and the loading views GONE
        // (8).
        java.lang.String viewModelLikes = null;
        java.lang.String viewModelTextForInviteToHangBtn = null;
        boolean viewModelDoesUserOwnHangs = false;
        android.view.View.OnClickListener viewModelOnClickReport = null;
        java.lang.String viewModelFriendsCount = null;
        android.view.View.OnClickListener viewModelOnClickGoToProfile = null;
        android.view.View.OnClickListener viewModelOnClickAdd = null;
        com.welvanex.hangtime.viewmodel.fragment.UserViewModel viewModel = mViewModel;
        boolean viewModelFriendsWithUser = false;
        android.view.View.OnClickListener viewModelOnInviteToHangClick = null;
        boolean viewModelHasPendingFriendRequest = false;
        java.lang.String viewModelName = null;
        java.lang.String viewModelAvatar = null;
        boolean viewModelIsCurrentUser = false;
        boolean viewModelIsLoadingUser = false;
        android.view.View.OnClickListener viewModelOnClickRemove = null;
        boolean viewModelIsCurrentUser1 = false;
        boolean viewModelIsProcessingFriendRequest = false;
        int commandsFragmentChannelsInviteToHangButtonAndroidViewVisible = 0;
        java.lang.String commandsHasPendingFriendRequestCharSequenceMboundView12AndroidStringUserModalAddFriendPendingMboundView12AndroidStringUserModalRemoveFriend = null;
        java.lang.String commandsHasPendingFriendRequestCharSequenceMboundView9AndroidStringFriendPendingMboundView9AndroidStringUserModalAddFriend = null;
        int commandsIsCurrentUserViewVISIBLEViewGONE = 0;
        int commandsIsCurrentUserViewGONEViewVISIBLE = 0;
        int commandsIsLoadingUserViewVISIBLEViewGONE = 0;
        int commandsIsCurrentUserViewVISIBLEViewGONE1 = 0;
        int commandsFriendsWithUserViewVISIBLEViewGONEMboundView11AndroidViewVISIBLEMboundView11AndroidViewGONE = 0;
        int commandsFriendsWithUserViewGONEViewVISIBLEMboundView8AndroidViewGONEMboundView8AndroidViewVISIBLE = 0;
        int commandsIsProcessingFriendRequestViewVISIBLEViewGONE = 0;
        int commandsFriendsWithUserViewGONEIsProcessingFriendRequestMboundView10 = 0;
        int commandsFriendsWithUserIsProcessingFriendRequestViewGONEMboundView13 = 0;

        // All model reads happen only when bit 0x1 (model changed) or 0x2 (full refresh) is set.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model no getters run and the defaults above are bound.
                if (viewModel != null) {
                    // read viewModel.likes
                    viewModelLikes = viewModel.getLikes();
                    // read viewModel.textForInviteToHangBtn
                    viewModelTextForInviteToHangBtn = viewModel.getTextForInviteToHangBtn();
                    // read viewModel.doesUserOwnHangs
                    viewModelDoesUserOwnHangs = viewModel.doesUserOwnHangs();
                    // read viewModel.friendsWithUser
                    viewModelFriendsWithUser = viewModel.isFriendsWithUser();
                    // read viewModel.hasPendingFriendRequest
                    viewModelHasPendingFriendRequest = viewModel.hasPendingFriendRequest();
                    // read viewModel.isCurrentUser
                    viewModelIsCurrentUser = viewModel.isCurrentUser();
                    // read viewModel.isCurrentUser
                    viewModelIsCurrentUser1 = viewModel.isCurrentUser();
                    // read viewModel::onClickReport
                    viewModelOnClickReport = viewModel.onClickReport();
                    // read viewModel.friendsCount
                    viewModelFriendsCount = viewModel.getFriendsCount();
                    // read viewModel::onClickGoToProfile
                    viewModelOnClickGoToProfile = viewModel.onClickGoToProfile();
                    // read viewModel::onClickAdd
                    viewModelOnClickAdd = viewModel.onClickAdd();
                    // read viewModel::onInviteToHangClick
                    viewModelOnInviteToHangClick = viewModel.onInviteToHangClick();
                    // read viewModel.isLoadingUser
                    viewModelIsLoadingUser = viewModel.isLoadingUser();
                    // read viewModel::onClickRemove
                    viewModelOnClickRemove = viewModel.onClickRemove();
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
            // Higher bits record which branch each boolean took. The 0x800400 test further down is
            // met whenever this block runs, because friendsWithUser sets 0x800000 when true and
            // 0x400 when false.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelDoesUserOwnHangs) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelFriendsWithUser) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasPendingFriendRequest) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // The mask 0x2001003 contains 0x3, so inside this outer check the inner test
                // always passes.
                if((dirtyFlags & 0x2001003L) != 0) {
                    if(viewModelIsCurrentUser) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsCurrentUser) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsCurrentUser1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsLoadingUser) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // is viewModelDoesUserOwnHangs ? View.VISIBLE : View.INVISIBLE
                commandsFragmentChannelsInviteToHangButtonAndroidViewVisible = ((viewModelDoesUserOwnHangs) ? (0) : (4));
                // is viewModelHasPendingFriendRequest ? @string/user_modal_add_friend_pending : @string/user_modal_remove_friend
                commandsHasPendingFriendRequestCharSequenceMboundView12AndroidStringUserModalAddFriendPendingMboundView12AndroidStringUserModalRemoveFriend = ((viewModelHasPendingFriendRequest) ? (mboundView12.getResources().getString(R.string.user_modal_add_friend_pending)) : (mboundView12.getResources().getString(R.string.user_modal_remove_friend)));
                // is viewModelHasPendingFriendRequest ? @string/friend_pending : @string/user_modal_add_friend
                commandsHasPendingFriendRequestCharSequenceMboundView9AndroidStringFriendPendingMboundView9AndroidStringUserModalAddFriend = ((viewModelHasPendingFriendRequest) ? (mboundView9.getResources().getString(R.string.friend_pending)) : (mboundView9.getResources().getString(R.string.user_modal_add_friend)));
                // is viewModelIsCurrentUser1 ? View.VISIBLE : View.GONE
                commandsIsCurrentUserViewVISIBLEViewGONE = ((viewModelIsCurrentUser1) ? (0) : (8));
                // is viewModelIsCurrentUser ? View.GONE : View.VISIBLE
                commandsIsCurrentUserViewGONEViewVISIBLE = ((viewModelIsCurrentUser) ? (8) : (0));
                // is viewModelIsLoadingUser ? View.VISIBLE : View.GONE
                commandsIsLoadingUserViewVISIBLEViewGONE = ((viewModelIsLoadingUser) ? (0) : (8));
                // is viewModelIsCurrentUser ? View.VISIBLE : View.GONE
                commandsIsCurrentUserViewVISIBLEViewGONE1 = ((viewModelIsCurrentUser) ? (0) : (8));
        }
        // Add-friend row mboundView8 shows only when not friends and not the current user; remove
        // row mboundView11 only when friends and not the current user. Example: friends true,
        // current user false gives 8 GONE and 11 VISIBLE (0); current user true gives both GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                // is viewModelFriendsWithUser ? View.GONE : (viewModelIsCurrentUser ? View.GONE : View.VISIBLE)
                commandsFriendsWithUserViewGONEViewVISIBLEMboundView8AndroidViewGONEMboundView8AndroidViewVISIBLE = ((viewModelFriendsWithUser) ? (8) : (commandsIsCurrentUserViewGONEViewVISIBLE));
                // is viewModelFriendsWithUser ? (viewModelIsCurrentUser ? View.GONE : View.VISIBLE) : View.GONE
                commandsFriendsWithUserViewVISIBLEViewGONEMboundView11AndroidViewVISIBLEMboundView11AndroidViewGONE = ((viewModelFriendsWithUser) ? (commandsIsCurrentUserViewGONEViewVISIBLE) : (8));
        }
        // Runs on every full pass, since the friends branch always set 0x800000 or 0x400; with a
        // null model isProcessingFriendRequest stays false, so the spinner value becomes GONE.
        if ((dirtyFlags & 0x800400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isProcessingFriendRequest
                    viewModelIsProcessingFriendRequest = viewModel.isProcessingFriendRequest();
                }
            if((dirtyFlags & 0x800400L) != 0) {
                if(viewModelIsProcessingFriendRequest) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // is viewModelIsProcessingFriendRequest ? View.VISIBLE : View.GONE
                commandsIsProcessingFriendRequestViewVISIBLEViewGONE = ((viewModelIsProcessingFriendRequest) ? (0) : (8));
        }
        // The processing spinner goes to one of two progress bars by friendship: friends false and
        // processing true shows mboundView10 and hides mboundView13; friends true and processing
        // true does the reverse; processing false hides both.
        if ((dirtyFlags & 0x3L) != 0) {
                // is viewModelFriendsWithUser ? View.GONE : (viewModelIsProcessingFriendRequest ? View.VISIBLE : View.GONE)
                commandsFriendsWithUserViewGONEIsProcessingFriendRequestMboundView10 = ((viewModelFriendsWithUser) ? (8) : (commandsIsProcessingFriendRequestViewVISIBLEViewGONE));
                // is viewModelFriendsWithUser ? (viewModelIsProcessingFriendRequest ? View.VISIBLE : View.GONE) : View.GONE
                commandsFriendsWithUserIsProcessingFriendRequestViewGONEMboundView13 = ((viewModelFriendsWithUser) ? (commandsIsProcessingFriendRequestViewVISIBLEViewGONE) : (8));
        }
        // Every view is set from the values above in one pass; the avatar loader gets null when
        // the model or its avatar is null.
        if ((dirtyFlags & 0x3L) != 0) {

            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.bottomSheetUserAvatar, viewModelAvatar);
            this.fragmentChannelsInviteToHangButton.setVisibility(commandsFragmentChannelsInviteToHangButtonAndroidViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentChannelsInviteToHangButton, viewModelTextForInviteToHangBtn);
            this.fragmentChannelsInviteToHangButton.setOnClickListener(viewModelOnInviteToHangClick);
            this.mboundView10.setVisibility(commandsFriendsWithUserViewGONEIsProcessingFriendRequestMboundView10);
            this.mboundView11.setVisibility(commandsFriendsWithUserViewVISIBLEViewGONEMboundView11AndroidViewVISIBLEMboundView11AndroidViewGONE);
            this.mboundView11.setOnClickListener(viewModelOnClickRemove);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, commandsHasPendingFriendRequestCharSequenceMboundView12AndroidStringUserModalAddFriendPendingMboundView12AndroidStringUserModalRemoveFriend);
            this.mboundView13.setVisibility(commandsFriendsWithUserIsProcessingFriendRequestViewGONEMboundView13);
            this.mboundView14.setVisibility(commandsIsCurrentUserViewGONEViewVISIBLE);
            this.mboundView14.setOnClickListener(viewModelOnClickReport);
            this.mboundView15.setVisibility(commandsIsCurrentUserViewVISIBLEViewGONE1);
            this.mboundView15.setOnClickListener(viewModelOnClickGoToProfile);
            this.mboundView16.setVisibility(commandsIsLoadingUserViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelFriendsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelLikes);
            this.mboundView7.setVisibility(commandsIsLoadingUserViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(commandsFriendsWithUserViewGONEViewVISIBLEMboundView8AndroidViewGONEMboundView8AndroidViewVISIBLE);
            this.mboundView8.setOnClickListener(viewModelOnClickAdd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, commandsHasPendingFriendRequestCharSequenceMboundView9AndroidStringFriendPendingMboundView9AndroidStringUserModalAddFriend);
            // The camera view and mboundView20 share the isCurrentUser1 visibility, so both show
            // or hide together.
            this.profileCamera.setVisibility(commandsIsCurrentUserViewVISIBLEViewGONE);
            this.mboundView20.setVisibility(commandsIsCurrentUserViewVISIBLEViewGONE);
        }

    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before the
     * first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
