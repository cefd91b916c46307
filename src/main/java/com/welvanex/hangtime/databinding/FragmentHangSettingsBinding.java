/*
 * Gives typed access to the eleven views of the hang settings layout. The binding is created by
 * inflating R.layout.fragment_hang_settings or by binding a root that is already inflated. Each
 * overload without a component forwards DataBindingUtil's default component to its deprecated
 * twin, and those twins alone pass the layout id to ViewDataBinding. The fields are final, and the
 * constructor fills them once from views the implementation located.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

/**
 * Holds the views of R.layout.fragment_hang_settings: naming a new hang, or renaming, styling,
 * inviting friends to and deleting an existing one. It declares no variables.
 */
public abstract class FragmentHangSettingsBinding extends ViewDataBinding {

    @NonNull
    public final Button hangSettingsCreate;

    @NonNull
    public final Button hangSettingsDelete;

    @NonNull
    public final LinearLayout hangSettingsEditLayout;

    @NonNull
    public final Button hangSettingsEditName;

    @NonNull
    public final EditText hangSettingsFriendSearch;

    @NonNull
    public final RecyclerView hangSettingsFriends;

    @NonNull
    public final EditText hangSettingsName;

    @NonNull
    public final LinearLayout hangSettingsNewLayout;

    @NonNull
    public final ProgressBar hangSettingsProgressBar;

    @NonNull
    public final RecyclerView hangSettingsStyles;

    @NonNull
    public final TextView hangSettingsTitle;

    /**
     * Parameters come in the sorted order of the field names, not layout order, and the
     * implementation's casts must follow this order exactly. Several parameters share a type:
     * three Buttons, two EditTexts, two LinearLayouts and two RecyclerViews. A swapped argument
     * therefore still compiles.
     */
    protected FragmentHangSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button hangSettingsCreate
            , Button hangSettingsDelete
            , LinearLayout hangSettingsEditLayout
            , Button hangSettingsEditName
            , EditText hangSettingsFriendSearch
            , RecyclerView hangSettingsFriends
            , EditText hangSettingsName
            , LinearLayout hangSettingsNewLayout
            , ProgressBar hangSettingsProgressBar
            , RecyclerView hangSettingsStyles
            , TextView hangSettingsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hangSettingsCreate = hangSettingsCreate;
        this.hangSettingsDelete = hangSettingsDelete;
        this.hangSettingsEditLayout = hangSettingsEditLayout;
        this.hangSettingsEditName = hangSettingsEditName;
        this.hangSettingsFriendSearch = hangSettingsFriendSearch;
        this.hangSettingsFriends = hangSettingsFriends;
        this.hangSettingsName = hangSettingsName;
        this.hangSettingsNewLayout = hangSettingsNewLayout;
        this.hangSettingsProgressBar = hangSettingsProgressBar;
        this.hangSettingsStyles = hangSettingsStyles;
        this.hangSettingsTitle = hangSettingsTitle;
    }

    @NonNull
    public static FragmentHangSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHangSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil, which creates the
        // implementation class matched to it.
        return ViewDataBinding.<FragmentHangSettingsBinding>inflateInternal(inflater, R.layout.fragment_hang_settings, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHangSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is returned unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHangSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHangSettingsBinding>inflateInternal(inflater, R.layout.fragment_hang_settings, null, false, component);
    }
    public static FragmentHangSettingsBinding bind(@NonNull View view) {
        // Works on a root already inflated from this layout and does not inflate it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHangSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_hang_settings.
        return (FragmentHangSettingsBinding)bind(component, view, R.layout.fragment_hang_settings);
    }
}
