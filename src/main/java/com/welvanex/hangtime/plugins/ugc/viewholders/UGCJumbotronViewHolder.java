/*
 * Binds a UGC toss to the large jumbotron item by giving it to a UGCJumbotronViewModel and then
 * adjusting three nested ConstraintLayouts in code. The constructor sets what depends only on the
 * view type: the image container's horizontal bias and whether the author row is shown. bind sizes
 * the image container to the content's aspect ratio in the root layout and puts the meme text in
 * the top or bottom band of the image. tossChanged refreshes the bindings only while the changed
 * toss is the same object this holder shows.
 */
package com.welvanex.hangtime.plugins.ugc.viewholders;

import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welvanex.hangtime.databinding.ViewItemJumbotronUgcBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.plugins.TossViewTypes;
import com.welvanex.hangtime.plugins.ugc.UGCHangPlugin;
import com.welvanex.hangtime.plugins.ugc.toss.UGCToss;
import com.welvanex.hangtime.plugins.ugc.toss.UGCTossData;
import com.welvanex.hangtime.plugins.ugc.viewmodels.UGCJumbotronViewModel;
import com.welvanex.hangtime.util.AppLog;

public class UGCJumbotronViewHolder extends JumbotronViewHolder
{
    private static final String TAG = UGCJumbotronViewHolder.class.getSimpleName();
    private ViewItemJumbotronUgcBinding mDataBinding;

    public UGCJumbotronViewHolder(ViewItemJumbotronUgcBinding dataBinding, UGCHangPlugin hangPlugin, int jumbotronHeaderViewType)
    {
        super(dataBinding.getRoot(), hangPlugin, jumbotronHeaderViewType);
        mDataBinding = dataBinding;
        mDataBinding.setViewModel(new UGCJumbotronViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));
        ConstraintSet cs = new ConstraintSet();
        ConstraintLayout cl = mDataBinding.ugcMessageContainer;
        // Cloning copies the message container's current constraints, so only the bias changes and
        // applyTo writes the rest back unchanged.
        cs.clone(cl);
        // mViewType comes from JumbotronViewHolder. The bias is chosen once here: 0.5 centres the
        // image container between its horizontal constraints, 0.0 pushes it fully left and 1.0
        // fully right. Any other type falls back to centred.
        if (mViewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_NEW)
        {
            AppLog.d(TAG, "Resetting horizontal bias to 0.5)");
            cs.setHorizontalBias(mDataBinding.ugcImageContainer.getId(), 0.5f);
        }
        else if (mViewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_REPLY_NEW)
        {
            AppLog.d(TAG, "Resetting horizontal bias to 0.0)");
            cs.setHorizontalBias(mDataBinding.ugcImageContainer.getId(), 0.0f);
        }
        else if (mViewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_REPLY_ORIG)
        {
            AppLog.d(TAG, "Resetting horizontal bias to 1.0)");
            cs.setHorizontalBias(mDataBinding.ugcImageContainer.getId(), 1.0f);
        }
        else
        {
            // set the default to 0.5
            AppLog.d(TAG, String.format("Unexpected viewtype: %1$d, Resetting horizontal bias to 0.5)", mViewType));
            cs.setHorizontalBias(mDataBinding.ugcImageContainer.getId(), 0.5f);
        }
        cs.applyTo(cl);

        // Only the reply-original type hides the author row and shows the overlay. INVISIBLE keeps
        // the hidden views' space, so views constrained to them stay in place. GONE removes the
        // overlay from the layout in every other case.
        if (mViewType == TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_REPLY_ORIG) {
            mDataBinding.jumbotronTossBy.setVisibility(View.INVISIBLE);
            mDataBinding.authorAvatar.setVisibility(View.INVISIBLE);
            mDataBinding.authorName.setVisibility(View.INVISIBLE);
            mDataBinding.overlayTransparency.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.jumbotronTossBy.setVisibility(View.VISIBLE);
            mDataBinding.authorAvatar.setVisibility(View.VISIBLE);
            mDataBinding.authorName.setVisibility(View.VISIBLE);
            mDataBinding.overlayTransparency.setVisibility(View.GONE);
        }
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
        UGCToss ugcToss = (UGCToss)toss;

        float jumboTronAspectRatio;
        UGCTossData.UGCContent jumbotronContent = ugcToss.getJumbotronContent();

