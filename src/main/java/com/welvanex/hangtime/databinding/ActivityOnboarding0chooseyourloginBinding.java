/*
 * Declares the typed view holder for the activity_onboarding_0chooseyourlogin layout. It has
 * fifteen public final view fields that the protected constructor sets once from the views a
 * subclass passes in. Its static inflate and bind methods create or attach the layout through
 * ViewDataBinding and cast the result to this type. The overloads without a component argument
 * take DataBindingUtil's default component and forward to the deprecated overloads that accept
 * one.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Abstract, so instances come from the concrete bindings returned by the inflate and bind methods
 * below.
 */
public abstract class ActivityOnboarding0chooseyourloginBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout activityLoginLoginLayout;

  @NonNull
  public final LinearLayout btnsAndImageLayout;

  @NonNull
  public final Button chooseMobileVerificationbtn;

  @NonNull
  public final TextView chooseUsernameAgreementAnd;

  @NonNull
  public final CheckBox chooseUsernameAgreementCheckbox;

  @NonNull
  public final LinearLayout chooseUsernameAgreementCheckboxLayout;

  @NonNull
  public final TextView chooseUsernameAgreementPrivacypolicy;

  @NonNull
  public final TextView chooseUsernameAgreementTerms;

  @NonNull
  public final ImageView hostsImageView;

  /**
   * The only field marked nullable, so callers must null-check it before use.
   */
  @Nullable
  public final TextView justForCubeDueToGrammar;

  @NonNull
  public final Button loginFacebookButton;

  @NonNull
  public final ImageView logoHorizontalColor;

  @NonNull
  public final TextView privacyDisclosure;

  @NonNull
  public final ProgressBar signUpLoadingFeedack;

  @NonNull
  public final TextView tvChooseyourmethod;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields. The view arguments
   * come in alphabetical field order and are stored as given, so swapping two arguments of the
   * same type silently puts the wrong view in a field.
   */
  protected ActivityOnboarding0chooseyourloginBinding(Object _bindingComponent, View _root,
                                                      int _localFieldCount, FrameLayout activityLoginLoginLayout,
                                                      LinearLayout btnsAndImageLayout, Button chooseMobileVerificationbtn,
                                                      TextView chooseUsernameAgreementAnd, CheckBox chooseUsernameAgreementCheckbox,
                                                      LinearLayout chooseUsernameAgreementCheckboxLayout,
                                                      TextView chooseUsernameAgreementPrivacypolicy,
                                                      TextView chooseUsernameAgreementTerms, ImageView hostsImageView,
                                                      TextView justForCubeDueToGrammar, Button loginFacebookButton,
                                                      ImageView logoHorizontalColor, TextView privacyDisclosure,
                                                      ProgressBar signUpLoadingFeedack, TextView tvChooseyourmethod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLoginLoginLayout = activityLoginLoginLayout;
    this.btnsAndImageLayout = btnsAndImageLayout;
    this.chooseMobileVerificationbtn = chooseMobileVerificationbtn;
    this.chooseUsernameAgreementAnd = chooseUsernameAgreementAnd;
    this.chooseUsernameAgreementCheckbox = chooseUsernameAgreementCheckbox;
    this.chooseUsernameAgreementCheckboxLayout = chooseUsernameAgreementCheckboxLayout;
    this.chooseUsernameAgreementPrivacypolicy = chooseUsernameAgreementPrivacypolicy;
    this.chooseUsernameAgreementTerms = chooseUsernameAgreementTerms;
    this.hostsImageView = hostsImageView;
    this.justForCubeDueToGrammar = justForCubeDueToGrammar;
    this.loginFacebookButton = loginFacebookButton;
    this.logoHorizontalColor = logoHorizontalColor;
    this.privacyDisclosure = privacyDisclosure;
    this.signUpLoadingFeedack = signUpLoadingFeedack;
    this.tvChooseyourmethod = tvChooseyourmethod;
  }

  /**
   * Inflates under root, attaching the new view to it only when attachToRoot is true, with the
   * default component.
   */
  @NonNull
  public static ActivityOnboarding0chooseyourloginBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnboarding0chooseyourloginBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                                  @Nullable Object component) {
    // inflateInternal inflates the layout, builds its binding and returns it typed as this class.
    return ViewDataBinding.<ActivityOnboarding0chooseyourloginBinding>inflateInternal(inflater, R.layout.activity_onboarding_0chooseyourlogin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboarding0chooseyourloginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnboarding0chooseyourloginBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable Object component) {
    // Passes no parent and false for attaching, so the new view is not attached to anything and
    // the caller must add it to a view tree.
    return ViewDataBinding.<ActivityOnboarding0chooseyourloginBinding>inflateInternal(inflater, R.layout.activity_onboarding_0chooseyourlogin, null, false, component);
  }

  /**
   * Binds an existing view inflated from this layout, using the default component.
   */
  public static ActivityOnboarding0chooseyourloginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboarding0chooseyourloginBinding bind(@NonNull View view,
                                                               @Nullable Object component) {
    // Passes this layout's id so the binding built for the view matches
    // activity_onboarding_0chooseyourlogin, then casts it to this type.
    return (ActivityOnboarding0chooseyourloginBinding)bind(component, view, R.layout.activity_onboarding_0chooseyourlogin);
  }
}
