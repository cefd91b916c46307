package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

/**
 * Binds one channel item to a ChannelsViewModel. The model is observed in local field 0, so its
 * notifyChange (a new current video) rebinds every view. Bit 0x1 means a new or changed view
 * model and bit 0x2 means invalidate-all, as in the mapping at the end.
 */
public class FragmentChannelItemBindingImpl extends FragmentChannelItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The text column has an id but no binding expression. It takes slot 7 after the root
        // and the six bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.channel_item_texts, 7);
    }

    public FragmentChannelItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentChannelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the view model.
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.channelItemCard.setTag(null);
        this.channelItemDate.setTag(null);
        this.channelItemNextGame.setTag(null);
        this.channelItemOccupancyImage.setTag(null);
        this.channelItemPrize.setTag(null);
        this.channelItemRoot.setTag(null);
        this.pointsInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (86 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.fragment.ChannelsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.fragment.ChannelsViewModel ViewModel) {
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
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.fragment.ChannelsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.fragment.ChannelsViewModel ViewModel, int fieldId) {
        // None of the model's values is @Bindable, so only the catch-all change (fieldId 0) that
        // notifyChange sends is handled.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.viewmodel.fragment.ChannelsViewModel viewModel = mViewModel;
        java.lang.String viewModelChannelImage = null;
        java.lang.String viewModelCurrentVideo = null;
        java.lang.String viewModelFormattedTime = null;
        java.lang.String viewModelFormattedPrize = null;
        boolean viewModelHasOccupants = false;
        int viewModelHasOccupantsViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewModelGoToChannel = null;
        android.view.View.OnClickListener viewModelShowPointsInfo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves every value null and the occupancy image visible.
                if (viewModel != null) {
                    // read viewModel.channelImage
                    viewModelChannelImage = viewModel.getChannelImage();
                    // read viewModel.currentVideo
                    viewModelCurrentVideo = viewModel.getCurrentVideo();
                    // read viewModel.formattedTime
                    viewModelFormattedTime = viewModel.getFormattedTime();
                    // read viewModel.formattedPrize
                    viewModelFormattedPrize = viewModel.getFormattedPrize();
                    // read viewModel.hasOccupants()
                    viewModelHasOccupants = viewModel.hasOccupants();
                    // read viewModel::goToChannel
                    viewModelGoToChannel = viewModel.goToChannel();
                    // read viewModel::showPointsInfo
                    viewModelShowPointsInfo = viewModel.showPointsInfo();

                    // viewModel.hasOccupants() ? View.VISIBLE : View.GONE
                    viewModelHasOccupantsViewVISIBLEViewGONE = ((viewModelHasOccupants) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadImage(this.channelItemCard, viewModelChannelImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelItemDate, viewModelFormattedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelItemNextGame, viewModelCurrentVideo);
            this.channelItemOccupancyImage.setVisibility(viewModelHasOccupantsViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelItemPrize, viewModelFormattedPrize);
            this.channelItemRoot.setOnClickListener(viewModelGoToChannel);
            this.pointsInfo.setOnClickListener(viewModelShowPointsInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
