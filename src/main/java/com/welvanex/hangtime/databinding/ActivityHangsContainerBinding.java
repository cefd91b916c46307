/*
 * Holds typed references to the views of the activity_hangs_container layout and to the view model
 * bound to it, so callers never look views up by id. The static inflate and bind methods pick the
 * data-binding component, then hand the layout id to the ViewDataBinding base. The base builds the
 * concrete binding, and its constructor wires each view into a final field. The view model is
 * stored in mViewModel, is written only through the abstract setViewModel, and is read back with
 * getViewModel.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.EmoteCanvasView;
import com.welvanex.hangtime.view.ViewPagerUnswipable;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;

/**
 * Abstract, so each instance comes from the base library's layout lookup and never from direct
 * construction; subclasses implement setViewModel.
 */
public abstract class ActivityHangsContainerBinding extends ViewDataBinding {
  /**
   * The fields marked NonNull are views that the layout guarantees in every variant, so they can
   * be used without a check.
   */
  @NonNull
  public final TextView hangNotifChip;

  @NonNull
  public final FrameLayout frameForHangfragment;

  @NonNull
  public final FrameLayout hangVideo;

  @NonNull
  public final RelativeLayout hangVideoSlate;

  @NonNull
  public final ImageView hangVideoSlateImage;

  @NonNull
  public final EmoteCanvasView hangEmotesView;

  @NonNull
  public final PercentRelativeLayout hangLoadingPlaceholderView;

  @NonNull
  public final View hangsContainerLayout;

  /**
   * From here down the views are marked Nullable, so a layout variant may omit them; a caller must
   * null-check each one before use, or it risks a NullPointerException on that variant.
   */
  @Nullable
  public final FrameLayout actionPaletteContainer;

  @Nullable
  public final CoordinatorLayout actionPaletteHideRegion;

  @Nullable
  public final BottomNavigationView bottomNavView;

  @Nullable
  public final ConstraintLayout bottomNavViewBar;

  @Nullable
  public final DrawerLayout drawerContainer;

  @Nullable
  public final ImageView fabChat;

  @Nullable
  public final ImageView fabChatDisable;

  @Nullable
  public final ImageView fabLeft;

  @Nullable
  public final ImageView fabLeftDisable;

  @Nullable
  public final ConstraintLayout hangMemberContainer;

  @Nullable
  public final TextView hangMemberCount;

  @Nullable
  public final TextView hangName;

  @Nullable
  public final RelativeLayout hangPlaylist;

  @Nullable
  public final View hangProgressbarPadding1;

  @Nullable
  public final LinearLayout hangRefresh;

  @Nullable
  public final LinearLayout hangVideoLiveIndicatorHca;

  @Nullable
  public final ConstraintLayout hangVideoToolbar;

  @Nullable
  public final ImageView homeBackground;

  @Nullable
  public final ConstraintLayout homeContainer;

  @Nullable
  public final Toolbar homeToolbar;

  @Nullable
  public final ImageView jumbotron;

  @Nullable
  public final ConstraintLayout jumbotronContainer;

  @Nullable
  public final ImageView logoHorizontalColor;

  @Nullable
  public final ImageView personImg;

  @Nullable
  public final ImageView playlistOrSettings;

  @Nullable
  public final ViewPagerUnswipable selectionScreenViewPager;

  @Nullable
  public final ConstraintLayout slideinAvatarView;

  @Nullable
  public final ImageView slideinMenuButton;

  @Nullable
  public final NavigationView slideinNavView;

  @Nullable
  public final View spaceBottomNavViewFabChat;

  @Nullable
  public final View spaceBottomNavViewFabLeft;

  @Nullable
  public final ConstraintLayout titleContainer;

  @Nullable
  public final ScrollView videoContainer;

  /**
   * Marked Bindable so that changes to the view model can be observed by the binding; it stays
   * null until setViewModel assigns it.
   */
  @Bindable
  protected HangsContainerViewModel mViewModel;

