/*
 * Binds a GiphyJumbotronViewModel to a reply item with two data-driven views: the giphy image,
 * loaded from jumbotronViewUrl, and the meme text. Four flag bits track a new model, each of the
 * two properties, and invalidateAll. setViewModel and the property callbacks set these bits under
 * a lock and request a rebind; executeBindings takes them and updates only the views whose masks
 * match. The top spacer and overlay image are held for direct access but receive no values.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ViewItemJumbotronReplyGiphyBindingImpl extends ViewItemJumbotronReplyGiphyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The top spacer and overlay image have an id but no binding tag, so mapBindings places
        // them in slots 3 and 4 through this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_spacer, 3);
        sViewsWithIds.put(R.id.overlay_transparency, 4);
    }

    public ViewItemJumbotronReplyGiphyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewItemJumbotronReplyGiphyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root container, slot 1 the giphy image and slot 2 the meme text; only
        // these three tagged views have their tags cleared below.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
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
                // 0x8 is contained in both masks, 0xb and 0xd, so the pass after this call reloads
                // the image and resets the text.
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
        // Moves the property listener to the new model under local id 0, then sets bit 0x1, which
        // both masks contain, so both views rebind. With a null model both values are null.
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
        // jumbotronViewUrl
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // meme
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
            // Copying and clearing under the lock means changes that arrive during the view
            // updates set new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel viewModel = mViewModel;
        java.lang.String viewModelJumbotronViewUrl = null;
        java.lang.String viewModelMeme = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb is 0x1, 0x2 and 0x8 combined. Flags of 0x4 alone, from a meme change, give 0x4 &
            // 0xb = 0 and 0x4 & 0xd = 0x4, so only the text is set and the image is not reloaded.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.jumbotronViewUrl
                        viewModelJumbotronViewUrl = viewModel.getJumbotronViewUrl();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.meme
                        viewModelMeme = viewModel.getMeme();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.welvanex.hangtime.util.LayoutUtil.setGlideImageCrossFade(this.giphy, viewModelJumbotronViewUrl);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeText, viewModelMeme);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.jumbotronViewUrl
        flag 2 (0x4L): viewModel.meme
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
