/*
 * Binds the new-giphy layout: it registers as a listener on the view model and turns each property
 * change into a bit in mDirtyFlags. executeBindings then rereads only the properties whose bits
 * are set and pushes them into the author avatar, author name, toss-by label, GIF image and meme
 * text. setViewModel, onFieldChange and invalidateAll only mark bits and request a rebind, so
 * bursts of changes collapse into one pass.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewItemJumbotronNewGiphyBindingImpl extends ViewItemJumbotronNewGiphyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because every view is found through its binding tag rather than by id.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  public ViewItemJumbotronNewGiphyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: 0 is the root container, 1 the toss-by label, 2 the avatar, 3 the author name, 4
    // the GIF image and 5 the meme text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ViewItemJumbotronNewGiphyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    // Clears the binding tags that mapBindings matched on, so they no longer mark these views.
    this.authorAvatar.setTag(null);
    this.authorName.setTag(null);
    this.giphy.setTag(null);
    this.giphyMessageContainer.setTag(null);
    this.jumbotronTossBy.setTag(null);
    this.memeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x40 means rebind everything, and each mask tested in executeBindings contains it.
        mDirtyFlags = 0x40L;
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
      setViewModel((com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel ViewModel) {
    // Shifts the observer from the old model to the new one, and a null model just drops the old
    // registration.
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
        return onChangeViewModel((com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel ViewModel, int fieldId) {
    // Each property id maps to one bit: 76 to 0x2, 89 to 0x4, 91 to 0x8, 49 to 0x10 and 4 to 0x20,
    // while 0 marks the whole model. Any other id returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 76) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 89) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 91) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 49) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 4) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags under the lock means a change arriving mid-pass sets fresh
      // bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These are the values used when the model is null: null references, border 0 and font size
    // 0.0F, which are then pushed into the views.
    android.graphics.drawable.Drawable viewModelAvatarBackground = null;
    int viewModelBorderColor = 0;
    float viewModelLabelFontSize = 0.0F;
    java.lang.String viewModelJumbotronViewUrl = null;
    java.lang.String viewModelAuthorAvatarUrl = null;
    java.lang.String viewModelMeme = null;
    com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel viewModel = mViewModel;
    android.text.SpannableStringBuilder viewModelAuthorDesc = null;
    android.view.View.OnClickListener viewModelOnClickAuthor = null;

    if ((dirtyFlags & 0x7fL) != 0) {

      // Each mask is 0x40 | 0x1 plus the property's own bit, so 0x51 adds 0x10 for the GIF URL.
      if ((dirtyFlags & 0x51L) != 0) {
        if (viewModel != null) {
          // read viewModel.jumbotronViewUrl
          viewModelJumbotronViewUrl = viewModel.getJumbotronViewUrl();
        }
      }
      // Mask 0x41 has no property bit, so the border colour, click handler and avatar drawable are
      // reread only on a new model or a full invalidation.
      if ((dirtyFlags & 0x41L) != 0) {
        if (viewModel != null) {
          // read viewModel.borderColor
          viewModelBorderColor = viewModel.getBorderColor();
          // read viewModel.onClickAuthor()
          viewModelOnClickAuthor = viewModel.onClickAuthor();
          // read viewModel.avatarBackground
          viewModelAvatarBackground = viewModel.getAvatarBackground();
        }
      }
      if ((dirtyFlags & 0x61L) != 0) {
        if (viewModel != null) {
          // read viewModel.meme
          viewModelMeme = viewModel.getMeme();
        }
      }
      if ((dirtyFlags & 0x49L) != 0) {
        if (viewModel != null) {
          // read viewModel.authorDesc
          viewModelAuthorDesc = viewModel.getAuthorDesc();
        }
      }
      // For example, when property 89 fires, flags = 0x4. Then 0x4 & 0x45 = 0x4 rereads the avatar
      // URL, while 0x4 & 0x41 = 0 leaves the click handler and drawable untouched.
      if ((dirtyFlags & 0x45L) != 0) {
        if (viewModel != null) {
          // read viewModel.authorAvatarUrl
          viewModelAuthorAvatarUrl = viewModel.getAuthorAvatarUrl();
        }
      }
      if ((dirtyFlags & 0x43L) != 0) {
        if (viewModel != null) {
          // read viewModel.labelFontSize
          viewModelLabelFontSize = viewModel.getLabelFontSize();
        }
      }
    }
    // Within one pass, the drawable and border are applied before the avatar URL load below,
    // because this block runs first.
    if ((dirtyFlags & 0x41L) != 0) {

      this.authorAvatar.setOnClickListener(viewModelOnClickAuthor);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.authorAvatar, viewModelAvatarBackground);
      com.welvanex.hangtime.viewmodel.UserListItemViewModel.loadColor(this.authorAvatar, viewModelBorderColor);
    }
    if ((dirtyFlags & 0x45L) != 0) {

      com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadChatAvatarImage(this.authorAvatar, viewModelAuthorAvatarUrl);
    }
    if ((dirtyFlags & 0x49L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorName, viewModelAuthorDesc);
    }
    // One font size drives both the author name and the toss-by label.
    if ((dirtyFlags & 0x43L) != 0) {

      com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel.setTextSize(this.authorName, viewModelLabelFontSize);
      com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel.setTextSize(this.jumbotronTossBy, viewModelLabelFontSize);
    }
    if ((dirtyFlags & 0x51L) != 0) {

      com.welvanex.hangtime.util.LayoutUtil.setGlideImageCrossFade(this.giphy, viewModelJumbotronViewUrl);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      // The meme text is cleared when the model is null, since null is passed through.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeText, viewModelMeme);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.labelFontSize
      flag 2 (0x4L): viewModel.authorAvatarUrl
      flag 3 (0x8L): viewModel.authorDesc
      flag 4 (0x10L): viewModel.jumbotronViewUrl
      flag 5 (0x20L): viewModel.meme
      flag 6 (0x40L): null
    flag mapping end*/
}
