/*
 * Holds typed handles to four views of the avatars layout and offers static inflate and bind
 * factories that return this binding. Unlike the other bindings here, it declares no view model
 * variable, so it only exposes views for code to fill in.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.NestedScrollingParentRecyclerView;

public abstract class FragmentAvatarsBinding extends ViewDataBinding {
  @NonNull
  public final TextView avatarsErrorMessage;

  @NonNull
  public final NestedScrollingParentRecyclerView avatarsRecyclerView;

  @NonNull
  public final ImageView friendsInviteImgAvatars;

  @NonNull
  public final ImageView rallytime;

  /**
   * A subclass supplies the views in this parameter order, and each goes straight into its public
   * final field; the local field count is passed through to ViewDataBinding.
   */
  protected FragmentAvatarsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView avatarsErrorMessage,
      NestedScrollingParentRecyclerView avatarsRecyclerView, ImageView friendsInviteImgAvatars,
      ImageView rallytime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarsErrorMessage = avatarsErrorMessage;
    this.avatarsRecyclerView = avatarsRecyclerView;
    this.friendsInviteImgAvatars = friendsInviteImgAvatars;
    this.rallytime = rallytime;
  }

  @NonNull
  public static FragmentAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The convenience overloads pass DataBindingUtil's default component on to the deprecated
    // variants, which call inflateInternal with fragment_avatars.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAvatarsBinding>inflateInternal(inflater, R.layout.fragment_avatars, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAvatarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This variant inflates with no parent and does not attach the result.
    return ViewDataBinding.<FragmentAvatarsBinding>inflateInternal(inflater, R.layout.fragment_avatars, null, false, component);
  }

  public static FragmentAvatarsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAvatarsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast for the fragment_avatars layout id, so the view is
    // expected to come from that layout.
    return (FragmentAvatarsBinding)bind(component, view, R.layout.fragment_avatars);
  }
}
