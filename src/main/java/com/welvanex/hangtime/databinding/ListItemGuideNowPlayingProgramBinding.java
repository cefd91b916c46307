/*
 * Holds typed references to every view of the now-playing program list item and the
 * ProgramViewModel it shows, and offers the ways to obtain one. An item can be inflated from
 * R.layout.list_item_guide_now_playing_program, with or without a parent, or an already inflated
 * view can be bound. Every factory route ends in inflateInternal or the base bind call.
 * setViewModel is left to a subclass, which must hand the views to the constructor in its fixed
 * parameter order.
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
import com.welvanex.hangtime.fragment.selectvideo.GuideFragment;

public abstract class ListItemGuideNowPlayingProgramBinding extends ViewDataBinding {
  @NonNull
  public final Barrier programActionButtons;

  @NonNull
  public final ImageView programBottomBarBackground;

  @NonNull
  public final ConstraintLayout programContainer;

  @NonNull
  public final TextView programDetails;

  @NonNull
  public final ImageView programImage;

  @NonNull
  public final ImageView programInfo;

  @NonNull
  public final ConstraintLayout programInfoContainer;

  @NonNull
  public final TextView programName;

  @NonNull
  public final ImageView programPlay;

  @NonNull
  public final TextView programShortDesc;

  @NonNull
  public final TextView programStart;

  /**
   * Last view model passed to setViewModel; null until one is set and whenever null is passed.
   */
  @Bindable
  protected GuideFragment.ProgramViewModel mViewModel;

  /**
   * Views are stored by parameter position, so passing them in another order puts the wrong view
   * behind each field; _localFieldCount is how many observable objects the subclass watches.
   */
  protected ListItemGuideNowPlayingProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier programActionButtons, ImageView programBottomBarBackground,
      ConstraintLayout programContainer, TextView programDetails, ImageView programImage,
      ImageView programInfo, ConstraintLayout programInfoContainer, TextView programName,
      ImageView programPlay, TextView programShortDesc, TextView programStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.programActionButtons = programActionButtons;
    this.programBottomBarBackground = programBottomBarBackground;
    this.programContainer = programContainer;
    this.programDetails = programDetails;
    this.programImage = programImage;
    this.programInfo = programInfo;
    this.programInfoContainer = programInfoContainer;
    this.programName = programName;
    this.programPlay = programPlay;
    this.programShortDesc = programShortDesc;
    this.programStart = programStart;
  }

  public abstract void setViewModel(@Nullable GuideFragment.ProgramViewModel viewModel);

  @Nullable
  public GuideFragment.ProgramViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the new item is added to root; with false, root only lends layout
   * parameters.
   */
  @NonNull
  public static ListItemGuideNowPlayingProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component into the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemGuideNowPlayingProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemGuideNowPlayingProgramBinding>inflateInternal(inflater, R.layout.list_item_guide_now_playing_program, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the view to a container
   * itself.
   */
  @NonNull
  public static ListItemGuideNowPlayingProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemGuideNowPlayingProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemGuideNowPlayingProgramBinding>inflateInternal(inflater, R.layout.list_item_guide_now_playing_program, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ListItemGuideNowPlayingProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemGuideNowPlayingProgramBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call is given this layout id, and its result is cast to this type.
    return (ListItemGuideNowPlayingProgramBinding)bind(component, view, R.layout.list_item_guide_now_playing_program);
  }
}
