/*
 * Gives typed access to the thirteen views of the superchat slide-out layout and offers two ways
 * to get an instance: inflate a fresh copy of the layout, or bind to a view tree already inflated
 * from it. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's id,
 * and both bind overloads end in the library's bind for the same id, so each path returns the
 * binding the library makes for this layout, cast to this type. The view fields are final and set
 * once, by a constructor that a subclass calls with views it has already found. The class holds no
 * other state.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Holds the views of R.layout.slideout_superchat_container: the drawer that slides down over the
 * hang with a superchat message or the remote control state. It declares no variables.
 */
public abstract class SlideoutSuperchatContainerBinding extends ViewDataBinding {

    /**
     * Root of the inflated layout, passed in from index 0 of the implementation's view array, so
     * it is the same view getRoot returns.
     */
    @NonNull
    public final ConstraintLayout hangSuperchatContainer;

    @NonNull
    public final ConstraintLayout hangSuperchatMsgContainer;

    /**
     * remoteFree, remoteGrabbedMe and remoteGrabbedOther each group one message text and one
     * button; no binding code here sets their visibility, so whichever is shown is chosen by the
     * code that uses these fields.
     */
    @NonNull
    public final ConstraintLayout remoteFree;

    @NonNull
    public final Button remoteFreeGrabButton;

    @NonNull
    public final TextView remoteFreeMsg;

    @NonNull
    public final ConstraintLayout remoteGrabbedMe;

    @NonNull
    public final Button remoteGrabbedMeDropButton;

    @NonNull
    public final TextView remoteGrabbedMeMsg;

    @NonNull
    public final ConstraintLayout remoteGrabbedOther;

    @NonNull
    public final Button remoteGrabbedOtherGrabButton;

    @NonNull
    public final TextView remoteGrabbedOtherMsg;

    @NonNull
    public final ImageView superchatDragHandle;

    @NonNull
    public final TextView superchatTextMsg;

    /**
     * Only assigns. The caller must pass views from one inflated tree, in this parameter order,
     * which is not the order of the implementation's index table.
     */
    protected SlideoutSuperchatContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout hangSuperchatContainer
            , ConstraintLayout hangSuperchatMsgContainer
            , ConstraintLayout remoteFree
            , Button remoteFreeGrabButton
            , TextView remoteFreeMsg
            , ConstraintLayout remoteGrabbedMe
            , Button remoteGrabbedMeDropButton
            , TextView remoteGrabbedMeMsg
            , ConstraintLayout remoteGrabbedOther
            , Button remoteGrabbedOtherGrabButton
            , TextView remoteGrabbedOtherMsg
            , ImageView superchatDragHandle
            , TextView superchatTextMsg) {
        // _localFieldCount sizes the library's table of observed objects; a layout with no
        // variables passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.hangSuperchatContainer = hangSuperchatContainer;
        this.hangSuperchatMsgContainer = hangSuperchatMsgContainer;
        this.remoteFree = remoteFree;
        this.remoteFreeGrabButton = remoteFreeGrabButton;
        this.remoteFreeMsg = remoteFreeMsg;
        this.remoteGrabbedMe = remoteGrabbedMe;
        this.remoteGrabbedMeDropButton = remoteGrabbedMeDropButton;
        this.remoteGrabbedMeMsg = remoteGrabbedMeMsg;
        this.remoteGrabbedOther = remoteGrabbedOther;
        this.remoteGrabbedOtherGrabButton = remoteGrabbedOtherGrabButton;
        this.remoteGrabbedOtherMsg = remoteGrabbedOtherMsg;
        this.superchatDragHandle = superchatDragHandle;
        this.superchatTextMsg = superchatTextMsg;
    }

    /**
     * Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
     * was set.
     */
    @NonNull
    public static SlideoutSuperchatContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlideoutSuperchatContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root is used only to resolve the root view's layout attributes
        // and the new tree is not added to it.
        return ViewDataBinding.<SlideoutSuperchatContainerBinding>inflateInternal(inflater, R.layout.slideout_superchat_container, root, attachToRoot, component);
    }
    @NonNull
    public static SlideoutSuperchatContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view's layout_ attributes are not applied, so whoever adds the
        // view must give it layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlideoutSuperchatContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SlideoutSuperchatContainerBinding>inflateInternal(inflater, R.layout.slideout_superchat_container, null, false, component);
    }
    /**
     * For a view already inflated from this layout; uses the default component and then the same
     * lookup as the two-argument form.
     */
    public static SlideoutSuperchatContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlideoutSuperchatContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated slideout_superchat_container.
        return (SlideoutSuperchatContainerBinding)bind(component, view, R.layout.slideout_superchat_container);
    }
}
