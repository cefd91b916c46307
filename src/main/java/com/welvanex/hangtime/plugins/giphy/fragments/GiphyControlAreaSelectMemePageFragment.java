/*
 * Shows a chosen GIF with a meme caption, lets the user put the caption at the top or bottom of
 * the GIF, and posts the result as a toss. State lives in an activity-scoped
 * GiphyControlAreaViewModel. onViewCreated observes its GIF, text and location, and pushes each
 * change either into the inner GiphyMemeViewModel bound to the layout or straight into the
 * ConstraintLayout. Clicks and edits from the layout go the other way: they write to the shared
 * view model, and its observers then redraw the page. Posting builds a GiphyToss from the shared
 * values, sends it, and then clears the shared state.
 */
package com.welvanex.hangtime.plugins.giphy.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.welvanex.hangtime.BR;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentGiphyControlMemePageBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyToss;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyTossData;
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyControlAreaViewModel;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;

import java.util.Locale;

public class GiphyControlAreaSelectMemePageFragment extends Fragment {
    private static final String TAG = GiphyControlAreaSelectMemePageFragment.class.getSimpleName();

    /**
     * Created in onCreate, so it already exists when the first observer fires. It also outlives a
     * recreated view, keeping its last GIF and text.
     */
    private GiphyMemeViewModel               mMemeViewModel;
    /**
     * Assigned only in onViewCreated. Any click handler or update method that reaches it must run
     * after that point.
     */
    private GiphyControlAreaViewModel        mControlAreaViewModel;
    /**
     * Set in onCreateView. layoutGif and the moveMemeTo methods cast its root to ConstraintLayout,
     * so the layout's root must stay one.
     */
    private FragmentGiphyControlMemePageBinding mMemePageBinding;

    public GiphyControlAreaSelectMemePageFragment() {
    }

    /**
     * Attaches an empty argument bundle; the page takes all its data from the shared view model
     * instead.
     */
    public static GiphyControlAreaSelectMemePageFragment newInstance() {
        GiphyControlAreaSelectMemePageFragment fragment = new GiphyControlAreaSelectMemePageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public class GiphyMemeViewModel extends BaseObservable {
        private GiphyApi.GIFObject    mGifObject;
        private String                mMemeText;

        /**
         * Fires previewUrl rather than a GIF property, because the preview URL is derived from the
         * GIF object.
         */
        public void setGifObjectAndNotify(GiphyApi.GIFObject gifObject) {
            mGifObject = gifObject;
            notifyPropertyChanged(BR.previewUrl);
        }

        public void setMemeTextAndNotify(String memeText) {
            mMemeText = memeText;
            notifyPropertyChanged(BR.memeText);
        }

        /**
         * Returns the best-resolution GIF's URL, or an empty string while no GIF has arrived yet.
         */
        @Bindable
        public String getPreviewUrl() {
            String previewUrl = "";
            if(mGifObject != null) {
                previewUrl = mGifObject.getBestResGIF().imageUrl;
            } else {
                AppLog.d(TAG, "(getPreviewUrl) - No GIF Object found");
            }
            AppLog.d(TAG, String.format("(getPreviewUrl) - %1$s",
                    previewUrl));

            return previewUrl;
        }

        public GiphyApi.GIFObject getGIFObject() {
            return mGifObject;
        }

        @Bindable
        public String getMemeText() {
            // Maps null or empty text to an empty string for the bound view.
            return (!TextUtils.isEmpty(mMemeText) ? mMemeText : "");
        }

        /**
         * Edits from the layout are not stored here directly. They go through updateMemeText to
         * the shared view model, and memeTextObserver writes them back through
         * setMemeTextAndNotify.
         */
        public void setMemeText(String memeText) {
            updateMemeText(memeText);
        }

        public void onMemeLocationTopClicked(View view) {
            AppLog.d(TAG, "(onMemeLocationTopClicked)");
            // Only records the choice; memeLocationObserver then moves the caption and recolours
            // the buttons.
            mControlAreaViewModel.setMemeLocation(GiphyTossData.MEME_LOCATION_TOP);
        }

        public void onMemeLocationBottomClicked(View view) {
            AppLog.d(TAG, "(onMemeLocationBottomClicked)");
            mControlAreaViewModel.setMemeLocation(GiphyTossData.MEME_LOCATION_BOTTOM);
        }

        public void onPostTossClicked(View view) {
            AppLog.d(TAG, "(onMemeLocationTopClicked)");
            onPostClicked();
        }

        public void onBackButtonClicked(View view) {
            AppLog.d(TAG, "(onBackButtonClicked)");
            onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, String.format("(onCreate) - %1$s", this));
        mMemeViewModel = new GiphyMemeViewModel();

        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mMemePageBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_giphy_control_meme_page,
                        container, false);

        return mMemePageBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so the GIF chosen on another page of the same activity is
        // visible here.
        mControlAreaViewModel = ViewModelProviders.of(getActivity()).get(GiphyControlAreaViewModel.class);

        Observer<GiphyApi.GIFObject> gifObjectObserver = new Observer<GiphyApi.GIFObject>() {
            @Override
            public void onChanged(GiphyApi.GIFObject gifObject) {
                mMemeViewModel.setGifObjectAndNotify(gifObject);
                // Must follow setGifObjectAndNotify, because layoutGif reads the GIF back from
                // mMemeViewModel.
                layoutGif();
            }
        };
        // Tied to the view's lifecycle, so the observers stop when the view is destroyed, and a
        // recreated view registers fresh ones without stacking duplicates.
        mControlAreaViewModel.getGifObject().observe(getViewLifecycleOwner(), gifObjectObserver);

        Observer<String> memeTextObserver = new Observer<String>() {
            @Override
            public void onChanged(String memeText) {
                mMemeViewModel.setMemeTextAndNotify(memeText);
            }
        };
        mControlAreaViewModel.getMemeText().observe(getViewLifecycleOwner(), memeTextObserver);

        Observer<String> memeLocationObserver = new Observer<String>() {
            @Override
            public void onChanged(String memeLocation) {
                // Only the exact string "top" selects the top position. Null, empty, "Top" or any
                // other value falls to the bottom branch, matching the default that
                // GiphyTossData.clear sets.
                if(!TextUtils.isEmpty(memeLocation) &&
                   memeLocation.equals(GiphyTossData.MEME_LOCATION_TOP)) {
                    updateMemeLocation(GiphyTossData.MEME_LOCATION_TOP);
                } else {
                    updateMemeLocation(GiphyTossData.MEME_LOCATION_BOTTOM);
                }
            }
        };
        mControlAreaViewModel.getMemeLocation().observe(getViewLifecycleOwner(), memeLocationObserver);

        mMemePageBinding.setViewModel(mMemeViewModel);
    }

