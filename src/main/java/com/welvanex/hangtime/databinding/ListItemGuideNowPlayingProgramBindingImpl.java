/*
 * Keeps a now-playing program list item in step with its ProgramViewModel. Each observable
 * property owns one bit in mDirtyFlags: onChangeViewModel maps a property id to its bit,
 * setViewModel sets 0x1, and invalidateAll sets 0x400. executeBindings takes and clears those bits
 * under the lock, reads only the getters whose mask holds a set bit, and writes only the views
 * that depend on them. Three fixed click listeners on the container, info and play views carry
 * source ids 1 to 3, which select the case in _internalCallbackOnClick.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ListItemGuideNowPlayingProgramBindingImpl extends ListItemGuideNowPlayingProgramBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 10 are found by view id; the constructor's casts show slot 0 is the root and
        // slots 1 to 6, 11 and 12 hold the other bound views.
        sViewsWithIds.put(R.id.program_image, 7);
        sViewsWithIds.put(R.id.program_info_container, 8);
        sViewsWithIds.put(R.id.program_bottom_bar_background, 9);
        sViewsWithIds.put(R.id.program_action_buttons, 10);
    }
    // The words on the info and play buttons, tagged into slots 11 and 12.
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * mCallback4 serves the play view with source id 2, mCallback5 the info view with id 3, and
     * mCallback3 the whole container with id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ListItemGuideNowPlayingProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ListItemGuideNowPlayingProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observable local field, the view model. The casts hand views to the base
        // constructor in its parameter order, not in slot order.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Only the views from bound slots have their tag cleared; the four views looked up by id
        // are left as they are.
        this.programContainer.setTag(null);
        this.programDetails.setTag(null);
        this.programInfo.setTag(null);
        this.programName.setTag(null);
        this.programPlay.setTag(null);
        this.programShortDesc.setTag(null);
        this.programStart.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        setRootTag(root);
        // Listeners are created once and reused; executeBindings attaches them only on a full
        // rebind.
        mCallback4 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with the full-rebind bit 0x400, which
        // every mask in executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending single-property bits are dropped;
                // 0x400 alone already forces every getter to be read and every view to be set.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, including after construction until the first
            // executeBindings runs.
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
            setViewModel((com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramViewModel) variable);
        }
        else {
            // Unknown ids are left alone and reported with false, so the caller knows the variable
            // was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramViewModel ViewModel) {
        // Registers the new model as local field 0, so its property changes arrive through
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every getter mask, so a new model refreshes every text and visibility
            // but does not reattach the click listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramViewModel ViewModel, int fieldId) {
        // Each property id gets its own bit, and the bit decides which getter executeBindings
        // rereads; for example, fieldId 14 sets 0x2, which only the programName text mask 0x403
        // holds.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 78) {
            // fieldId 78 sets 0x4, which only mask 0x405 uses, for programName visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // A property id not listed here causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a flag set by another thread during this pass for the
            // next one.
            mDirtyFlags = 0;
        }
        // Defaults apply when the view model is null: texts stay null, visibilities stay 0
        // (View.VISIBLE), and viewModelProgramStarted stays false.
        boolean viewModelProgramStarted = false;
        int programInfoVisibility = 0;
        com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramViewModel viewModel = mViewModel;
        int programPlayVisibility = 0;
        int viewModelProgramDetailsVisibility = 0;
        int viewModelTimeVisibility = 0;
        int viewModelShortDescVisibility = 0;
        java.lang.String startTimeLabelled = null;
        java.lang.String viewModelProgramName = null;
        java.lang.String viewModelProgramDetails = null;
        java.lang.String viewModelShortDescription = null;
        int viewModelNameVisibility = 0;

        // 0x7ff covers every bit from 0x1 to 0x400; each inner mask is 0x400 plus 0x1 plus one
        // property bit.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Worked case: fieldId 96 sets 0x200, which matches 0x601 and none of the other eight
            // masks, so only getProgramDetailsVisibility is read and only the programDetails
            // visibility is written below.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getProgramDetailsVisibility()
                        viewModelProgramDetailsVisibility = viewModel.getProgramDetailsVisibility();
                    }
            }
            if ((dirtyFlags & 0x481L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTimeVisibility()
                        viewModelTimeVisibility = viewModel.getTimeVisibility();
                    }
            }
            if ((dirtyFlags & 0x411L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShortDescVisibility()
                        viewModelShortDescVisibility = viewModel.getShortDescVisibility();
                    }
            }
            if ((dirtyFlags & 0x441L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStartTimeLabelled()
                        startTimeLabelled = viewModel.getStartTimeLabelled();
                    }
            }
            if ((dirtyFlags & 0x501L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getProgramDetails()
                        viewModelProgramDetails = viewModel.getProgramDetails();
                    }
            }
            if ((dirtyFlags & 0x405L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNameVisibility()
                        viewModelNameVisibility = viewModel.getNameVisibility();
                    }
            }
            if ((dirtyFlags & 0x403L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getProgramName()
                        viewModelProgramName = viewModel.getProgramName();
                    }
            }
            // With no view model, viewModelProgramStarted stays false, so info and its label show
            // while play and its label are hidden (8 is View.GONE).
            if ((dirtyFlags & 0x421L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isProgramStarted()
                        viewModelProgramStarted = viewModel.isProgramStarted();
                    }
                if((dirtyFlags & 0x421L) != 0) {
                    if(viewModelProgramStarted) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // play is shown once the program has started, info before that
                    programInfoVisibility = (viewModelProgramStarted) ? 8 : 0;
                    programPlayVisibility = (viewModelProgramStarted) ? 0 : 8;
            }
            if ((dirtyFlags & 0x409L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShortDescription()
                        viewModelShortDescription = viewModel.getShortDescription();
                    }
            }
        }
        // Listeners are set only on a full rebind; they read mViewModel at click time, so a new
        // model needs no reattaching.
        if ((dirtyFlags & 0x400L) != 0) {

            this.programContainer.setOnClickListener(mCallback3);
            this.programInfo.setOnClickListener(mCallback5);
            this.programPlay.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // The adapter's setText leaves the view alone when the new text equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programDetails, viewModelProgramDetails);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.programDetails.setVisibility(viewModelProgramDetailsVisibility);
        }
        // Each button and its label get the same value, so they appear and hide as pairs.
        if ((dirtyFlags & 0x421L) != 0) {

            this.programInfo.setVisibility(programInfoVisibility);
            this.mboundView11.setVisibility(programInfoVisibility);
            this.programPlay.setVisibility(programPlayVisibility);
            this.mboundView12.setVisibility(programPlayVisibility);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programName, viewModelProgramName);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            this.programName.setVisibility(viewModelNameVisibility);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programShortDesc, viewModelShortDescription);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            this.programShortDesc.setVisibility(viewModelShortDescVisibility);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programStart, startTimeLabelled);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.programStart.setVisibility(viewModelTimeVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once so the null check and the call see the same model; with no model the tap does
        // nothing.
        com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            // Source id 2 belongs to mCallback4 on the play view.
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPlayClicked();
                }
                break;
            }
            // Source id 3 belongs to mCallback5 on the info view.
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onInfoClicked();
                }
                break;
            }
            // Source id 1 belongs to mCallback3 on the whole container.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onProgramClicked(1);
                }
                break;
            }
        }
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it before any pass; every
     * read and write happens under this object's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
