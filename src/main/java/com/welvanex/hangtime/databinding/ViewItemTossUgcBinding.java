/*
 * Gives typed access to the three views of the view_item_toss_ugc layout (a text view, an image
 * view and their container) and holds the UGCTossViewModel they display. Instances come from the
 * static inflate methods, which inflate the layout, or from bind, which attaches to a view already
 * inflated from it. The overloads without a component pass DataBindingUtil's default one. The
 * subclass supplies setViewModel, which stores the model in mViewModel and schedules a rebind.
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
import com.welvanex.hangtime.plugins.ugc.viewmodels.UGCTossViewModel;

public abstract class ViewItemTossUgcBinding extends ViewDataBinding {
  @NonNull
  public final TextView memeText;

  @NonNull
  public final ImageView ugcImage;

  @NonNull
  public final ConstraintLayout ugcMessageContainer;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected UGCTossViewModel mViewModel;

  /**
   * The view arguments arrive already resolved from the inflated layout, and _localFieldCount is
   * the number of observable slots the subclass watches.
   */
  protected ViewItemTossUgcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView memeText, ImageView ugcImage, ConstraintLayout ugcMessageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memeText = memeText;
    this.ugcImage = ugcImage;
    this.ugcMessageContainer = ugcMessageContainer;
  }

  public abstract void setViewModel(@Nullable UGCTossViewModel viewModel);

  @Nullable
  public UGCTossViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemTossUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemTossUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemTossUgcBinding>inflateInternal(inflater, R.layout.view_item_toss_ugc, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemTossUgcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemTossUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemTossUgcBinding>inflateInternal(inflater, R.layout.view_item_toss_ugc, null, false, component);
  }

  public static ViewItemTossUgcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemTossUgcBinding bind(@NonNull View view, @Nullable Object component) {
    // Only meaningful for a view inflated from view_item_toss_ugc; the result is cast to this
    // type.
    return (ViewItemTossUgcBinding)bind(component, view, R.layout.view_item_toss_ugc);
  }
}
