/*
 * Exposes the views of the fragment_select_media_poll layout: a question edit field, a post
 * button, two text labels, a choice list and a container. It also carries one bindable
 * PollViewModel variable. Concrete subclasses implement setViewmodel and connect the layout's
 * expressions to it. getViewmodel returns whatever was last stored in mViewmodel. Instances come
 * from the static inflate methods or from bind on an existing root. All of these pass the layout
 * id to the data binding base class.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.polls.viewmodels.PollViewModel;

public abstract class FragmentSelectMediaPollBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView choicesList;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final TextView pollChoicesText;

  @NonNull
  public final TextView pollCorrectAnswerText;

  @NonNull
  public final EditText pollQuestion;

  @NonNull
  public final Button postPollQuestion;

  /**
   * Marked Bindable so changes to it can be announced by property id. Subclasses assign it only
   * inside setViewmodel.
   */
  @Bindable
  protected PollViewModel mViewmodel;

  protected FragmentSelectMediaPollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView choicesList, ConstraintLayout fragmentContainer, TextView pollChoicesText,
      TextView pollCorrectAnswerText, EditText pollQuestion, Button postPollQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choicesList = choicesList;
    this.fragmentContainer = fragmentContainer;
    this.pollChoicesText = pollChoicesText;
    this.pollCorrectAnswerText = pollCorrectAnswerText;
    this.pollQuestion = pollQuestion;
    this.postPollQuestion = postPollQuestion;
  }

  /**
   * Implementations store the value in mViewmodel and schedule a rebind, because getViewmodel
   * reads that field directly.
   */
  public abstract void setViewmodel(@Nullable PollViewModel viewmodel);

  /**
   * Returns null until a view model has been set, and again after null is set.
   */
  @Nullable
  public PollViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses DataBindingUtil's default component. attachToRoot decides whether the new tree is added
   * to root.
   */
  @NonNull
  public static FragmentSelectMediaPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectMediaPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectMediaPollBinding>inflateInternal(inflater, R.layout.fragment_select_media_poll, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectMediaPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller places the root.
   */
  @Deprecated
  @NonNull
  public static FragmentSelectMediaPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectMediaPollBinding>inflateInternal(inflater, R.layout.fragment_select_media_poll, null, false, component);
  }

  public static FragmentSelectMediaPollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the base binding that was found for this layout id.
   */
  @Deprecated
  public static FragmentSelectMediaPollBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSelectMediaPollBinding)bind(component, view, R.layout.fragment_select_media_poll);
  }
}
