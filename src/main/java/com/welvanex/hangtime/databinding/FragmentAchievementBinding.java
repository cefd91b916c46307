/*
 * Exposes the views of the fragment_achievement layout together with an AchievementViewModel slot.
 * Callers obtain an instance through inflate, which builds a new view tree, or bind, which wraps
 * an existing one. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * along. setViewModel is abstract, so storing the model and pushing its values onto the views
 * falls to a concrete subclass, while getViewModel only returns the mViewModel field.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.fragment.AchievementViewModel;

public abstract class FragmentAchievementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView achievementConfetti;

  @NonNull
  public final TextView achievementDescription;

  @NonNull
  public final ConstraintLayout achievementFragmentAchievement;

  @NonNull
  public final FrameLayout achievementFragmentRoot;

  @NonNull
  public final ImageView achievementImage;

  @NonNull
  public final TextView achievementName;

  @NonNull
  public final Button achievementShareButton;

  @Bindable
  protected AchievementViewModel mViewModel;

  /**
   * Stores the seven located views; _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected FragmentAchievementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView achievementConfetti, TextView achievementDescription,
      ConstraintLayout achievementFragmentAchievement, FrameLayout achievementFragmentRoot,
      ImageView achievementImage, TextView achievementName, Button achievementShareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.achievementConfetti = achievementConfetti;
    this.achievementDescription = achievementDescription;
    this.achievementFragmentAchievement = achievementFragmentAchievement;
    this.achievementFragmentRoot = achievementFragmentRoot;
    this.achievementImage = achievementImage;
    this.achievementName = achievementName;
    this.achievementShareButton = achievementShareButton;
  }

  /**
   * Left abstract: this class declares the variable but holds no logic to bind it to the views.
   */
  public abstract void setViewModel(@Nullable AchievementViewModel viewModel);

  @Nullable
  public AchievementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_achievement through ViewDataBinding.inflateInternal, with root
    // and attachToRoot handled as LayoutInflater does.
    return ViewDataBinding.<FragmentAchievementBinding>inflateInternal(inflater, R.layout.fragment_achievement, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not yet in any
    // container.
    return ViewDataBinding.<FragmentAchievementBinding>inflateInternal(inflater, R.layout.fragment_achievement, null, false, component);
  }

  public static FragmentAchievementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAchievementBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_achievement and casts the result to this class.
    return (FragmentAchievementBinding)bind(component, view, R.layout.fragment_achievement);
  }
}
