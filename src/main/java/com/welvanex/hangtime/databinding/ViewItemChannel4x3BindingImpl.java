/*
 * Concrete binding for the 4x3 channel item. The constructor collects six views from the inflated
 * layout, clears their binding tags and marks everything dirty. Each later change to mDirtyFlags
 * is followed by requestRebind, so executeBindings runs and copies the title, thumbnail, avatar
 * and click listener from the ChannelViewModel onto the views. The model is not observed: it has
 * zero observed fields and no updateRegistration call. A change inside the model therefore reaches
 * the views only when setViewModel or invalidateAll runs again. mDirtyFlags is read and written
 * only under the instance lock.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.ChannelViewModel;

public class ViewItemChannel4x3BindingImpl extends ViewItemChannel4x3Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Maps the two layout ids that carry no binding expression to slots 4 and 5 of the array that
    // mapBindings returns. Slots 0 to 3 are the tagged views.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.friendActivityItem_container, 4);
    sViewsWithIds.put(R.id.friends_recyclerView, 5);
  }

  // views
  @NonNull
  private final com.makeramen.roundedimageview.RoundedImageView avatarImageView;

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces this with 0x2 before any
   * binding pass runs.
   */
  private long mDirtyFlags = -1L;

  public ViewItemChannel4x3BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six is the size of the bindings array, one slot for each view the constructor reads (indexes
    // 0 to 5).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewItemChannel4x3BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[4]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags by which mapBindings located these views.
    this.channelItemContainer.setTag(null);
    this.friendActivityItemThumbnail.setTag(null);
    // The avatar has no public field in the base class, so this class keeps it privately from slot
    // 2.
    this.avatarImageView = (com.makeramen.roundedimageview.RoundedImageView) bindings[2];
    this.avatarImageView.setTag(null);
    this.videoItemTitle.setTag(null);
    setRootTag(root);
    // Queues the first bind, so the views are filled even if setViewModel is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the invalidateAll bit. executeBindings tests against 0x3, so this bit alone
        // triggers a full bind.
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
    // Only this variable id is handled. Any other id returns false, which tells the caller this
    // layout has no such variable.
    if (86 == variableId) {
      setViewModel((ChannelViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ChannelViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Reports the change under the same id that setVariable accepts, then schedules
    // executeBindings.
    notifyPropertyChanged(86);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock. A setter that runs during the pass then sets
      // fresh bits and gets its own pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitle = null;
    java.lang.String viewModelAvatarSmall = null;
    com.welvanex.hangtime.viewmodel.ChannelViewModel viewModel = mViewModel;
    android.view.View.OnClickListener viewModelClickActivity = null;
    java.lang.String viewModelThumbnailSmall = null;

    // Either flag means the whole model may be different, so all four values are read together.
    // With a null model they stay null, and null is passed on to each view.
    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
          // read viewModel.avatarSmall
          viewModelAvatarSmall = viewModel.getAvatarSmall();
          // read viewModel::onClickActivity
          viewModelClickActivity = viewModel.onClickActivity();
          // read viewModel.thumbnailSmall
          viewModelThumbnailSmall = viewModel.getThumbnailSmall();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.channelItemContainer.setOnClickListener(viewModelClickActivity);
      com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadVideoThumbnail(this.friendActivityItemThumbnail, viewModelThumbnailSmall);
      com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.avatarImageView, viewModelAvatarSmall);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoItemTitle, viewModelTitle);
    }
  }
  /* flag mapping
    flag 0 (0x1L): viewModel
    flag 1 (0x2L): null
    flag mapping end*/
}
