/*
 * Gives typed access to the views of the GIF search page layout, and builds that binding either by
 * inflating the layout or by attaching to a root that is already inflated. Each inflate or bind
 * overload without a component passes DataBindingUtil's default component to its component-taking
 * twin. Those twins are the three calls that name
 * R.layout.fragment_giphy_control_area_select_page, so they must stay in step. The constructor
 * sets the view fields once, and they never change after that.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

/**
 * Binding for fragment_giphy_control_area_select_page: the search box and button, the grid of
 * GIF previews, and the progress, error and reload views shown in its place.
 */
public abstract class FragmentGiphyControlAreaSelectPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final RecyclerView giphyPreviewRecyclerView;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button reloadButton;

  @NonNull
  public final EditText txtSearch;

  /**
   * Subclasses pass the views they located, in this parameter order. _localFieldCount is the
   * number of observable fields the subclass tracks, and the implementation for this layout passes
   * 0.
   */
  protected FragmentGiphyControlAreaSelectPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView errorMessage, ConstraintLayout fragmentContainer,
      RecyclerView giphyPreviewRecyclerView, ImageView imgSearch, ProgressBar progressBar,
      Button reloadButton, EditText txtSearch) {
    // The superclass keeps the root and the component; the views are assigned only after it
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.fragmentContainer = fragmentContainer;
    this.giphyPreviewRecyclerView = giphyPreviewRecyclerView;
    this.imgSearch = imgSearch;
    this.progressBar = progressBar;
    this.reloadButton = reloadButton;
    this.txtSearch = txtSearch;
  }

  @NonNull
  public static FragmentGiphyControlAreaSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates so that only one overload holds the layout id. attachToRoot true adds the inflated
    // tree to root; false uses root only to build layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiphyControlAreaSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGiphyControlAreaSelectPageBinding>inflateInternal(inflater, R.layout.fragment_giphy_control_area_select_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiphyControlAreaSelectPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root comes back unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGiphyControlAreaSelectPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGiphyControlAreaSelectPageBinding>inflateInternal(inflater, R.layout.fragment_giphy_control_area_select_page, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_giphy_control_area_select_page layout; the result is cast to this type.
   */
  public static FragmentGiphyControlAreaSelectPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGiphyControlAreaSelectPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGiphyControlAreaSelectPageBinding)bind(component, view, R.layout.fragment_giphy_control_area_select_page);
  }
}
