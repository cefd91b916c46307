/*
 * Declares the view fields and the inflate and bind entry points for the channel item layout,
 * while a concrete subclass does the property binding. The inflate overloads all lead to
 * ViewDataBinding.inflateInternal with R.layout.view_item_channel_16x9, and the bind overloads
 * build the binding for a view already inflated from that layout. The shorter overloads pass
 * DataBindingUtil's default component. Callers set a ChannelViewModel through the abstract
 * setViewModel and read it back through getViewModel.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.ChannelViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ViewItemChannel16x9Binding extends ViewDataBinding {
    @NonNull
    public final LinearLayout channelItemContainer;
    @NonNull
    public final PercentRelativeLayout friendActivityItemContainer;
    @NonNull
    public final RoundedImageView friendActivityItemThumbnail;
    @NonNull
    public final RecyclerView friendsRecyclerView;
    @NonNull
    public final TextView videoItemTitle;
    @Bindable
    protected ChannelViewModel mViewModel;

    /**
     * The subclass passes in the views it found in the inflated layout. _localFieldCount is how
     * many observables the subclass will watch.
     */
    protected ViewItemChannel16x9Binding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout channelItemContainer, PercentRelativeLayout friendActivityItemContainer
        , RoundedImageView friendActivityItemThumbnail, RecyclerView friendsRecyclerView
        , TextView videoItemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelItemContainer = channelItemContainer;
        this.friendActivityItemContainer = friendActivityItemContainer;
        this.friendActivityItemThumbnail = friendActivityItemThumbnail;
        this.friendsRecyclerView = friendsRecyclerView;
        this.videoItemTitle = videoItemTitle;
    }

    public abstract void setViewModel(@Nullable ChannelViewModel viewModel);

    @Nullable
    public ChannelViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewItemChannel16x9Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemChannel16x9Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes that inflating this layout produces a binding of this class's subtype.
        return ((ViewItemChannel16x9Binding)ViewDataBinding.inflateInternal(inflater, R.layout.view_item_channel_16x9, root, attachToRoot, component));
    }

    @NonNull
    public static ViewItemChannel16x9Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemChannel16x9Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the root gets no layout params from a
        // parent.
        return ((ViewItemChannel16x9Binding)ViewDataBinding.inflateInternal(inflater, R.layout.view_item_channel_16x9, null, false, component));
    }

    public static ViewItemChannel16x9Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewItemChannel16x9Binding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for a view that was inflated from this layout.
        return ((ViewItemChannel16x9Binding)bind(component, view, R.layout.view_item_channel_16x9));
    }
}
