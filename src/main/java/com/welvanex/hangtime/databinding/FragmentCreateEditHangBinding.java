/*
 * Abstract base that stores the create or edit hang layout's views in final fields and offers
 * static factories for them. The inflate overloads inflate R.layout.fragment_create_edit_hang
 * through ViewDataBinding.inflateInternal. The bind overloads wrap a root that is already
 * inflated. Overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent(). FragmentCreateEditHangBindingImpl locates the views and
 * passes them to the constructor.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Holds the views of R.layout.fragment_create_edit_hang: the hang name field, the continue button
 * and the progress bar shown while the request runs. It declares no variables.
 */
public abstract class FragmentCreateEditHangBinding extends ViewDataBinding {

    @NonNull
    public final Button continueBtn;

    @NonNull
    public final ProgressBar hangProgressBar;

    @NonNull
    public final EditText newHangName;

    /**
     * The views arrive already found by the subclass. FragmentCreateEditHangBindingImpl passes 0
     * for _localFieldCount because nothing is observed.
     */
    protected FragmentCreateEditHangBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button continueBtn
            , ProgressBar hangProgressBar
            , EditText newHangName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueBtn = continueBtn;
        this.hangProgressBar = hangProgressBar;
        this.newHangName = newHangName;
    }

    /**
     * attachToRoot true adds the new root to root. A null root leaves the inflated view
     * unattached.
     */
    @NonNull
    public static FragmentCreateEditHangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Explicit-component variant, which is also where the three-argument form ends up.
     */
    @Deprecated
    @NonNull
    public static FragmentCreateEditHangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCreateEditHangBinding>inflateInternal(inflater, R.layout.fragment_create_edit_hang, root, attachToRoot, component);
    }
    /**
     * No parent and no attachment, so the caller places binding.getRoot() itself.
     */
    @NonNull
    public static FragmentCreateEditHangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCreateEditHangBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCreateEditHangBinding>inflateInternal(inflater, R.layout.fragment_create_edit_hang, null, false, component);
    }
    /**
     * Uses the default component. The view passed in must be the root of an inflated
     * fragment_create_edit_hang.
     */
    public static FragmentCreateEditHangBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCreateEditHangBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_create_edit_hang.
        return (FragmentCreateEditHangBinding)bind(component, view, R.layout.fragment_create_edit_hang);
    }
}
