/*
 * Binds a channel item's click target, thumbnail, avatar image and title text to a
 * ChannelViewModel. The model is stored but not observed, so the views change only when
 * setViewModel is called again or the binding is invalidated. Each of those calls sets a bit in
 * mDirtyFlags and requests a pass. executeBindings then reads the four model values and writes all
 * four views together.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ViewItemChannel16x9BindingImpl extends ViewItemChannel16x9Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Two views are located by id, in slots 4 and 5. The other slots are filled by mapBindings
        // from the layout.
        sViewsWithIds.put(R.id.friendActivityItem_container, 4);
        sViewsWithIds.put(R.id.friends_recyclerView, 5);
    }
    /**
     * The slot 2 view, which has no public field. It receives the avatar image.
     */
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView2;

    public ViewItemChannel16x9BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 6 covers slots 0 to 5, and the highest slot is the id-mapped recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewItemChannel16x9BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for property changes.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.channelItemContainer.setTag(null);
        this.friendActivityItemThumbnail.setTag(null);
        this.mboundView2 = (com.makeramen.roundedimageview.RoundedImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.videoItemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. Together with 0x1 it makes up the 0x3 mask
                // that the pass checks.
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
        // Only variable id 86 is accepted, as the view model. Other ids return false.
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.ChannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.ChannelViewModel ViewModel) {
        // No listener is registered, so later property changes on the same model object are not
        // picked up until this method is called again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false and never schedules a pass.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a call that arrives during the pass
        // sets a fresh bit and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.viewmodel.ChannelViewModel viewModel = mViewModel;
        java.lang.String viewModelThumbnailMedium = null;
        java.lang.String viewModelAvatarMedium = null;
        java.lang.String viewModelTitle = null;
        android.view.View.OnClickListener viewModelOnClickActivity = null;

        // Either bit leads to the same reads. A null model leaves all four values null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.getAvatarMedium()
                    viewModelAvatarMedium = viewModel.getAvatarMedium();
                    // read viewModel.getThumbnailMedium()
                    viewModelThumbnailMedium = viewModel.getThumbnailMedium();
                    // read viewModel.onClickActivity()
                    viewModelOnClickActivity = viewModel.onClickActivity();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.channelItemContainer.setOnClickListener(viewModelOnClickActivity);
            // With a null model the click listener is cleared, and the two loaders and setText are
            // still called, each with null.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadLargeVideoThumbnail(this.friendActivityItemThumbnail, viewModelThumbnailMedium);
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.mboundView2, viewModelAvatarMedium);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoItemTitle, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
