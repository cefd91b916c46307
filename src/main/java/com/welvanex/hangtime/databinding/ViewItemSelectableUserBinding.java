/*
 * Holds typed references to the avatar, checkbox, container and online-status views of the
 * selectable user layout, plus its SelectableUserViewModel. It offers static factories that
 * inflate the layout or attach to a view that already exists. The factories without a component
 * delegate with DataBindingUtil's default component, and the overloads that take one pass the
 * selectable user layout id to ViewDataBinding. How the model reaches the views is left to the
 * subclass through setViewModel.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.SelectableUserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemSelectableUserBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView selectableUserItemAvatar;

  @NonNull
  public final CheckBox selectableUserItemCheckBox;

  @NonNull
  public final LinearLayout selectableUserItemContainer;

  @NonNull
  public final TextView selectableUserItemOnlineStatus;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel. It is null until a model
   * is set.
   */
  @Bindable
  protected SelectableUserViewModel mViewModel;

  /**
   * Receives views that the subclass has already located. The name text view is not among them,
   * because it has no id field here.
   */
  protected ViewItemSelectableUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView selectableUserItemAvatar, CheckBox selectableUserItemCheckBox,
      LinearLayout selectableUserItemContainer, TextView selectableUserItemOnlineStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectableUserItemAvatar = selectableUserItemAvatar;
    this.selectableUserItemCheckBox = selectableUserItemCheckBox;
    this.selectableUserItemContainer = selectableUserItemContainer;
    this.selectableUserItemOnlineStatus = selectableUserItemOnlineStatus;
  }

  /**
   * Must accept null. The implementation then shows an empty name and an unchecked box, shows the
   * status as offline, and removes the click listeners.
   */
  public abstract void setViewModel(@Nullable SelectableUserViewModel viewModel);

  @Nullable
  public SelectableUserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemSelectableUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemSelectableUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same as the overload above, except that the caller chooses the component. With attachToRoot
    // set to false, root is used only for layout parameters.
    return ViewDataBinding.<ViewItemSelectableUserBinding>inflateInternal(inflater, R.layout.view_item_selectable_user, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemSelectableUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemSelectableUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a row with no parent. The caller adds it to a container later.
    return ViewDataBinding.<ViewItemSelectableUserBinding>inflateInternal(inflater, R.layout.view_item_selectable_user, null, false, component);
  }

  public static ViewItemSelectableUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemSelectableUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of the selectable user layout, and the binding that comes back
    // is cast to this type.
    return (ViewItemSelectableUserBinding)bind(component, view, R.layout.view_item_selectable_user);
  }
}
