/*
 * Declares the views of a poll-reply layout and a bindable PollToss, plus static entry points that
 * inflate the layout or bind an existing view. The views are a background image, an overlay image,
 * a container and the question text. The concrete subclass implements setPoll and fills the text
 * from the poll. The overloads without a component pass the default component on to the deprecated
 * ones, which hand the layout resource to the library.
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
import com.welvanex.hangtime.plugins.polls.toss.PollToss;

public abstract class JumbotronTossPollReplyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView overlayTransparency;

  @NonNull
  public final ConstraintLayout tossMessageContainer;

  @NonNull
  public final TextView tossText;

  /**
   * Holds the current poll, which is null until setPoll is called, and getPoll returns it as
   * stored.
   */
  @Bindable
  protected PollToss mPoll;

  protected JumbotronTossPollReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, ImageView overlayTransparency,
      ConstraintLayout tossMessageContainer, TextView tossText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.overlayTransparency = overlayTransparency;
    this.tossMessageContainer = tossMessageContainer;
    this.tossText = tossText;
  }

  @Nullable
  public PollToss getPoll() {
    return mPoll;
  }

  public abstract void setPoll(@Nullable PollToss poll);

  @NonNull
  public static JumbotronTossPollReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JumbotronTossPollReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the returned view is not added to root.
    return ViewDataBinding.<JumbotronTossPollReplyBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_reply, root, attachToRoot, component);
  }

  @NonNull
  public static JumbotronTossPollReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JumbotronTossPollReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<JumbotronTossPollReplyBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_reply, null, false, component);
  }

  public static JumbotronTossPollReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JumbotronTossPollReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout.
    return (JumbotronTossPollReplyBinding)bind(component, view, R.layout.jumbotron_toss_poll_reply);
  }
}
