/*
 * Declares the view fields and a bindable list of choice values for a layout holding four included
 * choice rows and a barrier. It also provides static entry points that inflate or bind that
 * layout. The concrete subclass supplies setValues and the binding logic. Each included child
 * binding is registered as contained, so the library tracks it together with this parent. The
 * inflate and bind overloads that take no component fill in the default component and delegate to
 * the deprecated overloads, which pass the layout resource to the library.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

import java.util.ArrayList;

public abstract class JumbotronTossPollChoicesBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final JumbotronTossPollChoiceBinding jumbotronPollChoiceFour;

  @NonNull
  public final JumbotronTossPollChoiceBinding jumbotronPollChoiceOne;

  @NonNull
  public final JumbotronTossPollChoiceBinding jumbotronPollChoiceThree;

  @NonNull
  public final JumbotronTossPollChoiceBinding jumbotronPollChoiceTwo;

  @NonNull
  public final ConstraintLayout jumbotronPollChoices;

  /**
   * Holds the list passed to setValues, and getValues returns it as stored. It is null until set.
   */
  @Bindable
  protected ArrayList<String> mValues;

  protected JumbotronTossPollChoicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier4, JumbotronTossPollChoiceBinding jumbotronPollChoiceFour,
      JumbotronTossPollChoiceBinding jumbotronPollChoiceOne,
      JumbotronTossPollChoiceBinding jumbotronPollChoiceThree,
      JumbotronTossPollChoiceBinding jumbotronPollChoiceTwo, ConstraintLayout jumbotronPollChoices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier4 = barrier4;
    this.jumbotronPollChoiceFour = jumbotronPollChoiceFour;
    // Each child is registered right after its field is assigned, which links it to this parent
    // binding.
    setContainedBinding(this.jumbotronPollChoiceFour);
    this.jumbotronPollChoiceOne = jumbotronPollChoiceOne;
    setContainedBinding(this.jumbotronPollChoiceOne);
    this.jumbotronPollChoiceThree = jumbotronPollChoiceThree;
    setContainedBinding(this.jumbotronPollChoiceThree);
    this.jumbotronPollChoiceTwo = jumbotronPollChoiceTwo;
    setContainedBinding(this.jumbotronPollChoiceTwo);
    this.jumbotronPollChoices = jumbotronPollChoices;
  }

  @Nullable
  public ArrayList<String> getValues() {
    return mValues;
  }

  /**
   * Implemented by the subclass, where the list's size and entries decide which choice rows show
   * and what they hold.
   */
  public abstract void setValues(@Nullable ArrayList<String> values);

  @NonNull
  public static JumbotronTossPollChoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JumbotronTossPollChoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is returned unattached, and root only supplies
    // layout parameters.
    return ViewDataBinding.<JumbotronTossPollChoicesBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_choices, root, attachToRoot, component);
  }

  @NonNull
  public static JumbotronTossPollChoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JumbotronTossPollChoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<JumbotronTossPollChoicesBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_choices, null, false, component);
  }

  public static JumbotronTossPollChoicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JumbotronTossPollChoicesBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from this layout instead of inflating a new one.
    return (JumbotronTossPollChoicesBinding)bind(component, view, R.layout.jumbotron_toss_poll_choices);
  }
}
