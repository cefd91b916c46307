/*
 * Declares the schedule program row binding. It holds public final references to the nine views of
 * list_item_schedule_program passed to its constructor, the @Bindable
 * ScheduleFragment.ProgramViewModel field with a getter, and static inflate and bind helpers.
 * setViewModel is abstract and left to a subclass. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with this layout id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.ScheduleFragment;

public abstract class ListItemScheduleProgramBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideMarginLeft;

  @NonNull
  public final Guideline guideMarginRight;

  @NonNull
  public final ImageView programBottomBarBackground;

  @NonNull
  public final TextView programDate;

  @NonNull
  public final ImageView programImage;

  @NonNull
  public final ConstraintLayout programInfoContainer;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView programPoints;

  @NonNull
  public final TextView programTime;

  /**
   * Only a subclass's setViewModel writes this field; the getter returns null until then.
   */
  @Bindable
  protected ScheduleFragment.ProgramViewModel mViewModel;

  /**
   * The views are stored in the order received; _localFieldCount tells the base class how many
   * observable slots to keep.
   */
  protected ListItemScheduleProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideMarginLeft, Guideline guideMarginRight,
      ImageView programBottomBarBackground, TextView programDate, ImageView programImage,
      ConstraintLayout programInfoContainer, TextView programName, TextView programPoints,
      TextView programTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideMarginLeft = guideMarginLeft;
    this.guideMarginRight = guideMarginRight;
    this.programBottomBarBackground = programBottomBarBackground;
    this.programDate = programDate;
    this.programImage = programImage;
    this.programInfoContainer = programInfoContainer;
    this.programName = programName;
    this.programPoints = programPoints;
    this.programTime = programTime;
  }

  /**
   * An implementation is expected to store the model, observe it and request a rebind.
   */
  public abstract void setViewModel(@Nullable ScheduleFragment.ProgramViewModel viewModel);

  @Nullable
  public ScheduleFragment.ProgramViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemScheduleProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root may be null, and attachToRoot decides whether the row is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemScheduleProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemScheduleProgramBinding>inflateInternal(inflater, R.layout.list_item_schedule_program, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemScheduleProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemScheduleProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated with no parent and not attached, so the caller adds the returned root
    // view itself.
    return ViewDataBinding.<ListItemScheduleProgramBinding>inflateInternal(inflater, R.layout.list_item_schedule_program, null, false, component);
  }

  public static ListItemScheduleProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemScheduleProgramBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes the base class build this row's binding; the result is cast to this
    // type.
    return (ListItemScheduleProgramBinding)bind(component, view, R.layout.list_item_schedule_program);
  }
}
