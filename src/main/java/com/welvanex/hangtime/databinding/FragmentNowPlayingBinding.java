/*
 * Abstract binding for the now-playing fragment. The constructor fills its three view fields once
 * from views a subclass has already found. The static methods either inflate the layout or attach
 * to an existing root view. Overloads without a component pass DataBindingUtil's default one, so
 * every route ends in inflateInternal or bind with R.layout.fragment_now_playing.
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

/**
 * Typed access to the list, message and progress bar of R.layout.fragment_now_playing, each
 * assigned once and never null. The layout declares no variables.
 */
public abstract class FragmentNowPlayingBinding extends ViewDataBinding {
  @NonNull
  public final TextView nowPlayingErrorMessage;

  @NonNull
  public final ProgressBar nowPlayingProgressBar;

  @NonNull
  public final RecyclerView nowPlayingRecyclerView;

  protected FragmentNowPlayingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nowPlayingErrorMessage, ProgressBar nowPlayingProgressBar,
      RecyclerView nowPlayingRecyclerView) {
    // The base class receives the local field count before the view fields are set; the subclass
    // in this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.nowPlayingErrorMessage = nowPlayingErrorMessage;
    this.nowPlayingProgressBar = nowPlayingProgressBar;
    this.nowPlayingRecyclerView = nowPlayingRecyclerView;
  }

  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNowPlayingBinding>inflateInternal(inflater, R.layout.fragment_now_playing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root view.
    return ViewDataBinding.<FragmentNowPlayingBinding>inflateInternal(inflater, R.layout.fragment_now_playing, null, false, component);
  }

  public static FragmentNowPlayingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowPlayingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated fragment_now_playing layout.
    return (FragmentNowPlayingBinding)bind(component, view, R.layout.fragment_now_playing);
  }
}
