/*
 * Holds typed references to the views of the schedule program list item and the ProgramViewModel
 * it shows. Factory methods inflate R.layout.list_item_guide_schedule_program or bind an existing
 * view of it. Unlike the now-playing item, it has no play view or action-button barrier, only an
 * info view. setViewModel is left to a subclass, which passes the views to the constructor in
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.GuideFragment;

public abstract class ListItemGuideScheduleProgramBinding extends ViewDataBinding {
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
  public final TextView programShortDesc;

  @NonNull
  public final TextView programStart;

  /**
   * getViewModel returns this as stored, possibly null.
   */
  @Bindable
  protected GuideFragment.ProgramViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable objects the subclass watches; each view is stored
   * from its parameter position, so order matters.
   */
  protected ListItemGuideScheduleProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView programBottomBarBackground, ConstraintLayout programContainer,
      TextView programDetails, ImageView programImage, ImageView programInfo,
      ConstraintLayout programInfoContainer, TextView programName, TextView programShortDesc,
      TextView programStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.programBottomBarBackground = programBottomBarBackground;
    this.programContainer = programContainer;
    this.programDetails = programDetails;
    this.programImage = programImage;
    this.programInfo = programInfo;
    this.programInfoContainer = programInfoContainer;
    this.programName = programName;
    this.programShortDesc = programShortDesc;
    this.programStart = programStart;
  }

  public abstract void setViewModel(@Nullable GuideFragment.ProgramViewModel viewModel);

  @Nullable
  public GuideFragment.ProgramViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root still lends layout parameters to the new item; with true, the
   * item is also added to it.
   */
  @NonNull
  public static ListItemGuideScheduleProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component into the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemGuideScheduleProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemGuideScheduleProgramBinding>inflateInternal(inflater, R.layout.list_item_guide_schedule_program, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the returned root is not attached anywhere and the caller must add it to
   * a container.
   */
  @NonNull
  public static ListItemGuideScheduleProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemGuideScheduleProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemGuideScheduleProgramBinding>inflateInternal(inflater, R.layout.list_item_guide_schedule_program, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ListItemGuideScheduleProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemGuideScheduleProgramBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call is given this layout id, and its result is cast to this type.
    return (ListItemGuideScheduleProgramBinding)bind(component, view, R.layout.list_item_guide_schedule_program);
  }
}
