/*
 * Keeps a user row in step with a UserListItemViewModel: name, activity, avatar, level text,
 * online marker, click handlers, and the add and join buttons' visibility, label and background.
 * setViewModel and the model's all-properties notification set bit 0x1 in mDirtyFlags and request
 * a rebind. executeBindings then takes and clears the bits and, when 0x1 or 0x2 is set, rereads
 * every model value and reapplies it. Bit 0x2, set only by invalidateAll, is also the only trigger
 * for refreshing the badge visibility from FeatureUtil.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ViewItemUserBindingImpl extends ViewItemUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These views are looked up by id and given slots 10 to 12 in the bindings array, which the
   * constructor passes on as avatarPanel, namePanel and userActionPanel.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.avatar_panel, 10);
    sViewsWithIds.put(R.id.name_panel, 11);
    sViewsWithIds.put(R.id.user_action_panel, 12);
  }
  // views
  @NonNull
  private final android.view.View mboundView2;
  /**
   * mboundView4 (slot 4) shows the level text and mboundView2 (slot 2) is visible only while the
   * user is online; the base class has a field for neither.
   */
  @NonNull
  private final android.widget.TextView mboundView4;

  public ViewItemUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots, indexes 0 to 12; slot 0 is the row container passed on as userItemContainer.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ViewItemUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed objects: only the view model, in registration slot 0.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[9]
        );
    this.friendAddButton.setTag(null);
    this.friendJoinButton.setTag(null);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.userActivity.setTag(null);
    this.userFragmentLevelBadgeImage.setTag(null);
    this.userItemAvatar.setTag(null);
    this.userItemContainer.setTag(null);
    this.userName.setTag(null);
    this.userOptions.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full-rebind flag: it matches mask 0x3 for all model values and mask 0x2
        // for the badge visibility, so the first pass after construction sets both.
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
    // 86: binding id of the viewModel variable
    if (86 == variableId) {
      setViewModel((com.welvanex.hangtime.viewmodel.UserListItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.UserListItemViewModel ViewModel) {
    // Observes the new model in slot 0 so its notifications call onFieldChange; the model
    // previously held in that slot is no longer observed.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 makes executeBindings reread every model value but leaves the badge visibility as
      // it was.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(86);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.welvanex.hangtime.viewmodel.UserListItemViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only the all-properties notification (fieldId 0) marks the row dirty. A change reported for a
   * single property id returns false here and does not update the views.
   */
  private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.UserListItemViewModel ViewModel, int fieldId) {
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
      // The snapshot and clear happen under the lock, so a change flagged during this pass is kept
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelLevel = null;
    boolean viewModelOnline = false;
    android.view.View.OnClickListener viewModelOnClickAdd = null;
    java.lang.String viewModelAvatar = null;
    java.lang.String viewModelActivity = null;
    boolean viewModelHasPendingFriendRequest = false;
    android.view.View.OnClickListener viewModelOnMoreOptionsClicked = null;
    com.welvanex.hangtime.viewmodel.UserListItemViewModel viewModel = mViewModel;
    java.lang.String stringValueOfViewModelHasPendingFriendRequestFriendPending = null;
    android.view.View.OnClickListener viewModelOnClickUser = null;
    boolean viewModelProcessingFriendRequest = false;
    boolean viewModelCanJoin = false;
    boolean viewModelFriendsWithUser = false;
    java.lang.String viewModelName = null;
    int viewModelFriendsWithUserViewModelCanJoinViewFriendJoinButtonVISIBLEViewFriendJoinButtonGONE = 0;
    int viewModelFriendsWithUserViewUserActivityVISIBLEViewUserActivityGONE = 0;
    int viewModelFriendsWithUserViewModelProcessingFriendRequestViewFriendAddButtonGONEViewFriendAddButtonVISIBLE = 0;
    int viewModelOnlineViewMboundView2VISIBLEViewMboundView2GONE = 0;
    android.view.View.OnClickListener viewModelOnClickJoin = null;
    android.graphics.drawable.Drawable viewFriendAddButtonAndroidBackgroundViewModelHasPendingFriendRequestDrawableTransp_backgroundDrawableRound_accent3_button_background = null;

    // With a null model every value falls back to null or false. The handlers are cleared, the
    // join button, activity text and online marker are hidden, and the add button is visible with
    // the friend_add label and the round_accent3_button_background drawable.
    if ((dirtyFlags & 0x3L) != 0) {
        // read viewModel.friendsWithUser
        viewModelFriendsWithUser = ((viewModel != null) ? viewModel.isFriendsWithUser() : false);
        // read viewModel.hasPendingFriendRequest()
        viewModelHasPendingFriendRequest = ((viewModel != null) ? viewModel.hasPendingFriendRequest() : false);
        // read viewModel.onClickUser()
        viewModelOnClickUser = ((viewModel != null) ? viewModel.onClickUser() : null);
        // read viewModel.name
        viewModelName = ((viewModel != null) ? viewModel.getName() : null);
        // read viewModel.onClickAdd()
        viewModelOnClickAdd = ((viewModel != null) ? viewModel.onClickAdd() : null);
        // read viewModel.avatar
        viewModelAvatar = ((viewModel != null) ? viewModel.getAvatar() : null);
        // read viewModel.activity
        viewModelActivity = ((viewModel != null) ? viewModel.getActivity() : null);
        // read viewModel.onClickJoin()
        viewModelOnClickJoin = ((viewModel != null) ? viewModel.onClickJoin() : null);
        // read viewModel.level
        viewModelLevel = ((viewModel != null) ? viewModel.getLevel() : null);
        // read viewModel.online
        viewModelOnline = ((viewModel != null) ? viewModel.isOnline() : false);
        // read viewModel.onMoreOptionsClicked()
        viewModelOnMoreOptionsClicked = ((viewModel != null) ? viewModel.onMoreOptionsClicked() : null);

        // canJoin is read only for friends and processingFriendRequest only for non-friends. The
        // unread one stays false, which is enough because each is used only alongside
        // friendsWithUser.
        if (viewModelFriendsWithUser) {
            // read viewModel.canJoin
            viewModelCanJoin = ((viewModel != null) ? viewModel.canJoin() : false);
        }
        else {
            // read viewModel.processingFriendRequest
            viewModelProcessingFriendRequest = ((viewModel != null) ? viewModel.isProcessingFriendRequest() : false);
        }

        // read viewModel.hasPendingFriendRequest() ? @string/friend_pending : @string/friend_add
        stringValueOfViewModelHasPendingFriendRequestFriendPending = ((viewModelHasPendingFriendRequest) ? (this.friendAddButton.getResources().getString(R.string.friend_pending)) : (this.friendAddButton.getResources().getString(R.string.friend_add)));
        // read viewModel.hasPendingFriendRequest() ? @drawable/transp_background : @drawable/round_accent3_button_background
        viewFriendAddButtonAndroidBackgroundViewModelHasPendingFriendRequestDrawableTransp_backgroundDrawableRound_accent3_button_background = ((viewModelHasPendingFriendRequest) ? (getDrawableFromResource(this.friendAddButton, R.drawable.transp_background)) : (getDrawableFromResource(this.friendAddButton, R.drawable.round_accent3_button_background)));
        // read viewModel.friendsWithUser && viewModel.canJoin ? View.VISIBLE : View.GONE
        viewModelFriendsWithUserViewModelCanJoinViewFriendJoinButtonVISIBLEViewFriendJoinButtonGONE = ((viewModelFriendsWithUser && viewModelCanJoin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read viewModel.online ? View.VISIBLE : View.GONE
        viewModelOnlineViewMboundView2VISIBLEViewMboundView2GONE = ((viewModelOnline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read viewModel.friendsWithUser || viewModel.processingFriendRequest ? View.GONE : View.VISIBLE
        viewModelFriendsWithUserViewModelProcessingFriendRequestViewFriendAddButtonGONEViewFriendAddButtonVISIBLE = ((viewModelFriendsWithUser || viewModelProcessingFriendRequest) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read viewModel.friendsWithUser ? View.VISIBLE : View.GONE
        viewModelFriendsWithUserViewUserActivityVISIBLEViewUserActivityGONE = ((viewModelFriendsWithUser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    // Example: friendsWithUser false, processingFriendRequest false and hasPendingFriendRequest
    // true leave the add button visible with the friend_pending label and the transp_background
    // drawable, and the join button and activity text gone. Once friendsWithUser is true, the add
    // button is gone and the join button follows canJoin.
    if ((dirtyFlags & 0x3L) != 0) {

        this.friendAddButton.setVisibility(viewModelFriendsWithUserViewModelProcessingFriendRequestViewFriendAddButtonGONEViewFriendAddButtonVISIBLE);
        this.friendAddButton.setOnClickListener(viewModelOnClickAdd);
        this.friendJoinButton.setOnClickListener(viewModelOnClickJoin);
        this.friendJoinButton.setVisibility(viewModelFriendsWithUserViewModelCanJoinViewFriendJoinButtonVISIBLEViewFriendJoinButtonGONE);
        com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadChatAvatarImage(this.userItemAvatar, viewModelAvatar);
        this.userItemContainer.setOnClickListener(viewModelOnClickUser);
        this.userOptions.setOnClickListener(viewModelOnMoreOptionsClicked);
        // Background and label both follow hasPendingFriendRequest alone, while the add button's
        // visibility depends on friendsWithUser and processingFriendRequest.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.friendAddButton, viewFriendAddButtonAndroidBackgroundViewModelHasPendingFriendRequestDrawableTransp_backgroundDrawableRound_accent3_button_background);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.friendAddButton, stringValueOfViewModelHasPendingFriendRequestFriendPending);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelLevel);
        this.mboundView2.setVisibility(viewModelOnlineViewMboundView2VISIBLEViewMboundView2GONE);
        this.userActivity.setVisibility(viewModelFriendsWithUserViewUserActivityVISIBLEViewUserActivityGONE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userActivity, viewModelActivity);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelName);
    }
    // Runs only on a full invalidation; a model change (bit 0x1) does not reread FeatureUtil, so
    // the badge and level text keep the visibility chosen at the last invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {

        // The level text's visibility comes from FeatureUtil, while its content is set from the
        // model under mask 0x3.
        this.mboundView4.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? android.view.View.VISIBLE : android.view.View.GONE);
        this.userFragmentLevelBadgeImage.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? android.view.View.VISIBLE : android.view.View.GONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
