/*
 * Declares the typed views of the slide-in menu header layout and a bindable
 * HangsContainerViewModel, leaving setViewModel and all view updates to a subclass. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.menu_slidein_header, and bind
 * wraps a header view that is already inflated. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MenuSlideinHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout slideinNavViewHeader;

  /**
   * The avatar is a CircleImageView from the imported de.hdodenhof library rather than a plain
   * ImageView, so code that uses this field sees that type.
   */
  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView userFreebies;

  @NonNull
  public final TextView userFreebiesLabel;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPoints;

  @NonNull
  public final TextView userPointsLabel;

  /**
   * Written by the subclass in setViewModel and returned by getViewModel; it is null until a model
   * is set.
   */
  @Bindable
  protected HangsContainerViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass tracks. The views are
   * already cast from the inflated header and are stored as given.
   */
  protected MenuSlideinHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout slideinNavViewHeader, CircleImageView userAvatar, TextView userFreebies,
      TextView userFreebiesLabel, TextView userName, TextView userPoints,
      TextView userPointsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slideinNavViewHeader = slideinNavViewHeader;
    this.userAvatar = userAvatar;
    this.userFreebies = userFreebies;
    this.userFreebiesLabel = userFreebiesLabel;
    this.userName = userName;
    this.userPoints = userPoints;
    this.userPointsLabel = userPointsLabel;
  }

  public abstract void setViewModel(@Nullable HangsContainerViewModel viewModel);

  @Nullable
  public HangsContainerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MenuSlideinHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the header is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuSlideinHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuSlideinHeaderBinding>inflateInternal(inflater, R.layout.menu_slidein_header, root, attachToRoot, component);
  }

  @NonNull
  public static MenuSlideinHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuSlideinHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false yields a detached header that has no parent layout
    // parameters.
    return ViewDataBinding.<MenuSlideinHeaderBinding>inflateInternal(inflater, R.layout.menu_slidein_header, null, false, component);
  }

  public static MenuSlideinHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuSlideinHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding library which binding to create for the view, and the
    // result is cast to this type.
    return (MenuSlideinHeaderBinding)bind(component, view, R.layout.menu_slidein_header);
  }
}
