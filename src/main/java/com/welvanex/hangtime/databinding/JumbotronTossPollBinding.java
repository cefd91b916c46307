/*
 * Declares the typed view holder for the poll toss layout. It exposes each laid-out view, plus the
 * bindings of the two included sub-layouts, as final fields, and keeps the poll view model as its
 * one bindable variable. Instances come from the static inflate or bind factories, which all pass
 * this layout to the data binding library. A concrete subclass supplies setPoll and the binding
 * logic, and the constructor registers the two included bindings as children so invalidation and
 * lifecycle changes reach them.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.polls.viewmodels.PollJumbotronViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class JumbotronTossPollBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView authorAvatar;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final JumbotronTossPollChoicesBinding jumbotronPollChoices;

  @NonNull
  public final TextView jumbotronPollQuestion;

  @NonNull
  public final JumbotronTossPollResultsBinding jumbotronPollResults;

  @NonNull
  public final TextView jumbotronTossBy;

  @NonNull
  public final ConstraintLayout tossContainer;

  /**
   * Holds the last poll passed to setPoll; it is null until one is set, and getPoll returns it as
   * is.
   */
  @Bindable
  protected PollJumbotronViewModel mPoll;

  protected JumbotronTossPollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView authorAvatar, TextView authorName,
      JumbotronTossPollChoicesBinding jumbotronPollChoices, TextView jumbotronPollQuestion,
      JumbotronTossPollResultsBinding jumbotronPollResults, TextView jumbotronTossBy,
      ConstraintLayout tossContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorAvatar = authorAvatar;
    this.authorName = authorName;
    this.jumbotronPollChoices = jumbotronPollChoices;
    // Registers the included binding as a child of this one; the results binding is registered the
    // same way below.
    setContainedBinding(this.jumbotronPollChoices);
    this.jumbotronPollQuestion = jumbotronPollQuestion;
    this.jumbotronPollResults = jumbotronPollResults;
    setContainedBinding(this.jumbotronPollResults);
    this.jumbotronTossBy = jumbotronTossBy;
    this.tossContainer = tossContainer;
  }

  /**
   * The subclass implements this; it records the value, registers for its changes and schedules a
   * rebind.
   */
  public abstract void setPoll(@Nullable PollJumbotronViewModel poll);

  @Nullable
  public PollJumbotronViewModel getPoll() {
    return mPoll;
  }

  @NonNull
  public static JumbotronTossPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component and hands the work to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JumbotronTossPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JumbotronTossPollBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll, root, attachToRoot, component);
  }

  @NonNull
  public static JumbotronTossPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JumbotronTossPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<JumbotronTossPollBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll, null, false, component);
  }

  public static JumbotronTossPollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JumbotronTossPollBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view was inflated from this same
    // layout.
    return (JumbotronTossPollBinding)bind(component, view, R.layout.jumbotron_toss_poll);
  }
}
