/*
 * Declares the channel name text view and the program list RecyclerView for one channel row, plus
 * the ProgramListViewModel variable. Static methods inflate or bind the row layout. The subclass
 * passes resolved views to the constructor and implements setViewModel, which stores into
 * mViewModel for getViewModel to return.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.GuideFragment;

public abstract class ListItemChannelProgamListBinding extends ViewDataBinding {
  @NonNull
  public final TextView channelName;

  @NonNull
  public final RecyclerView programlistContainer;

  /**
   * Holds the row's view model, which may be null; the subclass assigns it and then requests a
   * rebind.
   */
  @Bindable
  protected GuideFragment.ProgramListViewModel mViewModel;

  protected ListItemChannelProgamListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView channelName, RecyclerView programlistContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelName = channelName;
    this.programlistContainer = programlistContainer;
  }

  public abstract void setViewModel(@Nullable GuideFragment.ProgramListViewModel viewModel);

  @Nullable
  public GuideFragment.ProgramListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component, and the row is added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static ListItemChannelProgamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemChannelProgamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemChannelProgamListBinding>inflateInternal(inflater, R.layout.list_item_channel_progam_list, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChannelProgamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated variant takes an explicit component and inflates with no parent, leaving the
   * view detached.
   */
  @Deprecated
  @NonNull
  public static ListItemChannelProgamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemChannelProgamListBinding>inflateInternal(inflater, R.layout.list_item_channel_progam_list, null, false, component);
  }

  /**
   * The view must come from list_item_channel_progam_list, and the result is cast to this type.
   */
  public static ListItemChannelProgamListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChannelProgamListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the row layout id, then narrows the result to this
    // class.
    return (ListItemChannelProgamListBinding)bind(component, view, R.layout.list_item_channel_progam_list);
  }
}
