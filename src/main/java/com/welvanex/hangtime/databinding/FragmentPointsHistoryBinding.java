/*
 * Holds typed references to the views of the fragment_points_history layout: text views for earned
 * and available points and their labels, a title, an activity label, an error message, a progress
 * bar and a RecyclerView. A caller gets an instance in one of two ways. It can inflate the layout
 * through a static inflate method, or it can wrap a root view that is already inflated by calling
 * bind. Every path passes the layout id to the data binding base class, which builds the concrete
 * binding. The view fields are final and set once in the constructor, so they stay the same for
 * the life of the binding.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

public abstract class FragmentPointsHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView ptsActivityLabel;

  @NonNull
  public final TextView ptsAvailable;

  @NonNull
  public final TextView ptsAvailableLabel;

  @NonNull
  public final TextView ptsEarned;

  @NonNull
  public final TextView ptsEarnedLabel;

  @NonNull
  public final TextView ptsHistTitle;

  @NonNull
  public final TextView ptsHistoryErrorMessage;

  @NonNull
  public final ProgressBar ptsHistoryProgressBar;

  @NonNull
  public final RecyclerView ptsHistoryRecycleview;

  /**
   * Takes views that the concrete subclass has already located. The base constructor receives the
   * binding component, the root view and the number of observed fields the subclass tracks.
   */
  protected FragmentPointsHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ptsActivityLabel, TextView ptsAvailable, TextView ptsAvailableLabel,
      TextView ptsEarned, TextView ptsEarnedLabel, TextView ptsHistTitle,
      TextView ptsHistoryErrorMessage, ProgressBar ptsHistoryProgressBar,
      RecyclerView ptsHistoryRecycleview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ptsActivityLabel = ptsActivityLabel;
    this.ptsAvailable = ptsAvailable;
    this.ptsAvailableLabel = ptsAvailableLabel;
    this.ptsEarned = ptsEarned;
    this.ptsEarnedLabel = ptsEarnedLabel;
    this.ptsHistTitle = ptsHistTitle;
    this.ptsHistoryErrorMessage = ptsHistoryErrorMessage;
    this.ptsHistoryProgressBar = ptsHistoryProgressBar;
    this.ptsHistoryRecycleview = ptsHistoryRecycleview;
  }

  /**
   * Fills in whatever default component DataBindingUtil currently holds, then delegates to the
   * four-argument overload.
   */
  @NonNull
  public static FragmentPointsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters. A null root yields a tree with no parent.
   */
  @Deprecated
  @NonNull
  public static FragmentPointsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPointsHistoryBinding>inflateInternal(inflater, R.layout.fragment_points_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPointsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates with no parent. Layout attributes on the root that need a parent are not
   * applied, and the caller attaches the returned root itself.
   */
  @Deprecated
  @NonNull
  public static FragmentPointsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPointsHistoryBinding>inflateInternal(inflater, R.layout.fragment_points_history, null, false, component);
  }

  /**
   * Expects the root view of an already inflated fragment_points_history layout.
   */
  public static FragmentPointsHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPointsHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that the base class returns for this layout id.
    return (FragmentPointsHistoryBinding)bind(component, view, R.layout.fragment_points_history);
  }
}