        // If there is no separate image for the jumbotron, use the image in the toss area
        if (jumbotronContent == null && ugcToss.getContentType().equals("photo"))
        {
            // The fallback applies only to photo tosses; for other content types a missing
            // jumbotron content leaves the ratio at 1.0.
            jumbotronContent = ugcToss.getTossAreaContent();
        }

        if (jumbotronContent != null)
        {
            // The cast to float stops the division from truncating. A 1280 by 720 image gives
            // 1.7777, so the ratio string becomes "1.778:1.0".
            jumboTronAspectRatio = (float)jumbotronContent.imageWidth / jumbotronContent.imageHeight;
        }
        else
        {
            jumboTronAspectRatio = 1.0f;
        }

        // Over ride the image ratio
        String imgRatio = String.format(java.util.Locale.US, "%1$.3f:1.0", jumboTronAspectRatio);
        // Locale.US keeps a dot as the decimal separator, which the ratio string needs in any
        // device locale.
        AppLog.d(TAG, String.format("Resetting image ratio to %1$s", imgRatio));

        ConstraintSet cs = new ConstraintSet();
        // Unlike the constructor, this edits the root layout, which holds the image container's
        // own constraints.
        ConstraintLayout cl = (ConstraintLayout)mDataBinding.getRoot();
        cs.clone(cl);

        cs.setDimensionRatio(mDataBinding.ugcImageContainer.getId(), imgRatio);

        cs.applyTo(cl);

        // Any value other than "top" puts the meme in the bottom band. Placement is set again on
        // every bind, so it never carries over from the toss this holder showed before.
        if (ugcToss.getMemeLocation().equals("top"))
        {
            moveMemeToTop();
        }
        else
        {
            moveMemeToBottom();
        }

        // Pushes the view model's new values to the views now rather than on the next frame.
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
            // Comparison is by reference, so an equal but distinct toss object counts as a
            // different toss. notifyChange makes the binding re-read every bindable getter.
            mDataBinding.getViewModel().notifyChange();
        }
        else
        {
            AppLog.e(TAG, String.format("Cannot update UI. UI is bound to Toss: %1$s", mHangPlugin.jsonFromToss(mDataBinding.getViewModel().getToss())));
        }
    }

    /**
     * Confines the meme text to the top quarter of the image: its top follows the image's top and
     * its bottom follows the 25% guideline.
     */
    private void moveMemeToTop()
    {
        AppLog.d(TAG, "Moved meme on top");
        // Disconnect Meme top from associated items
        // Meme Text: Top -> Top of Media Preview
        // Meme Text: Bottom -> Bottom of 25% guide-line
        ConstraintSet cs = new ConstraintSet();
        ConstraintLayout cl = mDataBinding.ugcImageContainer;
        cs.clone(cl);

        // Clear associated connections first
        cs.clear(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM);
        // Both vertical anchors are cleared before reconnecting, so no link from the previous
        // placement can pull the text toward the other band.
        cs.clear(mDataBinding.memeText.getId(), ConstraintSet.TOP);
        // re-establish connections
        cs.connect(mDataBinding.memeText.getId(), ConstraintSet.TOP, mDataBinding.ugcImage.getId(), ConstraintSet.TOP);
        cs.connect(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM, mDataBinding.memeTextGuide25pct.getId(), ConstraintSet.BOTTOM);

        cs.applyTo(cl);

        mDataBinding.memeText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        AppLog.d(TAG, "Moved meme on top completed");
    }

    /**
     * Mirror of moveMemeToTop for the bottom quarter: the top goes to the 75% guideline, the
     * bottom to the image's bottom, and the text gravity is set to the bottom.
     */
    private void moveMemeToBottom()
    {
        AppLog.d(TAG, "Moved meme at bottom");
        // Disconnect Meme bottom from associated items and re-establish as below
        // Meme Text: Top -> Top of 75% guide-line
        // Meme Text: Bottom -> Bottom of Media Preview
        ConstraintSet cs = new ConstraintSet();
        ConstraintLayout cl = mDataBinding.ugcImageContainer;
        cs.clone(cl);

        // Clear associated connections first
        cs.clear(mDataBinding.memeText.getId(), ConstraintSet.TOP);
        cs.clear(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM);
        // Re-establish connections
        cs.connect(mDataBinding.memeText.getId(), ConstraintSet.TOP, mDataBinding.memeTextGuide75pct.getId(), ConstraintSet.TOP);
        cs.connect(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM, mDataBinding.ugcImage.getId(), ConstraintSet.BOTTOM);

        cs.applyTo(cl);

        mDataBinding.memeText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }
}
