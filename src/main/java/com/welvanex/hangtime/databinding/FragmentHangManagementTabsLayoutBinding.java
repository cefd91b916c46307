/*
 * Gives typed access to the TabLayout and ViewPager of the hang management tabs layout. The
 * binding is created either by inflating R.layout.fragment_hang_management_tabs_layout or by
 * binding a root that is already inflated. The plain overloads forward DataBindingUtil's default
 * component to the component-taking ones, which are the only calls that name the layout id.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.welvanex.hangtime.R;

/**
 * Holds the views of R.layout.fragment_hang_management_tabs_layout: the tab strip and the pager
 * of the hang lists. It declares no variables.
 */
public abstract class FragmentHangManagementTabsLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout hangManagementTabLayout;

    @NonNull
    public final ViewPager hangManagementViewPager;

    /**
     * Both views are final and set once here by the subclass, so pointing at a different view
     * takes a new binding.
     */
    protected FragmentHangManagementTabsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TabLayout hangManagementTabLayout
            , ViewPager hangManagementViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hangManagementTabLayout = hangManagementTabLayout;
        this.hangManagementViewPager = hangManagementViewPager;
    }

    @NonNull
    public static FragmentHangManagementTabsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHangManagementTabsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates through DataBindingUtil, which creates the implementation class
        // matched to this layout id.
        return ViewDataBinding.<FragmentHangManagementTabsLayoutBinding>inflateInternal(inflater, R.layout.fragment_hang_management_tabs_layout, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHangManagementTabsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is returned unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHangManagementTabsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHangManagementTabsLayoutBinding>inflateInternal(inflater, R.layout.fragment_hang_management_tabs_layout, null, false, component);
    }
    public static FragmentHangManagementTabsLayoutBinding bind(@NonNull View view) {
        // Works on a root already inflated from this layout and does not inflate it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHangManagementTabsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_hang_management_tabs_layout.
        return (FragmentHangManagementTabsLayoutBinding)bind(component, view, R.layout.fragment_hang_management_tabs_layout);
    }
}
