/*
 * Declares the typed binding for the view_item_jumbotron_ugc layout. It exposes an author avatar,
 * the author name and toss-by labels, an image inside its own container, an overlay image, the
 * meme text, the outer container and two ConstraintLayout guidelines. The constructor only stores
 * the view references the subclass finds in the inflated tree, and the model slot holds a
 * UGCJumbotronViewModel. The inflate overloads reach inflateInternal with this layout id, and the
 * bind overloads reach ViewDataBinding.bind; the forms without a component argument use
 * DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.ugc.viewmodels.UGCJumbotronViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemJumbotronUgcBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView authorAvatar;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView jumbotronTossBy;

  @NonNull
  public final TextView memeText;

  @NonNull
  public final Guideline memeTextGuide25pct;

  @NonNull
  public final Guideline memeTextGuide75pct;

  @NonNull
  public final ImageView overlayTransparency;

  @NonNull
  public final ImageView ugcImage;

  @NonNull
  public final ConstraintLayout ugcImageContainer;

  @NonNull
  public final ConstraintLayout ugcMessageContainer;

  /**
   * Filled by the subclass's setViewModel; getViewModel returns it, or null before any model is
   * set.
   */
  @Bindable
  protected UGCJumbotronViewModel mViewModel;

  protected ViewItemJumbotronUgcBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView authorAvatar, TextView authorName,
      TextView jumbotronTossBy, TextView memeText, Guideline memeTextGuide25pct,
      Guideline memeTextGuide75pct, ImageView overlayTransparency, ImageView ugcImage,
      ConstraintLayout ugcImageContainer, ConstraintLayout ugcMessageContainer) {
    // The local field count tells the base class how many observable slots the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.authorAvatar = authorAvatar;
    this.authorName = authorName;
    this.jumbotronTossBy = jumbotronTossBy;
    this.memeText = memeText;
    this.memeTextGuide25pct = memeTextGuide25pct;
    this.memeTextGuide75pct = memeTextGuide75pct;
    this.overlayTransparency = overlayTransparency;
    this.ugcImage = ugcImage;
    this.ugcImageContainer = ugcImageContainer;
    this.ugcMessageContainer = ugcMessageContainer;
  }

  public abstract void setViewModel(@Nullable UGCJumbotronViewModel viewModel);

  @Nullable
  public UGCJumbotronViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemJumbotronUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemJumbotronUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemJumbotronUgcBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_ugc, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemJumbotronUgcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemJumbotronUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ViewItemJumbotronUgcBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_ugc, null, false, component);
  }

  public static ViewItemJumbotronUgcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemJumbotronUgcBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewItemJumbotronUgcBinding)bind(component, view, R.layout.view_item_jumbotron_ugc);
  }
}
