/*
 * Shows a view model's channel name in the row's text view and keeps it current. setViewModel
 * registers the model as observed local field 0, and onChangeViewModel turns the model's property
 * notices into dirty bits. executeBindings copies and clears the bits under the lock and, if any
 * bit is set, reads the name and writes it to the TextView. The program list RecyclerView is only
 * located here, by id, and receives no bound data.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.GuideFragment;

public class ListItemChannelProgamListBindingImpl extends ListItemChannelProgamListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; slot 2 is the RecyclerView found by id, while slots 0 and
        // 1 are the tagged root and the channel name.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.programlist_container, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ListItemChannelProgamListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemChannelProgamListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched: the view model, at id 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views.
        this.channelName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the all-dirty bit 0x4, which lies within the 0x7 test, so the first
                // bind always writes the text.
                mDirtyFlags = 0x4L;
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
        // 86 is the generated id of the "viewModel" variable
        if (86 == variableId) {
            setViewModel((GuideFragment.ProgramListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GuideFragment.ProgramListViewModel ViewModel) {
        // Replacing the model moves the observation at local field 0 to the new object, so notices
        // from an earlier model stop marking this binding; a null model just drops the
        // registration.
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
                return onChangeViewModel((GuideFragment.ProgramListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(GuideFragment.ProgramListViewModel ViewModel, int fieldId) {
        // field id 0 means every property changed, 59 is "channelName"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelChannelName = null;
        GuideFragment.ProgramListViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // When the model is null, the name stays null and that null is passed to setText.
                if (viewModel != null) {
                    // read viewModel.channelName
                    viewModelChannelName = viewModel.getChannelName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text, so repeated binds do not reset the view.
            TextViewBindingAdapter.setText(this.channelName, viewModelChannelName);
        }
    }
    /**
     * Starts as all ones until the constructor's invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.channelName
        flag 2 (0x4L): null
    flag mapping end*/
}
