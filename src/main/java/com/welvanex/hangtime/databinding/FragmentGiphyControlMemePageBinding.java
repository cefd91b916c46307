/*
 * Gives typed access to the views of the fragment_giphy_control_meme_page layout and holds the
 * meme view model bound to them. The static inflate and bind methods create instances through
 * ViewDataBinding, which returns the concrete binding registered for this layout id. That subclass
 * passes the mapped views into the constructor here and implements setViewModel; getViewModel
 * returns whatever that setter last stored. Overloads without a component pass DataBindingUtil's
 * default component on to the deprecated overloads that take one.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment;

@SuppressWarnings("unchecked")
public abstract class FragmentGiphyControlMemePageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ConstraintLayout fragmentContainer;

    @NonNull
    public final ImageView gifPreview;

    @NonNull
    public final Button giphyPostButton;

    @NonNull
    public final View hangBottomnavPlaceholder;

    @NonNull
    public final Barrier headerBarrier;

    @NonNull
    public final ImageView imgGiphyLogo;

    @NonNull
    public final EditText memeEditText;

    @NonNull
    public final Button memeLocationBottomButton;

    @NonNull
    public final Button memeLocationTopButton;

    @NonNull
    public final TextView memeTextPreview;

    @Bindable
    protected GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable objects the binding watches. Each
     * view argument comes from the subclass's mapped array and is kept in a final field, so the
     * references stay fixed for the life of the binding.
     */
    protected FragmentGiphyControlMemePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backButton, ConstraintLayout fragmentContainer, ImageView gifPreview, Button giphyPostButton,
        View hangBottomnavPlaceholder, Barrier headerBarrier, ImageView imgGiphyLogo, EditText memeEditText,
        Button memeLocationBottomButton, Button memeLocationTopButton, TextView memeTextPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.fragmentContainer = fragmentContainer;
        this.gifPreview = gifPreview;
        this.giphyPostButton = giphyPostButton;
        this.hangBottomnavPlaceholder = hangBottomnavPlaceholder;
        this.headerBarrier = headerBarrier;
        this.imgGiphyLogo = imgGiphyLogo;
        this.memeEditText = memeEditText;
        this.memeLocationBottomButton = memeLocationBottomButton;
        this.memeLocationTopButton = memeLocationTopButton;
        this.memeTextPreview = memeTextPreview;
    }

    /**
     * Implementations must store the model in mViewModel and schedule a rebind; the Impl class
     * also registers itself as an observer of the model.
     */
    public abstract void setViewModel(@Nullable GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel viewModel);

    @Nullable
    public GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentGiphyControlMemePageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentGiphyControlMemePageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id and returns its binding, cast here to this
        // abstract type.
        return (FragmentGiphyControlMemePageBinding)ViewDataBinding.<FragmentGiphyControlMemePageBinding>inflateInternal(inflater, R.layout.fragment_giphy_control_meme_page, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no layout parameters from a container are applied and the root
     * view is left unattached.
     */
    @NonNull
    public static FragmentGiphyControlMemePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentGiphyControlMemePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentGiphyControlMemePageBinding)ViewDataBinding.<FragmentGiphyControlMemePageBinding>inflateInternal(inflater, R.layout.fragment_giphy_control_meme_page, null, false, component);
    }

    /**
     * For a view already inflated from this layout, such as a fragment's existing root; the
     * default component is used.
     */
    public static FragmentGiphyControlMemePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGiphyControlMemePageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base class look up the matching binding for the given view.
        return (FragmentGiphyControlMemePageBinding)bind(component, view, R.layout.fragment_giphy_control_meme_page);
    }
}
