/*
 * Declares typed, final references to the nine views of the activity_digital_ticket layout and to
 * the view model the layout is bound to, plus the static ways to obtain an instance. The inflate
 * overloads either inflate under an optional parent with an attach flag, or inflate with no
 * parent. bind wraps a view tree that has already been inflated. The shorter overloads pass
 * DataBindingUtil's default component to the longer ones. The views are fixed at construction.
 * setViewModel is left to a subclass, and getViewModel returns whatever was last stored in
 * mViewModel, or null before any model is set.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel;

public abstract class ActivityDigitalTicketBinding extends ViewDataBinding {
  @NonNull
  public final Button activityMoreInfo;

  @NonNull
  public final FrameLayout activityTicketBg;

  @NonNull
  public final Button activityTicketButton;

  @NonNull
  public final TextView activityTicketDesc;

  @NonNull
  public final TextInputEditText activityTicketEmail;

  @NonNull
  public final TextView activityTicketError;

  @NonNull
  public final ImageView activityTicketExitButton;

  @NonNull
  public final TextView activityTicketTitle;

  @NonNull
  public final TextInputEditText activityTicketToken;

  @Bindable
  protected DigitalTicketViewModel mViewModel;

  protected ActivityDigitalTicketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button activityMoreInfo, FrameLayout activityTicketBg,
      Button activityTicketButton, TextView activityTicketDesc, TextInputEditText activityTicketEmail,
      TextView activityTicketError, ImageView activityTicketExitButton, TextView activityTicketTitle,
      TextInputEditText activityTicketToken) {
    // _localFieldCount is the number of observable slots the subclass will register listeners in.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMoreInfo = activityMoreInfo;
    this.activityTicketBg = activityTicketBg;
    this.activityTicketButton = activityTicketButton;
    this.activityTicketDesc = activityTicketDesc;
    this.activityTicketEmail = activityTicketEmail;
    this.activityTicketError = activityTicketError;
    this.activityTicketExitButton = activityTicketExitButton;
    this.activityTicketTitle = activityTicketTitle;
    this.activityTicketToken = activityTicketToken;
  }

  public abstract void setViewModel(@Nullable DigitalTicketViewModel viewModel);

  @Nullable
  public DigitalTicketViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDigitalTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDigitalTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides what is inflated; inflateInternal returns the binding already typed as
    // this class.
    return ViewDataBinding.<ActivityDigitalTicketBinding>inflateInternal(inflater, R.layout.activity_digital_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDigitalTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDigitalTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root's layout attributes have nothing to be resolved against, and the
    // caller adds the root to a hierarchy or sets it as content.
    return ViewDataBinding.<ActivityDigitalTicketBinding>inflateInternal(inflater, R.layout.activity_digital_ticket, null, false, component);
  }

  public static ActivityDigitalTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDigitalTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_digital_ticket layout.
    return (ActivityDigitalTicketBinding)bind(component, view, R.layout.activity_digital_ticket);
  }
}
