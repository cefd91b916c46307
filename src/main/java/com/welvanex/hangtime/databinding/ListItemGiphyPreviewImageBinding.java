/*
 * Declares the preview ImageView and its container for one GIF list item, together with the
 * GiphyImageViewModel variable. Static methods inflate the list_item_giphy_preview_image layout or
 * bind an existing view of it. A subclass passes resolved views to the constructor and implements
 * setViewModel, and getViewModel returns whatever mViewModel holds, possibly null.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectGiphyPageFragment;

public abstract class ListItemGiphyPreviewImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gifPreview;

  @NonNull
  public final ConstraintLayout userItemContainer;

  @Bindable
  protected GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel mViewModel;

  /**
   * Both views are stored exactly as given, and nothing here checks that they come from the
   * matching layout.
   */
  protected ListItemGiphyPreviewImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView gifPreview, ConstraintLayout userItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gifPreview = gifPreview;
    this.userItemContainer = userItemContainer;
  }

  public abstract void setViewModel(@Nullable GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel viewModel);

  @Nullable
  public GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component, and attachToRoot decides whether the new item is
   * added to root.
   */
  @NonNull
  public static ListItemGiphyPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemGiphyPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through inflateInternal and returns the binding typed for this class.
    return ViewDataBinding.<ListItemGiphyPreviewImageBinding>inflateInternal(inflater, R.layout.list_item_giphy_preview_image, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemGiphyPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes an explicit component and inflates with no parent and without
   * attaching.
   */
  @Deprecated
  @NonNull
  public static ListItemGiphyPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemGiphyPreviewImageBinding>inflateInternal(inflater, R.layout.list_item_giphy_preview_image, null, false, component);
  }

  /**
   * The view must have been inflated from list_item_giphy_preview_image.
   */
  public static ListItemGiphyPreviewImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemGiphyPreviewImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemGiphyPreviewImageBinding)bind(component, view, R.layout.list_item_giphy_preview_image);
  }
}
