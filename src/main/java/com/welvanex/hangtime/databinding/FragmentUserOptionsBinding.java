/*
 * Declares the view fields and the view-model slot of the user-options layout, plus the static
 * factories that inflate or bind that layout. A subclass must supply setViewModel. Every inflate
 * and bind overload ends in a ViewDataBinding helper with R.layout.fragment_user_options; the
 * overloads without a component argument fill in DataBindingUtil's default component.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

public abstract class FragmentUserOptionsBinding extends ViewDataBinding {
  @NonNull
  public final Button userOptionsCancel;

  @NonNull
  public final Button userOptionsInvite;

  @NonNull
  public final Button userOptionsRemove;

  @NonNull
  public final Button userOptionsReport;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; null until a model is
   * set.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers. The
   * four buttons arrive already found by the subclass's view mapping and stay fixed for the
   * binding's life.
   */
  protected FragmentUserOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button userOptionsCancel, Button userOptionsInvite, Button userOptionsRemove,
      Button userOptionsReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userOptionsCancel = userOptionsCancel;
    this.userOptionsInvite = userOptionsInvite;
    this.userOptionsRemove = userOptionsRemove;
    this.userOptionsReport = userOptionsReport;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUserOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserOptionsBinding>inflateInternal(inflater, R.layout.fragment_user_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<FragmentUserOptionsBinding>inflateInternal(inflater, R.layout.fragment_user_options, null, false, component);
  }

  public static FragmentUserOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of fragment_user_options; the layout id tells the base
    // helper which binding to build.
    return (FragmentUserOptionsBinding)bind(component, view, R.layout.fragment_user_options);
  }
}
