/*
 * Holds six views of the dialog_showpointsinfo layout (an image, a frame and four text views) and
 * gives static ways to obtain them. The inflate overloads build a new view tree from the layout,
 * and bind wraps one already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call into
 * ViewDataBinding. No binding variable is declared, so views are only exposed, not filled.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public abstract class DialogShowpointsinfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView exitpointspopup;

  @NonNull
  public final FrameLayout framelayoutNew;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewSecondShadow;

  @NonNull
  public final TextView textViewShadow;

  /**
   * Stores the six located views in the order the constructor receives them; _localFieldCount is
   * passed to ViewDataBinding unchanged.
   */
  protected DialogShowpointsinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView exitpointspopup, FrameLayout framelayoutNew, TextView textView, TextView textView2,
      TextView textViewSecondShadow, TextView textViewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitpointspopup = exitpointspopup;
    this.framelayoutNew = framelayoutNew;
    this.textView = textView;
    this.textView2 = textView2;
    this.textViewSecondShadow = textViewSecondShadow;
    this.textViewShadow = textViewShadow;
  }

  @NonNull
  public static DialogShowpointsinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShowpointsinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_showpointsinfo through ViewDataBinding.inflateInternal, honouring
    // the root and attachToRoot arguments as LayoutInflater does.
    return ViewDataBinding.<DialogShowpointsinfoBinding>inflateInternal(inflater, R.layout.dialog_showpointsinfo, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShowpointsinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShowpointsinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller attaches the returned root view.
    return ViewDataBinding.<DialogShowpointsinfoBinding>inflateInternal(inflater, R.layout.dialog_showpointsinfo, null, false, component);
  }

  public static DialogShowpointsinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShowpointsinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout and casts it to this
    // class.
    return (DialogShowpointsinfoBinding)bind(component, view, R.layout.dialog_showpointsinfo);
  }
}
