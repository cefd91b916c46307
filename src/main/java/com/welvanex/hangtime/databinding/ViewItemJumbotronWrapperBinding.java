/*
 * Declares the typed view handles and the tossModel variable for the view_item_jumbotron_wrapper
 * layout, plus static factories that either inflate that layout or attach to a view already
 * inflated from it. Each factory without a component argument delegates to its deprecated twin
 * with DataBindingUtil.getDefaultComponent(), which calls inflateInternal or bind with the layout
 * id. The cast to this abstract type relies on the layout being mapped to a subclass such as
 * ViewItemJumbotronWrapperBindingImpl, which supplies setTossModel and the binding logic.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welvanex.hangtime.framework.toss.Toss;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemJumbotronWrapperBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrier3;
    @NonNull
    public final View jumbotronTossWrapper;
    @NonNull
    public final CircleImageView jumbotronTossWrapperAvatarImg;
    @NonNull
    public final RelativeLayout jumbotronTossWrapperAvatarImgContainer;
    @NonNull
    public final TextView jumbotronTossWrapperAvatarName;
    @NonNull
    public final TextView jumbotronTossWrapperByTxt;
    @NonNull
    public final ConstraintLayout jumbotronTossWrapperConstraintLayout;

    /**
     * Holds the current Toss, null until a subclass setter stores one; getTossModel returns it
     * unchanged.
     */
    @Bindable
    protected Toss mTossModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the view references
     * are stored once here and never reassigned.
     */
    protected ViewItemJumbotronWrapperBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier3, View jumbotronTossWrapper, CircleImageView jumbotronTossWrapperAvatarImg,
        RelativeLayout jumbotronTossWrapperAvatarImgContainer, TextView jumbotronTossWrapperAvatarName,
        TextView jumbotronTossWrapperByTxt, ConstraintLayout jumbotronTossWrapperConstraintLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier3 = barrier3;
        this.jumbotronTossWrapper = jumbotronTossWrapper;
        this.jumbotronTossWrapperAvatarImg = jumbotronTossWrapperAvatarImg;
        this.jumbotronTossWrapperAvatarImgContainer = jumbotronTossWrapperAvatarImgContainer;
        this.jumbotronTossWrapperAvatarName = jumbotronTossWrapperAvatarName;
        this.jumbotronTossWrapperByTxt = jumbotronTossWrapperByTxt;
        this.jumbotronTossWrapperConstraintLayout = jumbotronTossWrapperConstraintLayout;
    }

    /**
     * ViewItemJumbotronWrapperBindingImpl implements this by storing the value, marking it dirty
     * and requesting a rebind.
     */
    public abstract void setTossModel(@Nullable Toss tossModel);

    @Nullable
    public Toss getTossModel() {
        return mTossModel;
    }

    @NonNull
    public static ViewItemJumbotronWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemJumbotronWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewItemJumbotronWrapperBinding)inflateInternal(inflater, R.layout.view_item_jumbotron_wrapper, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewItemJumbotronWrapperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemJumbotronWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so no parent-supplied layout params are
        // applied.
        return (ViewItemJumbotronWrapperBinding)inflateInternal(inflater, R.layout.view_item_jumbotron_wrapper, null, false, bindingComponent);
    }
    public static ViewItemJumbotronWrapperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewItemJumbotronWrapperBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from view_item_jumbotron_wrapper.
        return (ViewItemJumbotronWrapperBinding)bind(bindingComponent, view, R.layout.view_item_jumbotron_wrapper);
    }
}
