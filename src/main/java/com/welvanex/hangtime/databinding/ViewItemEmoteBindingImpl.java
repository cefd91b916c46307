/*
 * Concrete binding for the emote item. It watches the EmoteViewModel as observed field 0, so two
 * things set bit 0x1 and schedule executeBindings: a new model from setViewModel, and an
 * all-properties change event from the current model. That pass loads the emote image into the
 * private ImageView and sets the container's click listener from the model. updateRegistration in
 * setViewModel moves the listener from the old model to the new one, so a replaced model's events
 * stop arriving.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.viewmodel.EmoteViewModel;

public class ViewItemEmoteBindingImpl extends ViewItemEmoteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // No view ids to map, because both views are found by their tags.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.ImageView emoteImageView;

  private long mDirtyFlags = -1L;

  public ViewItemEmoteBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two binding slots: slot 0 is the root container and slot 1 is the emote image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ViewItemEmoteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed field, which matches the single registration slot used in setViewModel.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[0]
        );
    this.emoteImageView = (android.widget.ImageView) bindings[1];
    this.emoteImageView.setTag(null);
    this.userItemContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (86 == variableId) {
      setViewModel((EmoteViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable EmoteViewModel ViewModel) {
    // Runs before the assignment so the listener moves to the new model. Passing null only drops
    // the old registration.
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
    // Slot 0 is the only registration, so any other slot id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.welvanex.hangtime.viewmodel.EmoteViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.EmoteViewModel ViewModel, int fieldId) {
    // Only field id 0, which the data-binding library uses for a change to all properties, counts
    // as a change. Events for a single property return false and leave the views as they are.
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
      mDirtyFlags = 0;
    }
    com.welvanex.hangtime.viewmodel.EmoteViewModel viewModel = mViewModel;
    com.welvanex.hangtime.model.Emote viewModelEmote = null;
    android.view.View.OnClickListener viewModelOnClick = null;

    // 0x3 covers a new model (0x1) and invalidateAll (0x2), and both lead to the same full read.
    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
          // read viewModel::onClick
          viewModelOnClick = viewModel.onClick();
          // read viewModel.emote
          viewModelEmote = viewModel.getEmote();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The image loader and the listener both receive null when there is no model.
      com.welvanex.hangtime.viewmodel.EmoteViewModel.loadImage(this.emoteImageView, viewModelEmote);
      this.userItemContainer.setOnClickListener(viewModelOnClick);
    }
  }
  /*flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
