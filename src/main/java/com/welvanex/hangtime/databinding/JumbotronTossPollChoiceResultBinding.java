/*
 * Declares the typed view holder for one poll result row. It exposes the row container, result
 * bar, checkmark, choice text, vote count text and a guideline as final fields. Four bindable
 * variables feed it: the choice text, whether the choice is correct, its vote count and its
 * percentage. Each has an abstract setter for a subclass and a getter that returns the stored
 * value, and the static inflate and bind factories pass this layout to the data binding library.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public abstract class JumbotronTossPollChoiceResultBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout jumbotronPollChoiceResult;

  @NonNull
  public final ImageView jumbotronPollChoiceResultBar;

  @NonNull
  public final ImageView jumbotronPollChoiceResultCheckmark;

  @NonNull
  public final TextView jumbotronPollChoiceResultTxt;

  @NonNull
  public final TextView jumbotronPollChoiceResultVotes;

  @NonNull
  public final Guideline resultGuidelineBar;

  @Bindable
  protected String mChoice;

  /**
   * Boxed, so it can be null when no correctness state has been set, unlike the two int values.
   */
  @Bindable
  protected Boolean mIsCorrect;

  /**
   * Primitive, so it reads 0 until setVoteCount is called; the same holds for mPercentage.
   */
  @Bindable
  protected int mVoteCount;

  @Bindable
  protected int mPercentage;

  /**
   * Takes only plain views and a guideline, so no included bindings are registered here.
   */
  protected JumbotronTossPollChoiceResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout jumbotronPollChoiceResult, ImageView jumbotronPollChoiceResultBar,
      ImageView jumbotronPollChoiceResultCheckmark, TextView jumbotronPollChoiceResultTxt,
      TextView jumbotronPollChoiceResultVotes, Guideline resultGuidelineBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jumbotronPollChoiceResult = jumbotronPollChoiceResult;
    this.jumbotronPollChoiceResultBar = jumbotronPollChoiceResultBar;
    this.jumbotronPollChoiceResultCheckmark = jumbotronPollChoiceResultCheckmark;
    this.jumbotronPollChoiceResultTxt = jumbotronPollChoiceResultTxt;
    this.jumbotronPollChoiceResultVotes = jumbotronPollChoiceResultVotes;
    this.resultGuidelineBar = resultGuidelineBar;
  }

  public abstract void setChoice(@Nullable String choice);

  /**
   * Takes a nullable Boolean, so an implementation must handle null as well as true and false.
   */
  public abstract void setIsCorrect(@Nullable Boolean isCorrect);

  public abstract void setVoteCount(int voteCount);

  public abstract void setPercentage(int percentage);

  @Nullable
  public String getChoice() {
    return mChoice;
  }

  @Nullable
  public Boolean getIsCorrect() {
    // May return null, and unboxing it directly to boolean would throw.
    return mIsCorrect;
  }

  public int getVoteCount() {
    return mVoteCount;
  }

  public int getPercentage() {
    return mPercentage;
  }

  @NonNull
  public static JumbotronTossPollChoiceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JumbotronTossPollChoiceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JumbotronTossPollChoiceResultBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_choice_result, root, attachToRoot, component);
  }

  @NonNull
  public static JumbotronTossPollChoiceResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JumbotronTossPollChoiceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent; the caller attaches the root.
    return ViewDataBinding.<JumbotronTossPollChoiceResultBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_choice_result, null, false, component);
  }

  public static JumbotronTossPollChoiceResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JumbotronTossPollChoiceResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this result row layout.
    return (JumbotronTossPollChoiceResultBinding)bind(component, view, R.layout.jumbotron_toss_poll_choice_result);
  }
}
