/*
 * Declares the hang part's binding around one UserViewModel variable. Callers inflate or bind the
 * layout through the static methods, then hand it a model through setViewModel, which a subclass
 * implements. getViewModel only returns the stored field, which that setter writes, so it reads
 * null until a model is set. Each inflate overload passes R.layout.user_part_hang to
 * inflateInternal, and the forms without a component argument use DataBindingUtil's default
 * component.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

/**
 * Binding of R.layout.user_part_hang, the hang the user is in.
 * Its views carry no ids, so it has no view fields.
 */
public abstract class UserPartHangBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setViewModel; protected so the subclass can read it while
   * binding.
   */
  @Bindable
  protected UserViewModel mViewModel;

  protected UserPartHangBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the implementation can register for the model's changes and schedule a rebind, not
   * just store the value.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserPartHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserPartHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserPartHangBinding>inflateInternal(inflater, R.layout.user_part_hang, root, attachToRoot, component);
  }

  @NonNull
  public static UserPartHangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserPartHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserPartHangBinding>inflateInternal(inflater, R.layout.user_part_hang, null, false, component);
  }

  public static UserPartHangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserPartHangBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a user_part_hang layout.
    return (UserPartHangBinding)bind(component, view, R.layout.user_part_hang);
  }
}