  /**
   * The view parameters arrive in alphabetical order, not in field order, and many share a type. A
   * caller that passes them in the wrong positions compiles cleanly but wires the wrong views, so
   * any new view must be inserted at its alphabetical place.
   */
  protected ActivityHangsContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actionPaletteContainer, CoordinatorLayout actionPaletteHideRegion,
      BottomNavigationView bottomNavView, ConstraintLayout bottomNavViewBar,
      DrawerLayout drawerContainer, ImageView fabChat, ImageView fabChatDisable, ImageView fabLeft,
      ImageView fabLeftDisable, FrameLayout frameForHangfragment, EmoteCanvasView hangEmotesView,
      PercentRelativeLayout hangLoadingPlaceholderView, ConstraintLayout hangMemberContainer,
      TextView hangMemberCount, TextView hangName, TextView hangNotifChip,
      RelativeLayout hangPlaylist, View hangProgressbarPadding1, LinearLayout hangRefresh,
      FrameLayout hangVideo, LinearLayout hangVideoLiveIndicatorHca,
      RelativeLayout hangVideoSlate, ImageView hangVideoSlateImage,
      ConstraintLayout hangVideoToolbar, View hangsContainerLayout, ImageView homeBackground,
      ConstraintLayout homeContainer, Toolbar homeToolbar, ImageView jumbotron,
      ConstraintLayout jumbotronContainer, ImageView logoHorizontalColor, ImageView personImg,
      ImageView playlistOrSettings, ViewPagerUnswipable selectionScreenViewPager,
      ConstraintLayout slideinAvatarView, ImageView slideinMenuButton, NavigationView slideinNavView,
      View spaceBottomNavViewFabChat, View spaceBottomNavViewFabLeft, ConstraintLayout titleContainer,
      ScrollView videoContainer) {
    // The component, the root view and the count of observed local fields go to the base class
    // first, because it owns rebinding and observer tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.hangNotifChip = hangNotifChip;
    this.frameForHangfragment = frameForHangfragment;
    this.hangVideo = hangVideo;
    this.hangVideoSlate = hangVideoSlate;
    this.hangVideoSlateImage = hangVideoSlateImage;
    this.hangEmotesView = hangEmotesView;
    this.hangLoadingPlaceholderView = hangLoadingPlaceholderView;
    this.hangsContainerLayout = hangsContainerLayout;
    this.actionPaletteContainer = actionPaletteContainer;
    this.actionPaletteHideRegion = actionPaletteHideRegion;
    this.bottomNavView = bottomNavView;
    this.bottomNavViewBar = bottomNavViewBar;
    this.drawerContainer = drawerContainer;
    this.fabChat = fabChat;
    this.fabChatDisable = fabChatDisable;
    this.fabLeft = fabLeft;
    this.fabLeftDisable = fabLeftDisable;
    this.hangMemberContainer = hangMemberContainer;
    this.hangMemberCount = hangMemberCount;
    this.hangName = hangName;
    this.hangPlaylist = hangPlaylist;
    this.hangProgressbarPadding1 = hangProgressbarPadding1;
    this.hangRefresh = hangRefresh;
    this.hangVideoLiveIndicatorHca = hangVideoLiveIndicatorHca;
    this.hangVideoToolbar = hangVideoToolbar;
    this.homeBackground = homeBackground;
    this.homeContainer = homeContainer;
    this.homeToolbar = homeToolbar;
    this.jumbotron = jumbotron;
    this.jumbotronContainer = jumbotronContainer;
    this.logoHorizontalColor = logoHorizontalColor;
    this.personImg = personImg;
    this.playlistOrSettings = playlistOrSettings;
    this.selectionScreenViewPager = selectionScreenViewPager;
    this.slideinAvatarView = slideinAvatarView;
    this.slideinMenuButton = slideinMenuButton;
    this.slideinNavView = slideinNavView;
    this.spaceBottomNavViewFabChat = spaceBottomNavViewFabChat;
    this.spaceBottomNavViewFabLeft = spaceBottomNavViewFabLeft;
    this.titleContainer = titleContainer;
    this.videoContainer = videoContainer;
  }

  /**
   * Abstract because only the concrete binding knows which expressions depend on the view model
   * and must be refreshed when it changes.
   */
  public abstract void setViewModel(@Nullable HangsContainerViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before the first call.
   */
  @Nullable
  public HangsContainerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component, so the result matches what DataBindingUtil would produce
   * for this layout.
   */
  @NonNull
  public static ActivityHangsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that supply an explicit binding component; inflateInternal inflates the
   * activity_hangs_container resource and returns the binding subclass that matches it.
   */
  @Deprecated
  @NonNull
  public static ActivityHangsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHangsContainerBinding>inflateInternal(inflater, R.layout.activity_hangs_container, root, attachToRoot, component);
  }

  /**
   * Calls the two-argument overload, which inflates with a null root and attachToRoot set to
   * false, so the returned root view has no parent and no layout params from a parent.
   */
  @NonNull
  public static ActivityHangsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With root null and attachToRoot false, the caller must attach binding.getRoot() to a
   * container, for example through setContentView.
   */
  @Deprecated
  @NonNull
  public static ActivityHangsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHangsContainerBinding>inflateInternal(inflater, R.layout.activity_hangs_container, null, false, component);
  }

  /**
   * Binds a view tree that has already been inflated, using the default component; unlike inflate,
   * the result is not marked NonNull.
   */
  public static ActivityHangsContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so that the base bind can produce the binding for this layout; its return
   * value is only cast to this type, so a null result comes back to the caller unchanged.
   */
  @Deprecated
  public static ActivityHangsContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHangsContainerBinding)bind(component, view, R.layout.activity_hangs_container);
  }
}