    /**
     * Moves the caption and paints the chosen position's button green and the other one dark gray;
     * any value other than "top", including null, means bottom.
     */
    public void updateMemeLocation(String memeLocation) {
        if(memeLocation != null && memeLocation.equals(GiphyTossData.MEME_LOCATION_TOP)) {
            moveMemeToTop();

            LayoutUtil.setBackgroundDrawable(mMemePageBinding.memeLocationBottomButton,
                    R.drawable.round_edge_dark_gray_button_background, getActivity());

            LayoutUtil.setBackgroundDrawable(mMemePageBinding.memeLocationTopButton,
                    R.drawable.round_ht_green_button_background, getActivity());

        } else {
            moveMemeToBottom();
            LayoutUtil.setBackgroundDrawable(mMemePageBinding.memeLocationBottomButton,
                    R.drawable.round_ht_green_button_background, getActivity());

            LayoutUtil.setBackgroundDrawable(mMemePageBinding.memeLocationTopButton,
                    R.drawable.round_edge_dark_gray_button_background, getActivity());
        }
    }

    /**
     * Null and empty text both become "", so this path never writes null into the shared view
     * model.
     */
    public void updateMemeText(String memeText) {
        if(!TextUtils.isEmpty(memeText)) {
            mControlAreaViewModel.setMemeText(memeText);
        } else {
            mControlAreaViewModel.setMemeText("");
        }
    }

