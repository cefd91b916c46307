/*
 * Declares the typed binding for the view_item_emote layout. It exposes the root RelativeLayout as
 * userItemContainer and keeps the EmoteViewModel in mViewModel for the subclass to set. Inflating
 * the layout and binding an existing view both go through ViewDataBinding with
 * R.layout.view_item_emote. The overloads without a component use DataBindingUtil's default
 * component.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.EmoteViewModel;

public abstract class ViewItemEmoteBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout userItemContainer;

  @Bindable
  protected EmoteViewModel mViewModel;

  /**
   * The subclass passes the number of observable fields it watches and the container it found in
   * the layout.
   */
  protected ViewItemEmoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout userItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userItemContainer = userItemContainer;
  }

  /**
   * The concrete class must register the model for change events as well as assign it.
   */
  public abstract void setViewModel(@Nullable EmoteViewModel viewModel);

  @Nullable
  public EmoteViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemEmoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemEmoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemEmoteBinding>inflateInternal(inflater, R.layout.view_item_emote, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemEmoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemEmoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root to a container itself.
    return ViewDataBinding.<ViewItemEmoteBinding>inflateInternal(inflater, R.layout.view_item_emote, null, false, component);
  }

  public static ViewItemEmoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemEmoteBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned for the emote layout.
    return (ViewItemEmoteBinding)bind(component, view, R.layout.view_item_emote);
  }
}
