/*
 * Holds the title TextView and the RecyclerView of the dialog_hangs_showing_channel layout and
 * gives static ways to obtain them. The inflate overloads build a new view tree from that layout,
 * and bind wraps one already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the work.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

public abstract class DialogHangsShowingChannelBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RecyclerView hangsContainer;

  /**
   * Stores the two views located by the caller; _localFieldCount is passed through to
   * ViewDataBinding unchanged.
   */
  protected DialogHangsShowingChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dialogTitle, RecyclerView hangsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogTitle = dialogTitle;
    this.hangsContainer = hangsContainer;
  }

  @NonNull
  public static DialogHangsShowingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHangsShowingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding.inflateInternal which layout to inflate; root and
    // attachToRoot follow the usual LayoutInflater rules.
    return ViewDataBinding.<DialogHangsShowingChannelBinding>inflateInternal(inflater, R.layout.dialog_hangs_showing_channel, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHangsShowingChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHangsShowingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<DialogHangsShowingChannelBinding>inflateInternal(inflater, R.layout.dialog_hangs_showing_channel, null, false, component);
  }

  public static DialogHangsShowingChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHangsShowingChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses or creates the binding for an existing view of this layout; the result is cast to
    // this class.
    return (DialogHangsShowingChannelBinding)bind(component, view, R.layout.dialog_hangs_showing_channel);
  }
}