    /**
     * Takes GIF, text and location from the shared view model at click time, not from the inner
     * model. selectFieldsToPersist trims the GIF formats before sending. The reply link is cleared
     * only after the toss has been shown and sent, and the shared state is cleared so the next
     * meme starts empty.
     */
    public void onPostClicked() {
        AppLog.d(TAG, String.format("(onPostClicked) - Image: %1$s, Meme: %2$s",
                mMemeViewModel.getPreviewUrl(), mMemeViewModel.getMemeText()));

        GiphyToss toss = new GiphyToss();
        toss.setGIFObject(mControlAreaViewModel.getGifObject().getValue());
        toss.setMemeText(mControlAreaViewModel.getMemeText().getValue());
        toss.setMemeLocation(mControlAreaViewModel.getMemeLocation().getValue());
        toss.selectFieldsToPersist();
        toss.setDeliveryStatus(Toss.STATUS_PENDING_DELIVERY);

        // A pending reply target, if any, links the new toss to it through its ID.
        Toss refToss = HangContext.getInstance().getTossManager().getReplyToToss();
        if(refToss != null) { // This is a reply
            toss.setRefTossID(refToss.getTossID());
        }

        HangContext.getInstance().getTossManager().showInTossArea(toss);
        toss.sendToss();
        HangContext.getInstance().getTossManager().clearReplyToToss();
        mControlAreaViewModel.clear();
        HangContext.getInstance().showTossArea();
    }

    /**
     * Returns true only when the parent is GiphyControlAreaFragment, after switching it back to
     * GIF selection. False lets the caller handle back itself. onBackButtonClicked ignores the
     * result.
     */
    public boolean onBackPressed() {
        Fragment parent = getParentFragment();
        if(parent instanceof GiphyControlAreaFragment) {
            ((GiphyControlAreaFragment) parent).showSelectGiphyPage();
            return true;
        }
        return false;
    }

    /**
     * Sets the preview's ratio to the GIF's width over height. For example, 480x270 gives
     * "w,1.78:1". With no GIF the ratio stays 1, giving "w,1.00:1". Locale.US keeps the decimal
     * point a dot whatever the device locale, so ConstraintLayout can parse the ratio.
     */
    private void layoutGif() {
        AppLog.d(TAG, String.format("(layoutGif) - URL: %1$s", mMemeViewModel.getPreviewUrl()));
        float ratio = 1;
        GiphyApi.GIFObject gifObject = mMemeViewModel.getGIFObject();
        if (gifObject != null) {
            GiphyApi.GIFImage bestResGIF = gifObject.getBestResGIF();
            ratio = Float.valueOf(bestResGIF.imageWidth) / Float.valueOf(bestResGIF.imageHeight);
        }
        String ratioString = String.format(Locale.US, "w,%1$.2f:1", ratio);
        AppLog.d(TAG, String.format("Resetting image ratio to %1$s", ratioString));

        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = (ConstraintLayout) mMemePageBinding.getRoot();

        // Cloning copies the current constraints, so applying the set changes only the ratio and
        // leaves the caption's position as it was.
        constraintSet.clone(constraintLayout);
        constraintSet.setDimensionRatio(mMemePageBinding.gifPreview.getId(), ratioString);
        constraintSet.applyTo(constraintLayout);
    }

    private void moveMemeToTop() {
        AppLog.d(TAG, "Moved meme on top");
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = (ConstraintLayout) mMemePageBinding.getRoot();
        constraintSet.clone(constraintLayout);
        // The opposite edge is cleared first so the caption is not pinned to both the top and the
        // bottom of the GIF. Gravity is set as well, so the text hugs the top edge inside its
        // view.
        constraintSet.clear(mMemePageBinding.memeTextPreview.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(mMemePageBinding.memeTextPreview.getId(), ConstraintSet.TOP, mMemePageBinding.gifPreview.getId(), ConstraintSet.TOP);
        constraintSet.applyTo(constraintLayout);
        mMemePageBinding.memeTextPreview.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    private void moveMemeToBottom() {
        AppLog.d(TAG, "Moved meme at bottom");
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = (ConstraintLayout) mMemePageBinding.getRoot();
        constraintSet.clone(constraintLayout);
        // Mirror of moveMemeToTop: this drops the top anchor before pinning the caption's bottom
        // to the GIF's bottom.
        constraintSet.clear(mMemePageBinding.memeTextPreview.getId(), ConstraintSet.TOP);
        constraintSet.connect(mMemePageBinding.memeTextPreview.getId(), ConstraintSet.BOTTOM, mMemePageBinding.gifPreview.getId(), ConstraintSet.BOTTOM);
        constraintSet.applyTo(constraintLayout);
        mMemePageBinding.memeTextPreview.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
}
