/*
 * Holds direct references to the views of the view_item_base_toss_reply layout and to the
 * TossBaseViewModel bound to it, and offers static factories that inflate that layout or wrap a
 * view already inflated from it. It carries the same view set as the new-toss binding plus a
 * second CircleImageView, chatOrigAvatar. Every inflate path ends in
 * ViewDataBinding.inflateInternal with R.layout.view_item_base_toss_reply, and both bind paths end
 * in ViewDataBinding.bind with that id. Storing a new view model is abstract, so a subclass
 * decides how the model is observed and when the views refresh.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemBaseTossReplyBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView chatAuthorAvatar;

  @NonNull
  public final ImageView chatDeliveryError;

  @NonNull
  public final TextView chatMessage;

  @NonNull
  public final ConstraintLayout chatMessageContainer;

  @NonNull
  public final CircleImageView chatOrigAvatar;

  @NonNull
  public final ProgressBar chatSendProgress;

  @NonNull
  public final ConstraintLayout likeContainer;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final Barrier likeIcons;

  @NonNull
  public final ImageView noLikeIcon;

  @NonNull
  public final FrameLayout tossExtraContainer;

  @NonNull
  public final ConstraintLayout tossStatusContainer;

  @NonNull
  public final ImageView yesLikeOtherIcon;

  @NonNull
  public final ImageView yesLikeSelfIcon;

  /**
   * The current view model. It is null until a subclass's setViewModel stores one, and
   * getViewModel returns it as stored.
   */
  @Bindable
  protected TossBaseViewModel mViewModel;

  /**
   * chatOrigAvatar comes fifth, between chatMessageContainer and chatSendProgress. A subclass
   * passing views positionally must follow this order, or every later view lands in the wrong
   * field. _localFieldCount tells ViewDataBinding how many observable slots the subclass will
   * register.
   */
  protected ViewItemBaseTossReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView chatAuthorAvatar, ImageView chatDeliveryError, TextView chatMessage,
      ConstraintLayout chatMessageContainer, CircleImageView chatOrigAvatar,
      ProgressBar chatSendProgress, ConstraintLayout likeContainer, TextView likeCount,
      Barrier likeIcons, ImageView noLikeIcon, FrameLayout tossExtraContainer,
      ConstraintLayout tossStatusContainer, ImageView yesLikeOtherIcon, ImageView yesLikeSelfIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatAuthorAvatar = chatAuthorAvatar;
    this.chatDeliveryError = chatDeliveryError;
    this.chatMessage = chatMessage;
    this.chatMessageContainer = chatMessageContainer;
    this.chatOrigAvatar = chatOrigAvatar;
    this.chatSendProgress = chatSendProgress;
    this.likeContainer = likeContainer;
    this.likeCount = likeCount;
    this.likeIcons = likeIcons;
    this.noLikeIcon = noLikeIcon;
    this.tossExtraContainer = tossExtraContainer;
    this.tossStatusContainer = tossStatusContainer;
    this.yesLikeOtherIcon = yesLikeOtherIcon;
    this.yesLikeSelfIcon = yesLikeSelfIcon;
  }

  /**
   * Implementations are expected to store the model in mViewModel and schedule a rebind. Null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable TossBaseViewModel viewModel);

  @Nullable
  public TossBaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself. This overload uses the default binding component.
   */
  @NonNull
  public static ViewItemBaseTossReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component-taking overloads are marked deprecated. The public forms without a component
   * pass DataBindingUtil.getDefaultComponent() to them.
   */
  @Deprecated
  @NonNull
  public static ViewItemBaseTossReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemBaseTossReplyBinding>inflateInternal(inflater, R.layout.view_item_base_toss_reply, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root view is never attached and
   * gets no parent layout parameters.
   */
  @NonNull
  public static ViewItemBaseTossReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemBaseTossReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemBaseTossReplyBinding>inflateInternal(inflater, R.layout.view_item_base_toss_reply, null, false, component);
  }

  /**
   * Wraps a view that was already inflated. The layout id passed down selects the binding class
   * the library looks up for that layout.
   */
  public static ViewItemBaseTossReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemBaseTossReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view was inflated from view_item_base_toss_reply.
    return (ViewItemBaseTossReplyBinding)bind(component, view, R.layout.view_item_base_toss_reply);
  }
}
