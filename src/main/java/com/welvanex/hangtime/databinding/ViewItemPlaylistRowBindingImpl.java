/*
 * Binds a PlaylistRowViewModel to the playlist row views using a bitmask of dirty flags. Bit 0x1
 * marks a new or changed model, and bit 0x2 marks a full invalidation. setViewModel, change
 * callbacks from the observed model and invalidateAll each set bits while holding the object's
 * lock, then request a rebind. executeBindings later takes and clears the flags in one step, reads
 * the model's getters, and writes the results to the views. When the model is null, every text
 * becomes null, loadImage receives null and the row loses its click listener.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewItemPlaylistRowBindingImpl extends ViewItemPlaylistRowBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings gets no included layouts and no views that are matched by
        // id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewItemPlaylistRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the row's view tree once and returns an array of 6 slots, each holding
        // a view found through its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewItemPlaylistRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots: 0 is the root container, 1 is the time, 2 is the thumbnail, 3 is the title,
        // 4 is the short description and 5 is the duration. The arguments follow the superclass
        // parameter order, not the slot order. The 1 reserves a single observed-field slot, which
        // holds the view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to locate the views, so the tags are not left
        // behind.
        this.playlistItemDuration.setTag(null);
        this.playlistItemShortDesc.setTag(null);
        this.playlistItemThumbnail.setTag(null);
        this.playlistItemTime.setTag(null);
        this.playlistItemTitle.setTag(null);
        this.playlistRowContainer.setTag(null);
        // Tags the root with this binding, so a later lookup on the same view returns this object.
        setRootTag(root);
        // Sets the invalidate bit, so the first update pass writes values even if no model has
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1. Nothing is lost, because
                // executeBindings tests both bits with the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. Before invalidateAll first runs, the initial all-ones
            // value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 86 is accepted. Any other id returns false, so the caller can tell the variable
        // was not applied. A value of the wrong type under id 86 throws ClassCastException at the
        // cast.
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.PlaylistRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.PlaylistRowViewModel ViewModel) {
        // Moves the listener in observed slot 0 from the old model to the new one, so change
        // notifications from the new model reach onFieldChange. A null argument only unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 86 to this binding's own observers. It then schedules executeBindings
        // instead of running it immediately.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.PlaylistRowViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.PlaylistRowViewModel ViewModel, int fieldId) {
        // Only fieldId 0, the library's id for "all properties", marks the row dirty. A
        // notification carrying any specific nonzero property id returns false and schedules
        // nothing.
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
            // Reads and clears the flags under the lock. A bit set by another thread while the
            // views below are being updated then survives for the next pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShortDesc = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelScheduledTime = null;
        java.lang.String viewModelDuration = null;
        android.view.View.OnClickListener viewModelOnClickRow = null;
        com.welvanex.hangtime.viewmodel.PlaylistRowViewModel viewModel = mViewModel;
        java.lang.String viewModelThumbnail = null;

        // Either bit, a new model (0x1) or an invalidation (0x2), re-reads all six getters. With a
        // null model the getters are skipped and every local stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.getShortDesc()
                viewModelShortDesc = viewModel.getShortDesc();
                // read viewModel.getTitle()
                viewModelTitle = viewModel.getTitle();
                // read viewModel.getScheduledTime()
                viewModelScheduledTime = viewModel.getScheduledTime();
                // read viewModel.getDuration()
                viewModelDuration = viewModel.getDuration();
                // read viewModel.onClickRow()
                viewModelOnClickRow = viewModel.onClickRow();
                // read viewModel.getThumbnail()
                viewModelThumbnail = viewModel.getThumbnail();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playlistItemDuration, viewModelDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playlistItemShortDesc, viewModelShortDesc);
            // The thumbnail URL goes through the model's static loadImage method rather than a
            // TextView adapter.
            com.welvanex.hangtime.viewmodel.PlaylistRowViewModel.loadImage(this.playlistItemThumbnail, viewModelThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playlistItemTime, viewModelScheduledTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playlistItemTitle, viewModelTitle);
            // A null listener removes any earlier handler, so a row that is rebound does not keep
            // its previous model's click action.
            this.playlistRowContainer.setOnClickListener(viewModelOnClickRow);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
