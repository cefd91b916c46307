/*
 * Concrete binding for the giphy item. The GiphyTossViewModel is observed as field 0, and each
 * change event sets one of the dirty bits listed in the flag mapping before a rebind is scheduled.
 * executeBindings then refreshes only the views whose bits are set: it loads the preview URL into
 * the image with a cross-fade and writes the meme text. A new model, an all-properties change or
 * invalidateAll refreshes both views. A change reported for one property refreshes only that
 * property's view.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyTossViewModel;

public class ViewItemGiphyBindingImpl extends ViewItemGiphyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public ViewItemGiphyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: slot 0 is the root container, slot 1 the image and slot 2 the text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewItemGiphyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts reorder the slots to match the base constructor: the image comes from slot 1, the
    // container from slot 0 and the text from slot 2.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.giphy.setTag(null);
    this.giphyMessageContainer.setTag(null);
    this.memeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the only bit not tied to the model, and both masks in executeBindings include it.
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
    if (86 == variableId) {
      setViewModel((GiphyTossViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable GiphyTossViewModel ViewModel) {
    // Moves the change listener from any previous model to this one before it becomes current.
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
        return onChangeViewModel((com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyTossViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyTossViewModel ViewModel, int fieldId) {
    // Field id 0, the library's all-properties change, marks the whole model dirty in the same way
    // a new model does.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTossAreaPreviewUrl = null;
    com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyTossViewModel viewModel = mViewModel;
    java.lang.String viewModelMeme = null;

    // 0xf is the union of all four bits, so nothing is read when no bit is set.
    if ((dirtyFlags & 0xfL) != 0) {


        // 0xb is 0x8, 0x2 and 0x1 combined. For example, an event with id 58 leaves dirtyFlags at
        // 0x2. Then 0x2 & 0xb is nonzero, so the URL is read, while 0x2 & 0xd is zero, so the meme
        // is left alone.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTossAreaPreviewUrl()
                    viewModelTossAreaPreviewUrl = viewModel.getTossAreaPreviewUrl();
                }
        }
        // 0xd is 0x8, 0x4 and 0x1 combined, which are the bits that affect the meme text.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getMeme()
                    viewModelMeme = viewModel.getMeme();
                }
        }
    }
    if ((dirtyFlags & 0xbL) != 0) {

      // With a null model, a null URL is passed to the image loader.
      com.welvanex.hangtime.util.LayoutUtil.setGlideImageCrossFade(this.giphy, viewModelTossAreaPreviewUrl);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeText, viewModelMeme);
    }
  }
  /* flag mapping
    flag 0 (0x1L): viewModel
    flag 1 (0x2L): viewModel.getTossAreaPreviewUrl()
    flag 2 (0x4L): viewModel.getMeme()
    flag 3 (0x8L): null
    flag mapping end*/
}
