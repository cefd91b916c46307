/*
 * Binds a GiphyJumbotronViewModel to a six-view reply item: author avatar, author name, a toss-by
 * label, the giphy image, the meme text and their container. setViewModel or a property change on
 * the model sets bits in mDirtyFlags under a lock and requests a rebind. executeBindings later
 * takes those bits, reads only the getters whose bits are set and pushes the values into the views
 * through binding adapters. Each group of views has its own mask, so one property change updates
 * only the views that depend on it.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewItemJumbotronNewReplyGiphyBindingImpl extends ViewItemJumbotronNewReplyGiphyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewItemJumbotronNewReplyGiphyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a six-slot array; with sIncludes and
        // sViewsWithIds both null, every slot is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewItemJumbotronNewReplyGiphyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, registered as local
        // id 0 and routed back through onFieldChange. Slot 0 is the root container and slots 1 to
        // 5 are the child views, in the order the superclass constructor takes them.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.authorAvatar.setTag(null);
        this.authorName.setTag(null);
        this.giphy.setTag(null);
        this.giphyMessageContainer.setTag(null);
        this.jumbotronTossBy.setTag(null);
        this.memeText.setTag(null);
        // Stores this binding on the root so a later bind on the same view finds it; invalidateAll
        // then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 is inside every mask used in executeBindings
                // (0x41, 0x43, 0x45, 0x49, 0x51, 0x61), so the next pass rereads every getter and
                // rebinds every view. During construction this also replaces the all-ones start
                // value of mDirtyFlags.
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
        // Only the id the comment labels as viewModel is accepted; any other id returns false and
        // changes nothing, so a caller can tell the variable does not belong to this layout.
        boolean variableSet = true;
        // 86: viewModel
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel ViewModel) {
        // Moves the property listener from the previous model to the new one under local id 0;
        // passing null only drops the old listener. Bit 0x1 is in every mask, so all views rebind,
        // and with a null model they receive null or zero defaults.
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
        // _all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // labelFontSize
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // authorAvatarUrl
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // authorDesc
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // jumbotronViewUrl
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // meme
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
            // Copying and clearing the flags in one locked step means a change that arrives while
            // the views are being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAuthorAvatarUrl = null;
        float viewModelLabelFontSize = 0f;
        com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        android.view.View.OnClickListener viewModelOnClickAuthor = null;
        java.lang.String viewModelJumbotronViewUrl = null;
        int viewModelBorderColor = 0;
        java.lang.String viewModelMeme = null;
        android.text.SpannableStringBuilder viewModelAuthorDesc = null;

        // 0x7f covers all seven flags. Each inner check reads a getter only when its property, the
        // model itself or invalidateAll is dirty. With a null model every value keeps its null or
        // zero default.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.jumbotronViewUrl
                        viewModelJumbotronViewUrl = viewModel.getJumbotronViewUrl();
                    }
            }
            // borderColor, onClickAuthor and avatarBackground have no flag of their own. They are
            // reread only when the model is replaced, reports that all properties changed, or
            // invalidateAll runs.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.borderColor
                        viewModelBorderColor = viewModel.getBorderColor();
                        // read viewModel.onClickAuthor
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
        if ((dirtyFlags & 0x41L) != 0) {

            // The avatar gets its click listener, background drawable and border colour in this
            // order; when mask 0x45 also matches, the URL-based image load below runs after these.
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
        if ((dirtyFlags & 0x43L) != 0) {

            // The same labelFontSize goes to both the author name and the toss-by label, so the
            // two always change size together.
            com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel.setTextSize(this.authorName, viewModelLabelFontSize);
            com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel.setTextSize(this.jumbotronTossBy, viewModelLabelFontSize);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Loads the giphy image with a cross-fade whenever bit 0x10, 0x1 or 0x40 is set; a
            // null model passes a null url.
            com.welvanex.hangtime.util.LayoutUtil.setGlideImageCrossFade(this.giphy, viewModelJumbotronViewUrl);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeText, viewModelMeme);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.labelFontSize
        flag 2 (0x4L): viewModel.authorAvatarUrl
        flag 3 (0x8L): viewModel.authorDesc
        flag 4 (0x10L): viewModel.jumbotronViewUrl
        flag 5 (0x20L): viewModel.meme
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
