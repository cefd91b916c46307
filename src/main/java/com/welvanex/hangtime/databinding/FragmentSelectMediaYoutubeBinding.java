/*
 * Holds the views of the fragment_select_media_youtube layout: a search view, search and trending
 * tab containers, image views and labels named for each tab, a playlist RecyclerView, a progress
 * bar, an error message and an outer container. It declares no bindable variables, so any code
 * using it sets these views directly. Instances come from inflating the layout through the static
 * methods or from calling bind on an existing root. The overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated ones, which pass the layout
 * id to the base class.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

public abstract class FragmentSelectMediaYoutubeBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgTrending;

  @NonNull
  public final RecyclerView playlistRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout tabSearch;

  @NonNull
  public final ConstraintLayout tabTrending;

  @NonNull
  public final TextView txtSearch;

  @NonNull
  public final TextView txtTrending;

  /**
   * This is the AppCompat SearchView, not the framework widget, so listeners and calls on it must
   * use the androidx.appcompat.widget.SearchView types.
   */
  @NonNull
  public final SearchView viewSearch;

  /**
   * The views arrive in alphabetical order of field name. A subclass must pass them in exactly
   * this order, because adjacent parameters share types and a swap would still compile.
   */
  protected FragmentSelectMediaYoutubeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView errorMessage, ConstraintLayout fragmentContainer,
      ImageView imgSearch, ImageView imgTrending, RecyclerView playlistRecyclerView,
      ProgressBar progressBar, ConstraintLayout tabSearch, ConstraintLayout tabTrending,
      TextView txtSearch, TextView txtTrending, SearchView viewSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.fragmentContainer = fragmentContainer;
    this.imgSearch = imgSearch;
    this.imgTrending = imgTrending;
    this.playlistRecyclerView = playlistRecyclerView;
    this.progressBar = progressBar;
    this.tabSearch = tabSearch;
    this.tabTrending = tabTrending;
    this.txtSearch = txtSearch;
    this.txtTrending = txtTrending;
    this.viewSearch = viewSearch;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is false, root only contributes
   * layout parameters.
   */
  @NonNull
  public static FragmentSelectMediaYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectMediaYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectMediaYoutubeBinding>inflateInternal(inflater, R.layout.fragment_select_media_youtube, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectMediaYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root itself.
   */
  @Deprecated
  @NonNull
  public static FragmentSelectMediaYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectMediaYoutubeBinding>inflateInternal(inflater, R.layout.fragment_select_media_youtube, null, false, component);
  }

  public static FragmentSelectMediaYoutubeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of an inflated fragment_select_media_youtube layout. The cast narrows the
   * general binding returned for that layout id.
   */
  @Deprecated
  public static FragmentSelectMediaYoutubeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSelectMediaYoutubeBinding)bind(component, view, R.layout.fragment_select_media_youtube);
  }
}
