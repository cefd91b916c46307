/*
 * Declares the now-playing program row binding. It holds public final references to the seven
 * views of list_item_now_playing_program that its constructor receives, the @Bindable
 * ProgramViewModel field with a getter, and static inflate and bind helpers. Subclasses supply
 * setViewModel and the view lookup. The helpers without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads, which call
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
import com.welvanex.hangtime.fragment.selectvideo.NowPlayingFragment;

public abstract class ListItemNowPlayingProgramBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideMarginLeft;

  @NonNull
  public final Guideline guideMarginRight;

  @NonNull
  public final ImageView programBottomBarBackground;

  @NonNull
  public final TextView programChannel;

  @NonNull
  public final TextView programDetails;

  @NonNull
  public final ImageView programImage;

  @NonNull
  public final ConstraintLayout programInfoContainer;

  /**
   * Written only through setViewModel in a subclass; null when no model has been set.
   */
  @Bindable
  protected NowPlayingFragment.ProgramViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the view arguments
   * are stored as given.
   */
  protected ListItemNowPlayingProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideMarginLeft, Guideline guideMarginRight,
      ImageView programBottomBarBackground, TextView programChannel, TextView programDetails,
      ImageView programImage, ConstraintLayout programInfoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideMarginLeft = guideMarginLeft;
    this.guideMarginRight = guideMarginRight;
    this.programBottomBarBackground = programBottomBarBackground;
    this.programChannel = programChannel;
    this.programDetails = programDetails;
    this.programImage = programImage;
    this.programInfoContainer = programInfoContainer;
  }

  /**
   * Implementations must also start observing the model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable NowPlayingFragment.ProgramViewModel viewModel);

  @Nullable
  public NowPlayingFragment.ProgramViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemNowPlayingProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated row is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNowPlayingProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemNowPlayingProgramBinding>inflateInternal(inflater, R.layout.list_item_now_playing_program, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNowPlayingProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNowPlayingProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ListItemNowPlayingProgramBinding>inflateInternal(inflater, R.layout.list_item_now_playing_program, null, false, component);
  }

  public static ListItemNowPlayingProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemNowPlayingProgramBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type for the view.
    return (ListItemNowPlayingProgramBinding)bind(component, view, R.layout.list_item_now_playing_program);
  }
}
