/*
 * Exposes typed references to four views of the user_part_level layout, three TextViews and a
 * ProgressBar, plus a bindable UserViewModel slot whose values a concrete subclass pushes into
 * those views. Callers get an instance in one of two ways: an inflate overload builds the
 * hierarchy from the layout resource, or bind wraps a view already inflated from it. Both paths go
 * through ViewDataBinding, and overloads without a component argument use DataBindingUtil's
 * default component. setViewModel is abstract so that assigning a model also schedules a rebind in
 * the subclass, while getViewModel only returns the stored field.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

public abstract class UserPartLevelBinding extends ViewDataBinding {
  @NonNull
  public final TextView userLevelCurrent;

  @NonNull
  public final TextView userLevelNext;

  @NonNull
  public final TextView userLevelPoints;

  @NonNull
  public final ProgressBar userLevelProgress;

  /**
   * Written only by the subclass's setViewModel; reading it through getViewModel does no binding
   * work.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable slots to track; the four views
   * arrive already located in the inflated hierarchy and are stored as received.
   */
  protected UserPartLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView userLevelCurrent, TextView userLevelNext, TextView userLevelPoints,
      ProgressBar userLevelProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userLevelCurrent = userLevelCurrent;
    this.userLevelNext = userLevelNext;
    this.userLevelPoints = userLevelPoints;
    this.userLevelProgress = userLevelProgress;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserPartLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserPartLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserPartLevelBinding>inflateInternal(inflater, R.layout.user_part_level, root, attachToRoot, component);
  }

  @NonNull
  public static UserPartLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is not added to any
   * ViewGroup.
   */
  @Deprecated
  @NonNull
  public static UserPartLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserPartLevelBinding>inflateInternal(inflater, R.layout.user_part_level, null, false, component);
  }

  public static UserPartLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from user_part_level, because bind resolves the
   * binding class from that layout id.
   */
  @Deprecated
  public static UserPartLevelBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserPartLevelBinding)bind(component, view, R.layout.user_part_level);
  }
}
