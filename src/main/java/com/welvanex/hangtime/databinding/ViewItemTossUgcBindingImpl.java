/*
 * Keeps the meme text and preview image of the toss item in step with a UGCTossViewModel.
 * setViewModel and property-change callbacks from the observed model set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and pushes
 * into the views only the values whose bits are set. The constructor resolves the three views,
 * clears their tags and marks everything dirty so that the first pass fills every view.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewItemTossUgcBindingImpl extends ViewItemTossUgcBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public ViewItemTossUgcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a three-slot array: slot 0 is the container, 1 the image and 2 the text,
    // as the cast order in the next constructor shows.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewItemTossUgcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed objects, matching the single registration slot 0 used for
    // the view model.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.memeText.setTag(null);
    this.ugcImage.setTag(null);
    this.ugcMessageContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 means rebind all: it is part of both masks that executeBindings tests, so the
        // next pass refreshes both the text and the image.
        mDirtyFlags = 0x8L;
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
      setViewModel((com.welvanex.hangtime.plugins.ugc.viewmodels.UGCTossViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.welvanex.hangtime.plugins.ugc.viewmodels.UGCTossViewModel ViewModel) {
    // Observes the model in slot 0 so that its property changes reach onFieldChange with
    // localFieldId 0.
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
        return onChangeViewModel((com.welvanex.hangtime.plugins.ugc.viewmodels.UGCTossViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.welvanex.hangtime.plugins.ugc.viewmodels.UGCTossViewModel ViewModel, int fieldId) {
    // 0: any property changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 58) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 4) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and reset happen under the lock, so a change flagged while the views are
      // being updated stays set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelMeme = null;
    com.welvanex.hangtime.plugins.ugc.viewmodels.UGCTossViewModel viewModel = mViewModel;
    java.lang.String viewModelTossAreaPreviewUrl = null;

    if ((dirtyFlags & 0xfL) != 0) {

        // Mask 0xd is 0x1|0x4|0x8: a new model, a meme change or a full invalidation. For example,
        // a meme change alone gives 0x4, which matches 0xd but not 0xb, so only the text is reset.
        if ((dirtyFlags & 0xdL) != 0) {
                // With no model, the text and URL stay null and the views are given those nulls.
                if (viewModel != null) {
                    // read viewModel.meme
                    viewModelMeme = viewModel.getMeme();
                }
        }
        // Mask 0xb is 0x1|0x2|0x8, so only a new model, a preview URL change or a full
        // invalidation reloads the image.
        if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.tossAreaPreviewUrl
                    viewModelTossAreaPreviewUrl = viewModel.getTossAreaPreviewUrl();
                }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeText, viewModelMeme);
    }
    if ((dirtyFlags & 0xbL) != 0) {

        com.welvanex.hangtime.util.LayoutUtil.setGlideImageCrossFade(this.ugcImage, viewModelTossAreaPreviewUrl);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.tossAreaPreviewUrl
      flag 2 (0x4L): viewModel.meme
      flag 3 (0x8L): null
    flag mapping end*/
}
