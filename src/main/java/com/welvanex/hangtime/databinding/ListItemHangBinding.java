/*
 * Declares the binding for the list_item_hang layout. It exposes its thirteen views as final
 * fields: the icons, the image and member views, the title and program text, a barrier and the
 * containers. It also holds a HangManagementPageFragment.HangViewModel that concrete subclasses
 * store and observe. The static inflate and bind overloads all pass R.layout.list_item_hang to
 * ViewDataBinding's factory methods and cast the result to this type.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.hang.HangManagementPageFragment;

/**
 * Subclasses must implement setViewModel and keep the model in mViewModel, which getViewModel
 * returns.
 */
public abstract class ListItemHangBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout hangIconSetup;
    @NonNull
    public final RelativeLayout hangIconUninvite;
    @NonNull
    public final ImageView hangImage;
    @NonNull
    public final RelativeLayout hangInfo;
    @NonNull
    public final RelativeLayout hangMemberLayout;
    @NonNull
    public final TextView hangMembers;
    @NonNull
    public final ImageView hangOccupancyImage;
    @NonNull
    public final TextView hangProgramDetails;
    @NonNull
    public final Barrier hangProgramEndBarrier;
    @NonNull
    public final ConstraintLayout hangTileContainer;
    @NonNull
    public final TextView hangTitle;
    @NonNull
    public final ImageView programBottomBarBackground;
    @NonNull
    public final ConstraintLayout programInfoContainer;

    // Variables

    @Bindable
    protected HangManagementPageFragment.HangViewModel mViewModel;

    /**
     * The caller passes each view already looked up and cast, in this parameter order, and the
     * fields are set once here.
     */
    protected ListItemHangBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout hangIconSetup, RelativeLayout hangIconUninvite, ImageView hangImage
            , RelativeLayout hangInfo, RelativeLayout hangMemberLayout, TextView hangMembers
            , ImageView hangOccupancyImage, TextView hangProgramDetails, Barrier hangProgramEndBarrier
            , ConstraintLayout hangTileContainer, TextView hangTitle, ImageView programBottomBarBackground
            , ConstraintLayout programInfoContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hangIconSetup = hangIconSetup;
        this.hangIconUninvite = hangIconUninvite;
        this.hangImage = hangImage;
        this.hangInfo = hangInfo;
        this.hangMemberLayout = hangMemberLayout;
        this.hangMembers = hangMembers;
        this.hangOccupancyImage = hangOccupancyImage;
        this.hangProgramDetails = hangProgramDetails;
        this.hangProgramEndBarrier = hangProgramEndBarrier;
        this.hangTileContainer = hangTileContainer;
        this.hangTitle = hangTitle;
        this.programBottomBarBackground = programBottomBarBackground;
        this.programInfoContainer = programInfoContainer;
    }

    /**
     * The implementation decides how a new model is observed and when views are refreshed.
     */
    public abstract void setViewModel(@Nullable HangManagementPageFragment.HangViewModel viewModel);

    @Nullable
    public HangManagementPageFragment.HangViewModel getViewModel() {
        return mViewModel;
    }


    // inflate
    @NonNull
    public static ListItemHangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. attachToRoot decides whether the inflated row is
        // added to root or only takes its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemHangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ListItemHangBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_hang, root, attachToRoot, component));
    }

    @NonNull
    public static ListItemHangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemHangBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached row with no parent layout
        // parameters.
        return ((ListItemHangBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_hang, null, false, component));
    }

    // bind
    public static ListItemHangBinding bind(@NonNull View view) {
        // Uses the default component and expects a view inflated from list_item_hang.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemHangBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the factory to return a binding for list_item_hang, so passing a view
        // from another layout does not give a usable binding.
        return ((ListItemHangBinding) ViewDataBinding.bind(component, view, R.layout.list_item_hang));
    }
}
