/*
 * Declares the typed view holder for a single poll choice row. It exposes the row container,
 * choice text, image, progress bar and barrier as final fields, and holds the choice text as its
 * one bindable variable. The static inflate and bind factories all hand this layout to the data
 * binding library, and a subclass implements setPollChoice and writes the text.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class JumbotronTossPollChoiceBinding extends ViewDataBinding {
  /**
   * Located by id only; the subclass writes no bound value to it.
   */
  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final CircleImageView jumbotronPollChoiceImg;

  @NonNull
  public final TextView jumbotronPollChoiceTxt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout tossChoiceContainer;

  /**
   * Holds the choice text last passed to setPollChoice; it is null until set.
   */
  @Bindable
  protected String mPollChoice;

  /**
   * Takes plain views only, so unlike the poll binding there are no included bindings to register.
   */
  protected JumbotronTossPollChoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier5, CircleImageView jumbotronPollChoiceImg,
      TextView jumbotronPollChoiceTxt, ProgressBar progressBar, ConstraintLayout tossChoiceContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier5 = barrier5;
    this.jumbotronPollChoiceImg = jumbotronPollChoiceImg;
    this.jumbotronPollChoiceTxt = jumbotronPollChoiceTxt;
    this.progressBar = progressBar;
    this.tossChoiceContainer = tossChoiceContainer;
  }

  public abstract void setPollChoice(@Nullable String pollChoice);

  @Nullable
  public String getPollChoice() {
    return mPollChoice;
  }

  @NonNull
  public static JumbotronTossPollChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JumbotronTossPollChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JumbotronTossPollChoiceBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_choice, root, attachToRoot, component);
  }

  @NonNull
  public static JumbotronTossPollChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JumbotronTossPollChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the returned root to its
    // container.
    return ViewDataBinding.<JumbotronTossPollChoiceBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_choice, null, false, component);
  }

  public static JumbotronTossPollChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JumbotronTossPollChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from this choice layout.
    return (JumbotronTossPollChoiceBinding)bind(component, view, R.layout.jumbotron_toss_poll_choice);
  }
}
