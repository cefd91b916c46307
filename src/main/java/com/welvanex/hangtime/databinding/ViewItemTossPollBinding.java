/*
 * Holds typed references to the icon and question views of the toss-poll item layout and its
 * PollToss, and supplies static factories to inflate or bind that layout. Factories without a
 * component forward to their component-taking overloads with DataBindingUtil's default component.
 * Those overloads call ViewDataBinding with the toss-poll layout id. A subclass implements
 * setPollToss and moves the poll's data into the views.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;

public abstract class ViewItemTossPollBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pollsIcon;

  @NonNull
  public final TextView tossPollQuestion;

  /**
   * Stored by the subclass's setPollToss, returned by getPollToss, and null until it is set.
   */
  @Bindable
  protected PollToss mPollToss;

  /**
   * Takes the two views after the subclass has located them. The root container is not exposed as
   * a field.
   */
  protected ViewItemTossPollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView pollsIcon, TextView tossPollQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pollsIcon = pollsIcon;
    this.tossPollQuestion = tossPollQuestion;
  }

  /**
   * null is allowed, and the question text is then cleared.
   */
  public abstract void setPollToss(@Nullable PollToss pollToss);

  @Nullable
  public PollToss getPollToss() {
    return mPollToss;
  }

  @NonNull
  public static ViewItemTossPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component through to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemTossPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the item is added to root, while root always supplies layout
    // parameters.
    return ViewDataBinding.<ViewItemTossPollBinding>inflateInternal(inflater, R.layout.view_item_toss_poll, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemTossPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemTossPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the item detached, with no parent.
    return ViewDataBinding.<ViewItemTossPollBinding>inflateInternal(inflater, R.layout.view_item_toss_poll, null, false, component);
  }

  public static ViewItemTossPollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemTossPollBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of the toss-poll layout, and the result is cast to this
    // type.
    return (ViewItemTossPollBinding)bind(component, view, R.layout.view_item_toss_poll);
  }
}
