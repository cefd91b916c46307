/*
 * Declares typed handles to the action palette layout's views and a bindable
 * ActionPaletteViewModel slot, plus static factories that inflate or bind that layout and return
 * this binding. A subclass hands the views in through the constructor and implements setViewModel.
 * Callers read views through the public final fields and the current view model through
 * getViewModel.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.fragments.ActionPaletteFragment;
import com.welvanex.hangtime.view.NestedScrollingParentRecyclerView;

public abstract class FragmentActionPaletteBinding extends ViewDataBinding {
  @NonNull
  public final Barrier actionRecyclerviewsTop;

  @NonNull
  public final NestedScrollingParentRecyclerView actionsNewRecyclerView;

  @NonNull
  public final NestedScrollingParentRecyclerView actionsReplyRecyclerView;

  @NonNull
  public final ConstraintLayout btnReplyChat;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonPrefix;

  @NonNull
  public final ConstraintLayout flagContainer;

  @NonNull
  public final TextView inappropriateMsg;

  @NonNull
  public final ImageView redFlag;

  @NonNull
  public final TextView replyTo;

  @Bindable
  protected ActionPaletteFragment.ActionPaletteViewModel mViewModel;

  /**
   * A subclass must pass the views in exactly this parameter order, because each one is stored
   * straight into the field of the same name.
   */
  protected FragmentActionPaletteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier actionRecyclerviewsTop,
      NestedScrollingParentRecyclerView actionsNewRecyclerView,
      NestedScrollingParentRecyclerView actionsReplyRecyclerView,
      ConstraintLayout btnReplyChat, ImageView buttonImage, TextView buttonPrefix,
      ConstraintLayout flagContainer, TextView inappropriateMsg, ImageView redFlag,
      TextView replyTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionRecyclerviewsTop = actionRecyclerviewsTop;
    this.actionsNewRecyclerView = actionsNewRecyclerView;
    this.actionsReplyRecyclerView = actionsReplyRecyclerView;
    this.btnReplyChat = btnReplyChat;
    this.buttonImage = buttonImage;
    this.buttonPrefix = buttonPrefix;
    this.flagContainer = flagContainer;
    this.inappropriateMsg = inappropriateMsg;
    this.redFlag = redFlag;
    this.replyTo = replyTo;
  }

  public abstract void setViewModel(
      @Nullable ActionPaletteFragment.ActionPaletteViewModel viewModel);

  @Nullable
  public ActionPaletteFragment.ActionPaletteViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentActionPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in DataBindingUtil's default component and delegate to the
    // deprecated variants.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentActionPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_action_palette under root and attaches it only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentActionPaletteBinding>inflateInternal(inflater, R.layout.fragment_action_palette, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActionPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentActionPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This variant inflates with no parent and never attaches the result.
    return ViewDataBinding.<FragmentActionPaletteBinding>inflateInternal(inflater, R.layout.fragment_action_palette, null, false, component);
  }

  public static FragmentActionPaletteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActionPaletteBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast for the fragment_action_palette layout id, so the view
    // is expected to come from that layout.
    return (FragmentActionPaletteBinding)bind(component, view, R.layout.fragment_action_palette);
  }
}
