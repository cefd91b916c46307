/*
 * Declares the typed binding for the view_item_giphy layout. The ImageView, the root
 * ConstraintLayout and the meme TextView are public final fields, and the GiphyTossViewModel sits
 * in mViewModel for the subclass to fill. Instances come from the inflate overloads or from bind
 * on an already inflated view. All of these end in ViewDataBinding with R.layout.view_item_giphy,
 * and the overloads without a component pass DataBindingUtil's default component.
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
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyTossViewModel;

public abstract class ViewItemGiphyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView giphy;

  @NonNull
  public final ConstraintLayout giphyMessageContainer;

  @NonNull
  public final TextView memeText;

  @Bindable
  protected GiphyTossViewModel mViewModel;

  /**
   * Arguments follow the order of the fields, not the order of the views in the layout. The
   * subclass casts each argument from its own slot.
   */
  protected ViewItemGiphyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView giphy, ConstraintLayout giphyMessageContainer, TextView memeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giphy = giphy;
    this.giphyMessageContainer = giphyMessageContainer;
    this.memeText = memeText;
  }

  /**
   * Implemented by the subclass, which also registers the model for change events.
   */
  public abstract void setViewModel(@Nullable GiphyTossViewModel viewModel);

  @Nullable
  public GiphyTossViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemGiphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemGiphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemGiphyBinding>inflateInternal(inflater, R.layout.view_item_giphy, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemGiphyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemGiphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached root, which the caller must place in a container.
    return ViewDataBinding.<ViewItemGiphyBinding>inflateInternal(inflater, R.layout.view_item_giphy, null, false, component);
  }

  public static ViewItemGiphyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemGiphyBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding result for the giphy layout.
    return (ViewItemGiphyBinding)bind(component, view, R.layout.view_item_giphy);
  }
}
