/*
 * Declares typed, non-null fields for the views of the fragment_ugc_control layout and for the
 * UGCMemeViewModel they are bound to, and offers static inflate and bind factories that build an
 * instance from that layout. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_ugc_control. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The view fields are set once in the constructor, and the
 * model is kept in mViewModel, while storing it is left to a subclass through the abstract
 * setViewModel.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment;

public abstract class FragmentUgcControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final View hangBottomnavPlaceholder;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final EditText memeEditText;

  @NonNull
  public final Button memeLocationBottomButton;

  @NonNull
  public final Button memeLocationTopButton;

  @NonNull
  public final TextView memeTextPreview;

  @NonNull
  public final ImageView ugcImagePreview;

  @NonNull
  public final Button ugcPostButton;

  @NonNull
  public final ProgressBar ugcPostProgress;

  @NonNull
  public final TextView ugcPostProgressText;

  @NonNull
  public final FrameLayout ugcPreview;

  @NonNull
  public final VideoView ugcVideoPreview;

  @Bindable
  protected UGCControlAreaFragment.UGCMemeViewModel mViewModel;

  /**
   * Stores views already found in the inflated layout; _localFieldCount goes to the base class as
   * the number of observable objects this binding can watch.
   */
  protected FragmentUgcControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ConstraintLayout fragmentContainer, View hangBottomnavPlaceholder,
      Barrier headerBarrier, EditText memeEditText, Button memeLocationBottomButton,
      Button memeLocationTopButton, TextView memeTextPreview, ImageView ugcImagePreview,
      Button ugcPostButton, ProgressBar ugcPostProgress, TextView ugcPostProgressText,
      FrameLayout ugcPreview, VideoView ugcVideoPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.fragmentContainer = fragmentContainer;
    this.hangBottomnavPlaceholder = hangBottomnavPlaceholder;
    this.headerBarrier = headerBarrier;
    this.memeEditText = memeEditText;
    this.memeLocationBottomButton = memeLocationBottomButton;
    this.memeLocationTopButton = memeLocationTopButton;
    this.memeTextPreview = memeTextPreview;
    this.ugcImagePreview = ugcImagePreview;
    this.ugcPostButton = ugcPostButton;
    this.ugcPostProgress = ugcPostProgress;
    this.ugcPostProgressText = ugcPostProgressText;
    this.ugcPreview = ugcPreview;
    this.ugcVideoPreview = ugcVideoPreview;
  }

  /**
   * Abstract so the concrete class can register the model for change notifications and schedule a
   * rebind when it is replaced.
   */
  public abstract void setViewModel(@Nullable UGCControlAreaFragment.UGCMemeViewModel viewModel);

  @Nullable
  public UGCControlAreaFragment.UGCMemeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component; as with LayoutInflater, attachToRoot decides whether the
   * new view is added to root or root only supplies layout parameters.
   */
  @NonNull
  public static FragmentUgcControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of the method is deprecated, use
   * {@link DataBindingUtil#inflate(LayoutInflater, layoutId, ViewGroup, boolean, 
   *   DataBindingComponent)} instead.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentUgcControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentUgcControlBinding>inflateInternal(inflater, R.layout.fragment_ugc_control, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the returned root view is attached nowhere and the caller must
   * place it, for instance by returning it from a fragment's onCreateView.
   */
  @NonNull
  public static FragmentUgcControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of the method is deprecated, use
   * {@link DataBindingUtil#inflate(LayoutInflater, layoutId, ViewGroup, boolean, 
   *   DataBindingComponent)} instead.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentUgcControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentUgcControlBinding>inflateInternal(inflater, R.layout.fragment_ugc_control, null, false, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated; the cast in the two-argument form holds only if the
   * view came from fragment_ugc_control.
   */
  public static FragmentUgcControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of the method is deprecated, use
   * {@link DataBindingUtil#inflate(LayoutInflater, layoutId, ViewGroup, boolean, 
   *   DataBindingComponent)} instead.
   */
  @Deprecated
  public static FragmentUgcControlBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentUgcControlBinding)bind(bindingComponent, view, R.layout.fragment_ugc_control);
  }
}
