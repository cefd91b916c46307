/*
 * Declares the binding for the list_item_hang_avatar layout. It holds the four views (round avatar
 * image, remote indicator, container and name text) and an AvatarViewModel that concrete
 * subclasses store and observe. Callers get an instance through the static inflate and bind
 * methods, which all pass this layout's resource id to the ViewDataBinding factory methods.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.AvatarViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Subclasses must implement setViewModel and store the model in mViewModel, which is the field
 * getViewModel returns.
 */
public abstract class ListItemHangAvatarBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView userAvatar;
    @NonNull
    public final ImageView userAvatarHasRemnote;
    @NonNull
    public final ConstraintLayout userItemContainer;
    @NonNull
    public final TextView userName;

    // Variables

    @Bindable
    protected AvatarViewModel mViewModel;

    /**
     * The views are passed in already looked up and cast, and they stay fixed for the life of the
     * binding.
     */
    protected ListItemHangAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CircleImageView userAvatar, ImageView userAvatarHasRemnote, ConstraintLayout userItemContainer, TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userAvatar = userAvatar;
        this.userAvatarHasRemnote = userAvatarHasRemnote;
        this.userItemContainer = userItemContainer;
        this.userName = userName;
    }

    public abstract void setViewModel(@Nullable AvatarViewModel viewModel);

    @Nullable
    public AvatarViewModel getViewModel() {
        return mViewModel;
    }


    // inflate
    @NonNull
    public static ListItemHangAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. When attachToRoot is true the inflated layout is
        // added to root; otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemHangAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ListItemHangAvatarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_hang_avatar, root, attachToRoot, component));
    }

    @NonNull
    public static ListItemHangAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemHangAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the row is inflated without being attached and
        // without parent layout parameters.
        return ((ListItemHangAvatarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_hang_avatar, null, false, component));
    }

    // bind
    public static ListItemHangAvatarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemHangAvatarBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds a binding over a view that is already inflated, and the view must come from
        // list_item_hang_avatar.
        return ((ListItemHangAvatarBinding) ViewDataBinding.bind(component, view, R.layout.list_item_hang_avatar));
    }
}
