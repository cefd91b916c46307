/*
 * Gives typed access to the message text, the my-hang button, the progress bar and the list of one
 * hang management tab. The binding is created by inflating R.layout.fragment_hang_management or by
 * binding a root that is already inflated. Overloads without a component pass DataBindingUtil's
 * default component to the deprecated component-taking overloads, which alone name the layout id.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

/**
 * Holds the views of R.layout.fragment_hang_management: one tab of hang lists. It declares no
 * variables.
 */
public abstract class FragmentHangManagementBinding extends ViewDataBinding {

    @NonNull
    public final TextView hangManagementMessage;

    @NonNull
    public final Button hangManagementMyHangButton;

    @NonNull
    public final ProgressBar hangManagementProgressBar;

    @NonNull
    public final RecyclerView hangManagementRecyclerView;

    /**
     * The fields are set once here from views the subclass located. The implementation passes 0
     * for _localFieldCount, since nothing is observed.
     */
    protected FragmentHangManagementBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView hangManagementMessage
            , Button hangManagementMyHangButton
            , ProgressBar hangManagementProgressBar
            , RecyclerView hangManagementRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hangManagementMessage = hangManagementMessage;
        this.hangManagementMyHangButton = hangManagementMyHangButton;
        this.hangManagementProgressBar = hangManagementProgressBar;
        this.hangManagementRecyclerView = hangManagementRecyclerView;
    }

    @NonNull
    public static FragmentHangManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root; false only uses root to build layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHangManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHangManagementBinding>inflateInternal(inflater, R.layout.fragment_hang_management, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHangManagementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHangManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHangManagementBinding>inflateInternal(inflater, R.layout.fragment_hang_management, null, false, component);
    }
    public static FragmentHangManagementBinding bind(@NonNull View view) {
        // Works on a root already inflated from this layout and does not inflate it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHangManagementBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_hang_management.
        return (FragmentHangManagementBinding)bind(component, view, R.layout.fragment_hang_management);
    }
}
