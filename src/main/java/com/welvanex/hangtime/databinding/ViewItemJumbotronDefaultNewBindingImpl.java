/*
 * Binds a JumbotronBaseViewModel to the jumbotron item. The author avatar gets a click listener, a
 * drawable, a border colour and a chat image loaded from a URL. The author name gets a description
 * and a font size, and the toss text view gets the toss text. Four model properties each have
 * their own dirty bit, so a notification about one of them refreshes only the views that depend on
 * it. Bit 0x1 (model swap or all-properties change) and bit 0x20 (invalidateAll) are in every
 * mask, so either one still refreshes everything.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ViewItemJumbotronDefaultNewBindingImpl extends ViewItemJumbotronDefaultNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toss-by label and the background image carry no bound value, so they are found by id
        // and placed in slots 4 and 5.
        sViewsWithIds.put(R.id.jumbotron_toss_by, 4);
        sViewsWithIds.put(R.id.background_image, 5);
    }

    public ViewItemJumbotronDefaultNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 3 hold the container, avatar, name and toss text. The constructor pairs slot
        // 4 with jumbotronTossBy and slot 5 with backgroundImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewItemJumbotronDefaultNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Only the four bound views are reset; the id-only views are untouched.
        this.authorAvatar.setTag(null);
        this.authorName.setTag(null);
        this.giphyMessageContainer.setTag(null);
        this.tossText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit, bit 5, above the four per-property bits.
                mDirtyFlags = 0x20L;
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
        // 86: viewModel
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel ViewModel) {
        // Registering the model on slot 0 is what lets its property ids reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone is enough to refresh all views, since every mask in executeBindings
            // includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel ViewModel, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.authorAvatarUrl
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // viewModel.authorDesc
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // viewModel.labelFontSize
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // viewModel.tossText
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock; bits set during the update trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAuthorAvatarUrl = null;
        java.lang.String viewModelTossText = null;
        float viewModelLabelFontSize = 0f;
        int viewModelBorderColor = 0;
        android.text.SpannableStringBuilder viewModelAuthorDesc = null;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        android.view.View.OnClickListener viewModelOnClickAuthor = null;
        com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel viewModel = mViewModel;

        // 0x3f is all six bits. Each inner mask joins one property bit with 0x1 and 0x20; for
        // example, 0x31 = 0x10 | 0x01 | 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authorAvatarUrl
                        viewModelAuthorAvatarUrl = viewModel.getAuthorAvatarUrl();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tossText
                        viewModelTossText = viewModel.getTossText();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authorDesc
                        viewModelAuthorDesc = viewModel.getAuthorDesc();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelFontSize
                        viewModelLabelFontSize = viewModel.getLabelFontSize();
                    }
            }
            // Border colour, click listener and avatar background have no bit of their own. They
            // are read again only on a model swap, an all-properties change or invalidateAll.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.borderColor
                        viewModelBorderColor = viewModel.getBorderColor();
                        // read viewModel.onClickAuthor()
                        viewModelOnClickAuthor = viewModel.onClickAuthor();
                        // read viewModel.avatarBackground
                        viewModelAvatarBackground = viewModel.getAvatarBackground();
                    }
            }
        }
        // Example: notification id 62 sets 0x10. 0x10 & 0x21 is 0, so this block is skipped, and
        // only the block under mask 0x31 sets the toss text.
        if ((dirtyFlags & 0x21L) != 0) {

            this.authorAvatar.setOnClickListener(viewModelOnClickAuthor);
            // The drawable is set before the image load below, so when both blocks run in one
            // pass, the load is started after the drawable is in place.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.authorAvatar, viewModelAvatarBackground);
            com.welvanex.hangtime.viewmodel.UserListItemViewModel.loadColor(this.authorAvatar, viewModelBorderColor);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadChatAvatarImage(this.authorAvatar, viewModelAuthorAvatarUrl);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorName, viewModelAuthorDesc);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // With no model the size stays 0f and is still passed on, just as the null texts are
            // in the other blocks.
            com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel.setTextSize(this.authorName, viewModelLabelFontSize);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tossText, viewModelTossText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.authorAvatarUrl
        flag 2 (0x4L): viewModel.authorDesc
        flag 3 (0x8L): viewModel.labelFontSize
        flag 4 (0x10L): viewModel.tossText
        flag 5 (0x20L): null
    flag mapping end*/
}
