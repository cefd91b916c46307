/*
 * Declares the typed binding for the view_item_channel_4x3 layout. Public final fields hold the
 * inflated views, and mViewModel holds the ChannelViewModel that a concrete subclass writes
 * through setViewModel. Callers get an instance in one of two ways: an inflate overload creates
 * the layout and its binding together, or bind wraps a view that is already inflated. Both routes
 * end in ViewDataBinding, keyed by the layout id. The overloads without a component argument pass
 * DataBindingUtil's default component, so the deprecated overloads are the explicit form of the
 * same call.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.ChannelViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ViewItemChannel4x3Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout channelItemContainer;

  @NonNull
  public final PercentRelativeLayout friendActivityItemContainer;

  @NonNull
  public final RoundedImageView friendActivityItemThumbnail;

  @NonNull
  public final RecyclerView friendsRecyclerView;

  @NonNull
  public final TextView videoItemTitle;

  @Bindable
  protected ChannelViewModel mViewModel;

  /**
   * Stores the views the subclass pulled from the inflated hierarchy. The base constructor also
   * receives the number of fields the subclass observes.
   */
  protected ViewItemChannel4x3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout channelItemContainer, PercentRelativeLayout friendActivityItemContainer,
      RoundedImageView friendActivityItemThumbnail, RecyclerView friendsRecyclerView,
      TextView videoItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelItemContainer = channelItemContainer;
    this.friendActivityItemContainer = friendActivityItemContainer;
    this.friendActivityItemThumbnail = friendActivityItemThumbnail;
    this.friendsRecyclerView = friendsRecyclerView;
    this.videoItemTitle = videoItemTitle;
  }

  /**
   * Abstract because the concrete class must also mark the binding dirty and schedule a rebind,
   * not only assign mViewModel.
   */
  public abstract void setViewModel(@Nullable ChannelViewModel viewModel);

  @Nullable
  public ChannelViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemChannel4x3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemChannel4x3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemChannel4x3Binding>inflateInternal(inflater, R.layout.view_item_channel_4x3, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemChannel4x3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemChannel4x3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root comes back unattached and the caller must add it to a
    // container.
    return ViewDataBinding.<ViewItemChannel4x3Binding>inflateInternal(inflater, R.layout.view_item_channel_4x3, null, false, component);
  }

  public static ViewItemChannel4x3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemChannel4x3Binding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, and the cast narrows the
    // base type that ViewDataBinding returns.
    return (ViewItemChannel4x3Binding)bind(component, view, R.layout.view_item_channel_4x3);
  }
}
