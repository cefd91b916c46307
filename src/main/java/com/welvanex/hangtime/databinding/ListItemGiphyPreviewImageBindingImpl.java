/*
 * Links one GIF preview list item to its view model. The only thing bound is a click listener on
 * the item's root container, which forwards taps to the view model's onGIFClicked. setViewModel
 * and onChangeViewModel set bits in mDirtyFlags, and executeBindings consumes them. The listener
 * is attached only when the full-rebind bit 0x2 is present, which the constructor's invalidateAll
 * call supplies.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ListItemGiphyPreviewImageBindingImpl extends ListItemGiphyPreviewImageBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gif_preview, 1);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ListItemGiphyPreviewImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 is the root container and slot 1 is the
        // gif_preview view, found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemGiphyPreviewImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; only the view model, at local field 0, is
        // watched.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.userItemContainer.setTag(null);
        setRootTag(root);
        // Created once and reused, so the listener on the container is the same object on every
        // rebind.
        mCallback2 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with just the full-rebind bit and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings acts on.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel ViewModel) {
        // Registers the view model as local field 0, so its property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 86 changed, then asks for a rebind.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel ViewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other property change returns false and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a flag set by another thread during this
            // pass lands in the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel viewModel = mViewModel;
        // Worked case: after setViewModel only bit 0x1 is set, so this block is skipped and
        // nothing on screen changes; a later tap still reaches the new model because the callback
        // reads mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.userItemContainer.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local so the null check and the call see the same model; with no model
        // the tap is dropped.
        com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onGIFClicked(callbackArg_0);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
