/*
 * Declares the view handles and the single poll variable for the four-slot poll results layout,
 * and offers the static entry points that inflate or bind that layout. The constructor receives
 * views and child bindings that a subclass has already resolved, stores them, and attaches each of
 * the four choice-result bindings as a contained binding. The poll value lives in mPoll, which the
 * subclass writes in setPoll and getPoll reads back.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;

public abstract class JumbotronTossPollResultsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final JumbotronTossPollChoiceResultBinding jumbotronPollResultFour;

  @NonNull
  public final JumbotronTossPollChoiceResultBinding jumbotronPollResultOne;

  @NonNull
  public final JumbotronTossPollChoiceResultBinding jumbotronPollResultThree;

  @NonNull
  public final JumbotronTossPollChoiceResultBinding jumbotronPollResultTwo;

  @NonNull
  public final ConstraintLayout jumbotronPollResults;

  @Bindable
  protected PollToss mPoll;

  protected JumbotronTossPollResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, JumbotronTossPollChoiceResultBinding jumbotronPollResultFour,
      JumbotronTossPollChoiceResultBinding jumbotronPollResultOne,
      JumbotronTossPollChoiceResultBinding jumbotronPollResultThree,
      JumbotronTossPollChoiceResultBinding jumbotronPollResultTwo, ConstraintLayout jumbotronPollResults) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.jumbotronPollResultFour = jumbotronPollResultFour;
    // setContainedBinding ties the child to this binding so that a rebind request from the child
    // is routed through this parent; each of the four children gets this call.
    setContainedBinding(this.jumbotronPollResultFour);
    this.jumbotronPollResultOne = jumbotronPollResultOne;
    setContainedBinding(this.jumbotronPollResultOne);
    this.jumbotronPollResultThree = jumbotronPollResultThree;
    setContainedBinding(this.jumbotronPollResultThree);
    this.jumbotronPollResultTwo = jumbotronPollResultTwo;
    setContainedBinding(this.jumbotronPollResultTwo);
    this.jumbotronPollResults = jumbotronPollResults;
  }

  public abstract void setPoll(@Nullable PollToss poll);

  @Nullable
  public PollToss getPoll() {
    return mPoll;
  }

  /**
   * Uses the library's default binding component, and the layout is added under root only when
   * attachToRoot is true.
   */
  @NonNull
  public static JumbotronTossPollResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JumbotronTossPollResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JumbotronTossPollResultsBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_results, root, attachToRoot, component);
  }

  @NonNull
  public static JumbotronTossPollResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the new view is left detached and no parent layout params are
   * applied.
   */
  @Deprecated
  @NonNull
  public static JumbotronTossPollResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<JumbotronTossPollResultsBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_results, null, false, component);
  }

  /**
   * Binds a view that already exists and must come from jumbotron_toss_poll_results; the result is
   * cast to this type.
   */
  public static JumbotronTossPollResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JumbotronTossPollResultsBinding bind(@NonNull View view, @Nullable Object component) {
    return (JumbotronTossPollResultsBinding)bind(component, view, R.layout.jumbotron_toss_poll_results);
  }
}
