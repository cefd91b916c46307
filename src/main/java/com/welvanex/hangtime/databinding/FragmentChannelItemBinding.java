/*
 * Declares typed handles to the channel item layout's views, mostly text views plus a rounded card
 * image and an occupancy image, along with a bindable ChannelsViewModel slot. A concrete subclass
 * passes the views in through the constructor and implements setViewModel. Static factories
 * inflate or bind fragment_channel_item and return the binding, and getViewModel reads back the
 * stored view model.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.fragment.ChannelsViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class FragmentChannelItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView channelItemCard;

  @NonNull
  public final TextView channelItemDate;

  @NonNull
  public final TextView channelItemNextGame;

  @NonNull
  public final ImageView channelItemOccupancyImage;

  @NonNull
  public final TextView channelItemPrize;

  @NonNull
  public final ConstraintLayout channelItemRoot;

  @NonNull
  public final LinearLayout channelItemTexts;

  @NonNull
  public final TextView pointsInfo;

  /**
   * This stays null until the subclass's setViewModel stores a value, and getViewModel returns it
   * as is.
   */
  @Bindable
  protected ChannelsViewModel mViewModel;

  /**
   * The views must be passed in this parameter order, because each one is assigned directly to the
   * public final field of the same name.
   */
  protected FragmentChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView channelItemCard, TextView channelItemDate, TextView channelItemNextGame,
      ImageView channelItemOccupancyImage, TextView channelItemPrize,
      ConstraintLayout channelItemRoot, LinearLayout channelItemTexts, TextView pointsInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelItemCard = channelItemCard;
    this.channelItemDate = channelItemDate;
    this.channelItemNextGame = channelItemNextGame;
    this.channelItemOccupancyImage = channelItemOccupancyImage;
    this.channelItemPrize = channelItemPrize;
    this.channelItemRoot = channelItemRoot;
    this.channelItemTexts = channelItemTexts;
    this.pointsInfo = pointsInfo;
  }

  /**
   * The subclass decides how storing a view model updates the views.
   */
  public abstract void setViewModel(@Nullable ChannelsViewModel viewModel);

  @Nullable
  public ChannelsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The convenience overloads fill in DataBindingUtil's default component and delegate to the
    // deprecated variants.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_channel_item under root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentChannelItemBinding>inflateInternal(inflater, R.layout.fragment_channel_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This variant inflates with no parent and never attaches the result.
    return ViewDataBinding.<FragmentChannelItemBinding>inflateInternal(inflater, R.layout.fragment_channel_item, null, false, component);
  }

  public static FragmentChannelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChannelItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast for the fragment_channel_item layout id, so the view is
    // expected to come from that layout.
    return (FragmentChannelItemBinding)bind(component, view, R.layout.fragment_channel_item);
  }
}
