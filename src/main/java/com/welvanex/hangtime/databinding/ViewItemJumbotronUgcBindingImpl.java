/*
 * Binds a UGCJumbotronViewModel to a jumbotron item layout: the author avatar, the author name,
 * the label text sizes, the meme text and the content image. setViewModel registers the model in
 * observable slot 0. Its property changes then arrive through onFieldChange and onChangeViewModel,
 * which turn each field id into one bit of mDirtyFlags. executeBindings snapshots and clears those
 * bits, then rereads and rewrites only the views whose mask overlaps them. Every read and write of
 * mDirtyFlags happens under the instance lock, while the view writes happen outside it.
 */
package com.welvanex.hangtime.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel;
import com.welvanex.hangtime.plugins.ugc.viewmodels.UGCJumbotronViewModel;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.viewmodel.UserListItemViewModel;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewItemJumbotronUgcBindingImpl extends ViewItemJumbotronUgcBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get the fixed slots 6 to 9 in the bindings
        // array; slots 0 to 5 are the tagged views that carry bindings, with the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ugc_image_container, 6);
        sViewsWithIds.put(R.id.meme_text_guide_25pct, 7);
        sViewsWithIds.put(R.id.meme_text_guide_75pct, 8);
        sViewsWithIds.put(R.id.overlay_transparency, 9);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x40. Every
     * update mask in executeBindings includes 0x40, so the first pass writes all views.
     */
    private long mDirtyFlags = -1L;

    public ViewItemJumbotronUgcBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewItemJumbotronUgcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the one setViewModel registers the
        // model in.
        super(bindingComponent, root, 1
            , (CircleImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (Guideline) bindings[7]
            , (Guideline) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[0]
            );
        this.authorAvatar.setTag(null);
        this.authorName.setTag(null);
        this.jumbotronTossBy.setTag(null);
        this.memeText.setTag(null);
        this.ugcImage.setTag(null);
        this.ugcMessageContainer.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are written even before any model is set,
        // using the null and 0 defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone matches every update mask and forces all
                // views to be rewritten.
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
        // 86 is the generated id of the viewModel variable
        if (86 == variableId) {
            setViewModel((UGCJumbotronViewModel) variable);
        }
        else {
            // An unknown id leaves the binding untouched and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UGCJumbotronViewModel ViewModel) {
        // Registers this model in observable slot 0, so its later property notifications reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every update mask, so swapping the model rereads every property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UGCJumbotronViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(UGCJumbotronViewModel ViewModel, int fieldId) {
        // Field id 0 is data binding's all-properties id, so it sets the same 0x1 bit as replacing
        // the model.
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
        // Border color, the click listener and the avatar background have no bit of their own
        // (mask 0x41). They refresh only on a new model, id 0 or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change arriving while views are
            // being written sets fresh bits for a later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when viewModel is null, so a null model writes null, 0 and 0f to
        // the views.
        int viewModelBorderColor = 0;
        String viewModelJumbotronViewUrl = null;
        View.OnClickListener viewModelOnClickAuthor = null;
        String viewModelMeme = null;
        SpannableStringBuilder viewModelAuthorDesc = null;
        float viewModelLabelFontSize = 0;
        UGCJumbotronViewModel viewModel = mViewModel;
        String viewModelAuthorAvatarUrl = null;
        Drawable viewModelAvatarBackground = null;

        // 0x7f covers all seven bits, so no getter is called when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        viewModelJumbotronViewUrl = viewModel.getJumbotronViewUrl();
                    }
            }
            if ((dirtyFlags & 0x41L) != 0) {

                    if (viewModel != null) {
                        viewModelBorderColor = viewModel.getBorderColor();
                        viewModelOnClickAuthor = viewModel.onClickAuthor();
                        viewModelAvatarBackground = viewModel.getAvatarBackground();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        viewModelMeme = viewModel.getMeme();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        viewModelAuthorDesc = viewModel.getAuthorDesc();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        viewModelAuthorAvatarUrl = viewModel.getAuthorAvatarUrl();
                    }
            }
            // Example: field id 76 sets 0x2, and 0x2 & 0x43 is nonzero. No other mask contains
            // 0x2, so only the font size is reread and applied to both labels.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (viewModel != null) {
                        viewModelLabelFontSize = viewModel.getLabelFontSize();
                    }
            }
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // authorAvatar is written by two blocks; on a full pass the listener, drawable and
            // border color are set here before loadChatAvatarImage runs below.
            this.authorAvatar.setOnClickListener(viewModelOnClickAuthor);
            ImageViewBindingAdapter.setImageDrawable(this.authorAvatar, viewModelAvatarBackground);
            UserListItemViewModel.loadColor(this.authorAvatar, viewModelBorderColor);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            BaseViewModel.loadChatAvatarImage(this.authorAvatar, viewModelAuthorAvatarUrl);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.authorName, viewModelAuthorDesc);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            TossBaseViewModel.setTextSize(this.authorName, viewModelLabelFontSize);
            TossBaseViewModel.setTextSize(this.jumbotronTossBy, viewModelLabelFontSize);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.memeText, viewModelMeme);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The content image depends only on mask 0x51, so a meme change (0x20) does not reload
            // it.
            LayoutUtil.setGlideImageCrossFade(this.ugcImage, viewModelJumbotronViewUrl);
        }
    }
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
