/*
 * Gives typed access to the views of the fragment_hang layout, including the chat areas, a dismiss
 * area, the superchat containers and three remote-control panels. Four fields are @NonNull:
 * hangChatInput, hangChatMessages, hangDismissArea and hangFragmentContainer. Every other field is
 * @Nullable because that view can be missing from the inflated layout, so callers must null-check
 * it. The static inflate and bind methods get the concrete binding registered for this layout id,
 * and that binding passes the mapped views into the constructor. Overloads without a component use
 * DataBindingUtil's default one.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.ViewPagerUnswipable;

@SuppressWarnings("unchecked")
public abstract class FragmentHangBinding extends ViewDataBinding {
    /**
     * Nullable: check for null before using it as a pager.
     */
    @Nullable
    public final ViewPagerUnswipable controlAreaContainer;

    @Nullable
    public final View hangBottomnavPlaceholder;

    /**
     * Along with hangChatMessages, hangDismissArea and hangFragmentContainer, this is one of the
     * four views callers may use without a null check.
     */
    @NonNull
    public final FrameLayout hangChatInput;

    @NonNull
    public final FrameLayout hangChatMessages;

    @NonNull
    public final View hangDismissArea;

    /**
     * Declared only as View, so callers must cast it themselves if they need a more specific type.
     */
    @NonNull
    public final View hangFragmentContainer;

    @Nullable
    public final FrameLayout hangInteractionContainer;

    @Nullable
    public final ConstraintLayout hangSuperchatContainer;

    @Nullable
    public final ConstraintLayout hangSuperchatMsgContainer;

    @Nullable
    public final View hangVideoPlaceholder;

    @Nullable
    public final FrameLayout mainContainer;

    /**
     * The first of three panels (remoteFree, remoteGrabbedMe, remoteGrabbedOther). Each is a
     * ConstraintLayout paired with its own button and message text, and all of them are nullable.
     */
    @Nullable
    public final ConstraintLayout remoteFree;

    @Nullable
    public final Button remoteFreeGrabButton;

    @Nullable
    public final TextView remoteFreeMsg;

    @Nullable
    public final ConstraintLayout remoteGrabbedMe;

    @Nullable
    public final Button remoteGrabbedMeDropButton;

    @Nullable
    public final TextView remoteGrabbedMeMsg;

    @Nullable
    public final ConstraintLayout remoteGrabbedOther;

    @Nullable
    public final Button remoteGrabbedOtherGrabButton;

    @Nullable
    public final TextView remoteGrabbedOtherMsg;

    /**
     * The superchat drag handle and text message are nullable like their containers.
     */
    @Nullable
    public final ImageView superchatDragHandle;

    @Nullable
    public final TextView superchatTextMsg;

    @Nullable
    public final ImageView videoShadow;

    /**
     * The order of the arguments must match the subclass's calls, since each argument is stored in
     * the field of the same name and is not checked against the nullability annotations.
     */
    protected FragmentHangBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewPagerUnswipable controlAreaContainer, View hangBottomnavPlaceholder,
        FrameLayout hangChatInput, FrameLayout hangChatMessages, View hangDismissArea,
        View hangFragmentContainer, FrameLayout hangInteractionContainer,
        ConstraintLayout hangSuperchatContainer, ConstraintLayout hangSuperchatMsgContainer,
        View hangVideoPlaceholder, FrameLayout mainContainer, ConstraintLayout remoteFree,
        Button remoteFreeGrabButton, TextView remoteFreeMsg, ConstraintLayout remoteGrabbedMe,
        Button remoteGrabbedMeDropButton, TextView remoteGrabbedMeMsg,
        ConstraintLayout remoteGrabbedOther, Button remoteGrabbedOtherGrabButton,
        TextView remoteGrabbedOtherMsg, ImageView superchatDragHandle, TextView superchatTextMsg,
        ImageView videoShadow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controlAreaContainer = controlAreaContainer;
        this.hangBottomnavPlaceholder = hangBottomnavPlaceholder;
        this.hangChatInput = hangChatInput;
        this.hangChatMessages = hangChatMessages;
        this.hangDismissArea = hangDismissArea;
        this.hangFragmentContainer = hangFragmentContainer;
        this.hangInteractionContainer = hangInteractionContainer;
        this.hangSuperchatContainer = hangSuperchatContainer;
        this.hangSuperchatMsgContainer = hangSuperchatMsgContainer;
        this.hangVideoPlaceholder = hangVideoPlaceholder;
        this.mainContainer = mainContainer;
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
        this.videoShadow = videoShadow;
    }

    /**
     * attachToRoot decides whether the layout is added to root or only takes its layout
     * parameters.
     */
    @NonNull
    public static FragmentHangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_hang through the base class and casts the result to this type.
        return (FragmentHangBinding)ViewDataBinding.<FragmentHangBinding>inflateInternal(inflater, R.layout.fragment_hang, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and leaves the root unattached.
     */
    @NonNull
    public static FragmentHangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentHangBinding)ViewDataBinding.<FragmentHangBinding>inflateInternal(inflater, R.layout.fragment_hang, null, false, component);
    }

    /**
     * For a view that was already inflated from fragment_hang.
     */
    public static FragmentHangBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHangBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base class find the matching binding for the given view.
        return (FragmentHangBinding)ViewDataBinding.bind(component, view, R.layout.fragment_hang);
    }
}
