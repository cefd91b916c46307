/*
 * Declares the typed handle for the view_item_jumbotron_default_new layout: final fields for the
 * author avatar and name, the background image, the root container and two text views, plus the
 * bindable JumbotronBaseViewModel slot. All the static inflate and bind overloads reach the
 * data-binding library with R.layout.view_item_jumbotron_default_new. They therefore return the
 * concrete subclass, which performs the updates; setViewModel is left to that subclass.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;

public abstract class ViewItemJumbotronDefaultNewBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Receives four bound values in the subclass: a click listener, a drawable, a border colour
     * and a chat image loaded from a URL.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView authorAvatar;

    @NonNull
    public final android.widget.TextView authorName;

    /**
     * Located by id only in the subclass; no model value is bound to it.
     */
    @NonNull
    public final android.widget.ImageView backgroundImage;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout giphyMessageContainer;

    /**
     * Also located by id only and never updated from the model.
     */
    @NonNull
    public final android.widget.TextView jumbotronTossBy;

    @NonNull
    public final android.widget.TextView tossText;

    /**
     * Set by the subclass's setViewModel and returned as is by getViewModel; null until a model is
     * supplied.
     */
    @Bindable
    protected JumbotronBaseViewModel mViewModel;

    /**
     * Arguments arrive in this order from the subclass's lookup array, already cast;
     * _localFieldCount is the number of observed slots.
     */
    protected ViewItemJumbotronDefaultNewBinding(Object _bindingComponent, View _root,
                                                 int _localFieldCount, de.hdodenhof.circleimageview.CircleImageView authorAvatar,
                                                 android.widget.TextView authorName,
                                                 android.widget.ImageView backgroundImage,
                                                 androidx.constraintlayout.widget.ConstraintLayout giphyMessageContainer,
                                                 android.widget.TextView jumbotronTossBy,
                                                 android.widget.TextView tossText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorAvatar = authorAvatar;
        this.authorName = authorName;
        this.backgroundImage = backgroundImage;
        this.giphyMessageContainer = giphyMessageContainer;
        this.jumbotronTossBy = jumbotronTossBy;
        this.tossText = tossText;
    }

    public abstract void setViewModel(@Nullable JumbotronBaseViewModel viewModel);

    @Nullable
    public JumbotronBaseViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. attachToRoot decides whether the inflated view is added
     * to root or root only shapes its layout parameters.
     */
    @NonNull
    public static ViewItemJumbotronDefaultNewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root,
                                                             boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewItemJumbotronDefaultNewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root,
                                                             boolean attachToRoot,
                                                             @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ViewItemJumbotronDefaultNewBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_default_new, root, attachToRoot, component);
    }

    /**
     * Inflates detached with no parent, leaving the caller to place the root view.
     */
    @NonNull
    public static ViewItemJumbotronDefaultNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewItemJumbotronDefaultNewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ViewItemJumbotronDefaultNewBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_default_new, null, false, component);
    }

    /**
     * Attaches to a view that is already inflated; the cast assumes the view came from this
     * layout.
     */
    public static ViewItemJumbotronDefaultNewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewItemJumbotronDefaultNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewItemJumbotronDefaultNewBinding)bind(component, view, R.layout.view_item_jumbotron_default_new);
    }
}
