/*
 * Binds one now-playing program row to a NowPlayingFragment.ProgramViewModel. It shows the channel
 * text and the styled details text, sets the info container's visibility, and sends taps on the
 * program image to onWatchClicked. Model swaps and property notifications only set bits in
 * mDirtyFlags. executeBindings reads those bits, calls the getters whose masks match and updates
 * those views. Bit 0x10 is the full-refresh bit and the only one that attaches the click listener.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ListItemNowPlayingProgramBindingImpl extends ListItemNowPlayingProgramBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The two guidelines and the bottom bar background have ids but no expressions; they fill
     * slots 5, 6 and 7 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_margin_left, 5);
        sViewsWithIds.put(R.id.guide_margin_right, 6);
        sViewsWithIds.put(R.id.program_bottom_bar_background, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Click listener with id 1 that routes taps on the program image to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemNowPlayingProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots: 0 is the root layout, 1 to 4 are the bound views and 5 to 7 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemNowPlayingProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        // Tags are cleared only on the four bound views, not on the views found by id.
        this.programChannel.setTag(null);
        this.programDetails.setTag(null);
        this.programImage.setTag(null);
        this.programInfoContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback4 is built, so the first pass attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in every mask tested in executeBindings, so this single bit
                // redraws everything.
                mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted; other ids return false.
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.fragment.selectvideo.NowPlayingFragment.ProgramViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.selectvideo.NowPlayingFragment.ProgramViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in all three getter masks, so a new model re-reads channel, details and
            // details visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.fragment.selectvideo.NowPlayingFragment.ProgramViewModel) object, fieldId);
        }
        return false;
    }
    // each observed property id marks its own dirty bit
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.selectvideo.NowPlayingFragment.ProgramViewModel ViewModel, int fieldId) {
        // Ids 104, 96 and 101 set 0x2, 0x4 and 0x8, which the masks 0x13, 0x15 and 0x19 tie to the
        // channel, the details visibility and the details. For example, id 96 sets 0x4, only 0x15
        // matches, and only the container's visibility changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unrecognised ids return false, so nothing is marked dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps bits set by concurrent notifications for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgramChannel = null;
        int viewModelProgramDetailsVisibility = 0;
        android.text.SpannableStringBuilder viewModelProgramDetails = null;
        com.welvanex.hangtime.fragment.selectvideo.NowPlayingFragment.ProgramViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.programChannel
                    viewModelProgramChannel = viewModel.getProgramChannel();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                // With a null model, the visibility stays 0, which is View.VISIBLE, and both texts
                // are set to null.
                if (viewModel != null) {
                    // read viewModel.programDetailsVisibility
                    viewModelProgramDetailsVisibility = viewModel.getProgramDetailsVisibility();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.programDetails
                    viewModelProgramDetails = viewModel.getProgramDetails();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programChannel, viewModelProgramChannel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // setText takes a CharSequence, so the SpannableStringBuilder reaches the TextView
            // with its spans.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programDetails, viewModelProgramDetails);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.programImage.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The details visibility is applied to the whole info container, not only to the
            // details text.
            this.programInfoContainer.setVisibility(viewModelProgramDetailsVisibility);
        }
    }
    /**
     * sourceId is ignored because there is one callback, id 1. When no model is set, a tap is
     * dropped.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.welvanex.hangtime.fragment.selectvideo.NowPlayingFragment.ProgramViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onWatchClicked(callbackArg_0);
        }
    }
}
