/*
 * Binds a UGC toss to a feed item's image through a UGCTossViewModel and adds a press-and-hold
 * preview: a transparent dialog, created once per holder, shows the same content larger. bind
 * picks the toss-area content, using the jumbotron content for photos when it is missing, and
 * loads it into the dialog with Glide. It then sets the long-press and release listeners and sizes
 * the image to the content's aspect ratio. tossChanged refreshes the bindings only for the exact
 * toss being shown.
 */
package com.welvanex.hangtime.plugins.ugc.viewholders;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemTossUgcBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.plugins.ugc.UGCHangPlugin;
import com.welvanex.hangtime.plugins.ugc.toss.UGCToss;
import com.welvanex.hangtime.plugins.ugc.toss.UGCTossData;
import com.welvanex.hangtime.plugins.ugc.viewmodels.UGCTossViewModel;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.view.GlideApp;

import java.util.Locale;
import java.util.Objects;

public class UGCTossViewHolder extends TossViewHolder
{
    private static final String TAG = UGCTossViewHolder.class.getSimpleName();

    private ViewItemTossUgcBinding mDataBinding;
    private Dialog gifDialog;

    public UGCTossViewHolder(ViewItemTossUgcBinding dataBinding, UGCHangPlugin hangPlugin, int viewType)
    {
        super(dataBinding.getRoot(), hangPlugin, viewType);
        mDataBinding = dataBinding;
        mDataBinding.setViewModel(new UGCTossViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));

        gifDialog = new Dialog(Objects.requireNonNull(HangContext.getInstance().getContext()), R.style.TransparentDialogTheme);
        // The window feature must be requested before setContentView adds content. The same dialog
        // is then reused by every later bind.
        Objects.requireNonNull(gifDialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        gifDialog.setContentView(View.inflate(HangContext.getInstance().getContext(), R.layout.dialog_image, null));
    }

    @Override
    public View getView()
    {
        return mDataBinding.getRoot();
    }

    @Override
    public void bind(Toss toss)
    {
        mDataBinding.getViewModel().setToss(toss);

        // The holder may be rebound to another toss while the preview is open; closing it keeps
        // the old image from staying on screen.
        if(gifDialog.isShowing()) {
            gifDialog.dismiss();
        }
        float tossAreaAspectRatio = 1.0f;
        UGCToss ugcToss = (UGCToss)toss;
        UGCTossData.UGCContent tossAreaContent = ugcToss.getTossAreaContent();

        // For photo type toss and when the tossArea content is empty, load the content from jumbotron area
        if (tossAreaContent == null && ugcToss.getContentType().equals("photo"))
        {
            tossAreaContent = ugcToss.getJumbotronContent();
        }

        if (tossAreaContent != null)
        {
            tossAreaAspectRatio = (float)tossAreaContent.imageWidth / tossAreaContent.imageHeight;

            ImageView ugcPreviewDialog = gifDialog.findViewById(R.id.dialog_image);
            // Loads at bind time into the dialog's image view, so the preview is ready before the
            // first long press. The image is requested at twice the content's size and fitted
            // inside the view, so 640 by 480 content is requested at 1280 by 960.
            GlideApp
                    .with(Objects.requireNonNull(HangContext.getInstance().getContext()))
                    .load(tossAreaContent.contentUrl)
                    .override(Integer.valueOf(tossAreaContent.imageWidth)*2, Integer.valueOf(tossAreaContent.imageHeight)*2)
                    .fitCenter()
                    .into(ugcPreviewDialog);

            mDataBinding.ugcImage.setOnLongClickListener(v -> {
                gifDialog.show();
                return true;
            });

            // ACTION_UP while the preview is open closes it and consumes the event. Every other
            // event returns false, so normal press handling, including long-click detection, still
            // runs.
            mDataBinding.ugcImage.setOnTouchListener((view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP && gifDialog.isShowing()) {
                    gifDialog.dismiss();
                    return true;
                }
                return false;
            });
        }
        else
        {
            // Clearing both listeners stops a reused holder from opening the previous toss's
            // preview when this toss has no content.
            mDataBinding.ugcImage.setOnLongClickListener(null);
            mDataBinding.ugcImage.setOnTouchListener(null);
        }

        // Over ride the image ratio
        String imgRatio = String.format(Locale.US, "%1$.3f:1.0", tossAreaAspectRatio);
        AppLog.d(TAG, String.format("Resetting image ratio to %1$s", imgRatio));

        ConstraintSet cs = new ConstraintSet();
        // Here the ratio is set on ugcImage itself in the root layout; with no content it stays at
        // 1.0, a square.
        ConstraintLayout cl = (ConstraintLayout)mDataBinding.getRoot();
        cs.clone(cl);

        cs.setDimensionRatio(mDataBinding.ugcImage.getId(), imgRatio);

        cs.applyTo(cl);

        mDataBinding.executePendingBindings();
    }

    @Override
    public Toss getBoundToss()
    {
        return mDataBinding.getViewModel().getToss();
    }

    @Override
    public Toss.TossCallbacks getTossCallbackHandler()
    {
        return this;
    }

    @Override
    public void tossChanged(Toss changedToss)
    {
        AppLog.d(TAG, String.format("Toss changed: %1$s", mHangPlugin.jsonFromToss(changedToss)));
        // Verify if this toss is the one being displayed in the View Model
        if (mDataBinding.getViewModel().getToss() == changedToss)
        {
            // Comparison is by reference: only the exact toss object bound here makes the binding
            // re-read its getters.
            mDataBinding.getViewModel().notifyChange();
        }
        else
        {
            AppLog.e(TAG, String.format("Cannot update UI. UI is bound to Toss: %1$s", mHangPlugin.jsonFromToss(mDataBinding.getViewModel().getToss())));
        }
    }
}
