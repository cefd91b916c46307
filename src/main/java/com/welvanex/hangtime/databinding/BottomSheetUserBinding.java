/*
 * Declares the binding for the user bottom sheet layout. It exposes two views found by id as final
 * fields and keeps a bindable UserViewModel that a subclass applies through setViewModel. Every
 * static inflate and bind method resolves to the bottom_sheet_user layout, using the default
 * binding component unless one is passed.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BottomSheetUserBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView bottomSheetUserAvatar;

  @NonNull
  public final LinearLayout userBottomSheetContent;

  @Bindable
  protected UserViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass tracks; the two views
   * arrive already found in the layout.
   */
  protected BottomSheetUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView bottomSheetUserAvatar, LinearLayout userBottomSheetContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetUserAvatar = bottomSheetUserAvatar;
    this.userBottomSheetContent = userBottomSheetContent;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When root is given it supplies the layout params; attachToRoot true also adds the inflated
   * tree to it.
   */
  @NonNull
  public static BottomSheetUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates bottom_sheet_user and returns the binding registered for that
    // layout, typed by the type argument.
    return ViewDataBinding.<BottomSheetUserBinding>inflateInternal(inflater, R.layout.bottom_sheet_user, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attaching, so no parent layout params are applied to the root
   * view.
   */
  @NonNull
  public static BottomSheetUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<BottomSheetUserBinding>inflateInternal(inflater, R.layout.bottom_sheet_user, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from bottom_sheet_user instead of inflating a new one.
   */
  public static BottomSheetUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (BottomSheetUserBinding)bind(bindingComponent, view, R.layout.bottom_sheet_user);
  }
}
