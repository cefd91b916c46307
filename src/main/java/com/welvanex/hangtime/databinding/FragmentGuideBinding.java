/*
 * Gives typed access to five views of the fragment_guide layout: a nested-scrolling recycler
 * container, an error message, a progress bar, a refresh image and a title. It binds no variables,
 * so it holds only view references. Instances come from the static inflate or bind methods, which
 * ask ViewDataBinding for the concrete binding registered for this layout id; that subclass passes
 * the mapped views into the constructor. Overloads without a component use DataBindingUtil's
 * default one.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.NestedScrollingParentRecyclerView;

@SuppressWarnings("unchecked")
public abstract class FragmentGuideBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollingParentRecyclerView guideContainer;

    @NonNull
    public final TextView guideErrorMessage;

    @NonNull
    public final ProgressBar guideProgressBar;

    @NonNull
    public final ImageView guideRefresh;

    @NonNull
    public final TextView guideTitle;

    /**
     * Each view is stored in a final field, so the references stay fixed while the binding lives.
     */
    protected FragmentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NestedScrollingParentRecyclerView guideContainer, TextView guideErrorMessage,
        ProgressBar guideProgressBar, ImageView guideRefresh, TextView guideTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideContainer = guideContainer;
        this.guideErrorMessage = guideErrorMessage;
        this.guideProgressBar = guideProgressBar;
        this.guideRefresh = guideRefresh;
        this.guideTitle = guideTitle;
    }

    /**
     * attachToRoot decides whether the inflated layout is added to root or only takes its layout
     * parameters.
     */
    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates by layout id and returns the registered binding, cast to this
        // type.
        return (FragmentGuideBinding)ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root is not attached and no container layout parameters
     * apply.
     */
    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (FragmentGuideBinding)ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, null, false, component);
    }

    /**
     * For a view that was already inflated from fragment_guide.
     */
    public static FragmentGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base class find the matching binding for the view.
        return (FragmentGuideBinding)ViewDataBinding.bind(component, view, R.layout.fragment_guide);
    }
}
