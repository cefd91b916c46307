/*
 * Binds one schedule list row to a ScheduleFragment.ProgramViewModel. The view model is registered
 * for property-change callbacks, and each callback sets a bit in mDirtyFlags. executeBindings then
 * calls only the getters behind set bits and writes text and visibility onto the row's views.
 * setViewModel, a whole-model change and invalidateAll each mark work and call requestRebind; the
 * flags are read and cleared under the object's lock, so a change arriving from another thread is
 * not lost. A click on the program image goes through mCallback15 to _internalCallbackOnClick,
 * which forwards it to whichever view model is current at that moment.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ListItemScheduleProgramBindingImpl extends ListItemScheduleProgramBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag, at indexes 7 to 9 after the
        // tagged views 0 to 6. The guides and the info container are therefore reachable as
        // fields, but no value is ever bound to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_margin_left, 7);
        sViewsWithIds.put(R.id.guide_margin_right, 8);
        sViewsWithIds.put(R.id.program_info_container, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public ListItemScheduleProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the highest index used, 9. mapBindings fills the array, and the private
        // constructor casts it into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemScheduleProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the local field count: only the view model, at local field id 0, is
        // observed for changes.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that were used to locate the bound views. The guides and the info
        // container were found by id, so they are not listed here.
        this.mboundView0.setTag(null);
        this.programBottomBarBackground.setTag(null);
        this.programDate.setTag(null);
        this.programImage.setTag(null);
        this.programName.setTag(null);
        this.programPoints.setTag(null);
        this.programTime.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback15 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with just 0x400. That bit is part of
        // every mask in executeBindings, so it refreshes every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Schedules a binding pass instead of writing the views immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, even 0x400 alone right after construction, because it means
            // executeBindings has not yet applied that change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the only variable id this layout accepts, the same id setViewModel announces
        // through notifyPropertyChanged. Any other id returns false, so the caller can tell the
        // variable is not part of this layout.
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.fragment.selectvideo.ScheduleFragment.ProgramViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.selectvideo.ScheduleFragment.ProgramViewModel ViewModel) {
        // Re-registering local field 0 moves the change listener from the old model to the new
        // one, so onFieldChange only hears from the current model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every getter mask, so a new model, or null, refreshes all texts and
            // visibilities. It is not in the listener mask, so the click listener is not
            // reattached.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its view model property changed.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.fragment.selectvideo.ScheduleFragment.ProgramViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are generated BR ids; each one sets the dirty flag listed in the flag mapping below
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.selectvideo.ScheduleFragment.ProgramViewModel ViewModel, int fieldId) {
        // fieldId 0 means every property of the model changed, so it sets the same 0x1 bit as
        // swapping the model. Returning true tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 46) {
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
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // An unrecognised property id returns false and leaves both the flags and the views
        // untouched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A change that arrives during this pass
        // sets fresh bits and gets its own pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mViewModel once keeps the whole pass on one model. When it is null, every getter
        // is skipped: texts are set to null and visibilities stay 0, which is View.VISIBLE.
        com.welvanex.hangtime.fragment.selectvideo.ScheduleFragment.ProgramViewModel viewModel = mViewModel;
        java.lang.String viewModelProgramName = null;
        int viewModelPrizeVisibility = 0;
        java.lang.String viewModelStartTime = null;
        int viewModelTimeVisibility = 0;
        java.lang.String viewModelPrize = null;
        int viewModelBottomBarBackgroundVisibility = 0;
        int viewModelStartDateVisibility = 0;
        java.lang.String viewModelStartDate = null;
        int viewModelNameVisibility = 0;

        // 0x7ff covers all eleven flags. Each inner mask joins one property bit with 0x1 (model)
        // and 0x400 (full refresh). For example, 0x441 = 0x400 | 0x40 | 0x1, so a startTime change
        // reads getStartTime and nothing else.
        if ((dirtyFlags & 0x7ffL) != 0) {

            if ((dirtyFlags & 0x441L) != 0) {
                if (viewModel != null) {
                    // read viewModel.startTime
                    viewModelStartTime = viewModel.getStartTime();
                }
            }
            if ((dirtyFlags & 0x403L) != 0) {
                if (viewModel != null) {
                    // read viewModel.startDate
                    viewModelStartDate = viewModel.getStartDate();
                }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    // read viewModel.prizeVisibility
                    viewModelPrizeVisibility = viewModel.getPrizeVisibility();
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                if (viewModel != null) {
                    // read viewModel.prize
                    viewModelPrize = viewModel.getPrize();
                }
            }
            if ((dirtyFlags & 0x405L) != 0) {
                if (viewModel != null) {
                    // read viewModel.startDateVisibility
                    viewModelStartDateVisibility = viewModel.getStartDateVisibility();
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nameVisibility
                    viewModelNameVisibility = viewModel.getNameVisibility();
                }
            }
            if ((dirtyFlags & 0x481L) != 0) {
                if (viewModel != null) {
                    // read viewModel.timeVisibility
                    viewModelTimeVisibility = viewModel.getTimeVisibility();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (viewModel != null) {
                    // read viewModel.programName
                    viewModelProgramName = viewModel.getProgramName();
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bottomBarBackgroundVisibility
                    viewModelBottomBarBackgroundVisibility = viewModel.getBottomBarBackgroundVisibility();
                }
            }
        }
        // Each write uses the same mask as its read, so a view is touched only when its value was
        // just read. For example, a nameVisibility change (0x10) updates programName's visibility
        // but not its text.
        if ((dirtyFlags & 0x421L) != 0) {

            this.programBottomBarBackground.setVisibility(viewModelBottomBarBackgroundVisibility);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programDate, viewModelStartDate);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            this.programDate.setVisibility(viewModelStartDateVisibility);
        }
        // Only the full-refresh bit attaches the listener, so it is set once per invalidateAll
        // rather than on every model change. It still serves later models because the callback
        // reads mViewModel at click time.
        if ((dirtyFlags & 0x400L) != 0) {

            this.programImage.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programName, viewModelProgramName);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            this.programName.setVisibility(viewModelNameVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programPoints, viewModelPrize);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.programPoints.setVisibility(viewModelPrizeVisibility);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programTime, viewModelStartTime);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.programTime.setVisibility(viewModelTimeVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welvanex.hangtime.fragment.selectvideo.ScheduleFragment.ProgramViewModel viewModel = mViewModel;
        // sourceId is not checked because this layout has a single click callback. With no view
        // model set, the click is dropped.
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onProgramClicked(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.startDate
        flag 2 (0x4L): viewModel.startDateVisibility
        flag 3 (0x8L): viewModel.programName
        flag 4 (0x10L): viewModel.nameVisibility
        flag 5 (0x20L): viewModel.bottomBarBackgroundVisibility
        flag 6 (0x40L): viewModel.startTime
        flag 7 (0x80L): viewModel.timeVisibility
        flag 8 (0x100L): viewModel.prize
        flag 9 (0x200L): viewModel.prizeVisibility
        flag 10 (0x400L): null
    flag mapping end*/
}
