/*
 * Binds one guide schedule program row to a GuideFragment.ProgramViewModel. The row shows name,
 * short description, start time and details text, each with its own visibility. Changes are
 * tracked as bits in mDirtyFlags: setViewModel and property-change callbacks set bits, and
 * executeBindings takes and clears them, then re-reads and re-applies only the values whose mask
 * matches. Two click listeners made in the constructor route through _internalCallbackOnClick to
 * the view model that is current when the click happens.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.GuideFragment;
import com.welvanex.hangtime.generated.callback.OnClickListener;

public class ListItemGuideScheduleProgramBindingImpl extends ListItemGuideScheduleProgramBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    /**
     * -1 sets every bit, so the binding reports pending work from the start, until the
     * constructor's invalidateAll replaces the value with 0x200.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three views with ids fill slots 6 to 8 of the nine-slot bindings array, so they are
        // found by resource id; the other six are the ones whose tags the constructor clears.
        sViewsWithIds.put(R.id.program_image, 6);
        sViewsWithIds.put(R.id.program_info_container, 7);
        sViewsWithIds.put(R.id.program_bottom_bar_background, 8);
    }

    public ListItemGuideScheduleProgramBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the bindings array, and its indexes match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ListItemGuideScheduleProgramBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, id 0, which setViewModel uses for
        // the view model.
        super(bindingComponent, root, 1
                , (ImageView) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.programContainer.setTag(null);
        this.programDetails.setTag(null);
        this.programInfo.setTag(null);
        this.programName.setTag(null);
        this.programShortDesc.setTag(null);
        this.programStart.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are the cases _internalCallbackOnClick switches on: 1 is the row
        // container and 2 is the info view.
        this.mCallback29 = new OnClickListener(this, 1);
        this.mCallback30 = new OnClickListener(this, 2);
        // Called last, so the first executeBindings runs after every field and both listeners
        // exist.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so it drops any earlier bits. Every mask in
            // executeBindings contains 0x200, so the next pass rewrites all values, and 0x200 is
            // the only bit that attaches the click listeners.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the binding unchanged.
        if (86 == variableId) {
            setViewModel((GuideFragment.ProgramViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GuideFragment.ProgramViewModel ViewModel) {
        // Registers the model in slot 0, so its property notifications come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in all eight property masks, so a new model re-reads every value. It is
            // not in the 0x200 listener test, so the listeners stay in place, which works because
            // they look up mViewModel at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((GuideFragment.ProgramViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(GuideFragment.ProgramViewModel ViewModel, int fieldId) {
        // Field id 0 sets the same bit as a new model, so every value is re-read.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 83) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 101) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 96) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        int programStartVisibility = 0;
        String programName = null;
        String programStart = null;
        int nameVisibility = 0;
        int programDetailsVisibility = 0;
        String programShortDesc = null;
        int shortDescVisibility = 0;
        String programDetails = null;
        synchronized (this) {
            // Bits are copied and cleared under the lock. A change that arrives while the views
            // are being updated sets new bits for a later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GuideFragment.ProgramViewModel viewModel = this.mViewModel;
        // 0x3ff is the union of all ten bits, so the reads are skipped when nothing is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x221L) != 0) {

                // With a null model the locals keep their defaults. The text is set to null and
                // the visibility to 0, which is View.VISIBLE.
                if (viewModel != null) {
                    // read viewModel.startTimeLabelled
                    programStart = viewModel.getStartTimeLabelled();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.programDetailsVisibility
                    programDetailsVisibility = viewModel.getProgramDetailsVisibility();
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                if (viewModel != null) {
                    // read viewModel.programDetails
                    programDetails = viewModel.getProgramDetails();
                }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                if (viewModel != null) {
                    // read viewModel.nameVisibility
                    nameVisibility = viewModel.getNameVisibility();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                if (viewModel != null) {
                    // read viewModel.timeVisibility
                    programStartVisibility = viewModel.getTimeVisibility();
                }
            }
            if ((dirtyFlags & 0x203L) != 0) {

                if (viewModel != null) {
                    // read viewModel.programName
                    programName = viewModel.getProgramName();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                if (viewModel != null) {
                    // read viewModel.shortDescVisibility
                    shortDescVisibility = viewModel.getShortDescVisibility();
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {

                if (viewModel != null) {
                    // read viewModel.shortDescription
                    programShortDesc = viewModel.getShortDescription();
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Attached only on a full refresh, because each listener reads the current model
            // itself when clicked.
            this.programContainer.setOnClickListener(this.mCallback29);
            this.programInfo.setOnClickListener(this.mCallback30);
        }
        // The writes use the same masks as the reads. So a view is only ever given a value read in
        // this pass, never a leftover default from a skipped read.
        if ((dirtyFlags & 0x281L) != 0) {

            TextViewBindingAdapter.setText(this.programDetails, programDetails);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.programDetails.setVisibility(programDetailsVisibility);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            TextViewBindingAdapter.setText(this.programName, programName);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            this.programName.setVisibility(nameVisibility);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            TextViewBindingAdapter.setText(this.programShortDesc, programShortDesc);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            this.programShortDesc.setVisibility(shortDescVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            TextViewBindingAdapter.setText(this.programStart, programStart);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.programStart.setVisibility(programStartVisibility);
        }
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                GuideFragment.ProgramViewModel viewModel = this.mViewModel;
                // With no model set, the click is ignored.
                if (viewModel != null) {
                    viewModel.onProgramClicked(2);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                GuideFragment.ProgramViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onInfoClicked();
                }
                break;
            }
        }
    }
}
