/*
 * Shows a Giphy toss in the reply jumbotron layout bound by ViewItemJumbotronReplyGiphyBinding,
 * giving the GIF view the image's width-to-height ratio and placing the caption at its top or
 * bottom. The constructor installs a GiphyJumbotronViewModel, and bind stores the toss there
 * before rewriting the root ConstraintLayout and flushing pending bindings. Because the holder is
 * recycled, tossChanged acts only when the changed toss matches the one the view model holds. The
 * holder serves as its own toss callback handler.
 */
package com.welvanex.hangtime.plugins.giphy.viewholders;

import android.view.Gravity;
import android.view.View;

import java.util.Locale;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welvanex.hangtime.databinding.ViewItemJumbotronReplyGiphyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.plugins.giphy.GiphyHangPlugin;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyToss;
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel;
import com.welvanex.hangtime.util.AppLog;

/**
 * Jumbotron ViewHolder for GiphyToss's
 *
 */
public class GiphyJumbotronViewHolderReply extends JumbotronViewHolder
{
	private static final String TAG = GiphyJumbotronViewHolderReply.class.getSimpleName();
	/**
	 * Holds the layout whose root ConstraintLayout every ConstraintSet edit targets, plus the view
	 * model that remembers the bound toss.
	 */
	private ViewItemJumbotronReplyGiphyBinding mDataBinding;


	public GiphyJumbotronViewHolderReply(ViewItemJumbotronReplyGiphyBinding dataBinding, GiphyHangPlugin hangPlugin, int viewType)
	{
		super(dataBinding.getRoot(), hangPlugin, viewType);

		mDataBinding = dataBinding;
		// Orientation is sampled once, when this holder is created.
		mDataBinding.setViewModel(new GiphyJumbotronViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));
	}


	@Override
	public View getView()
	{
		return mDataBinding.getRoot();
	}


	@Override
	public void bind(Toss toss)
	{
		// Tell the view model which toss we're changing.
		mDataBinding.getViewModel().setToss(toss);

		GiphyToss giphyToss = (GiphyToss) toss;
		GiphyApi.GIFObject giphyObject = giphyToss.getGIFObject();
		// The default makes a toss without a GIF object square and clears any ratio left by the
		// previous toss.
		float widthToHeightRatio = 1f;
		if(giphyObject != null)
		{
			GiphyApi.GIFImage gifImage = giphyObject.getBestResGIF();
			// Ratio of width to height; 300 wide and 400 high gives 0.75.
			widthToHeightRatio = Float.valueOf(gifImage.imageWidth) / Float.valueOf(gifImage.imageHeight);
		}

		// With Locale.US the decimal mark is always a dot, so 0.75 becomes "0.750:1.0" in the W:H
		// form ConstraintLayout parses.
		String mResultRatio = String.format(Locale.US, "%1$.3f:1.0", widthToHeightRatio);
		AppLog.d(TAG, String.format("Resetting image ratio to %1$s", mResultRatio));
		ConstraintSet mConstraintSet = new ConstraintSet();
		ConstraintLayout mConstraintLayout = (ConstraintLayout) mDataBinding.getRoot();
		// Cloning keeps every other constraint of the layout, so applying the set changes only the
		// giphy view's ratio.
		mConstraintSet.clone(mConstraintLayout);
		mConstraintSet.setDimensionRatio(mDataBinding.giphy.getId(), mResultRatio);
		mConstraintSet.applyTo(mConstraintLayout);

		// Only the exact string "top" lifts the caption; every other value sends it to the bottom.
		if(giphyToss.getMemeLocation().equals("top"))
		{
			moveMemeToTop();
		}
		else
		{
			moveMemeToBottom();
		}

		// Pushes the view model's values into the views at once instead of on the next frame.
		mDataBinding.executePendingBindings();
	}


	@Override
	public Toss getBoundToss()
	{
		return mDataBinding.getViewModel().getToss();
	}


	@Override
	public void tossChanged(Toss toss)
	{
		AppLog.d(TAG, String.format("Toss changed: %1$s", mHangPlugin.jsonFromToss(toss)));

		// Only change the UI bound toss. Because this class is recycled, ensure that only the bound
		// toss can update the UI.
		if(mDataBinding.getViewModel().getToss() == toss)
		{
			// Reports all view model properties as changed, so the binding redraws this item from
			// the toss.
			mDataBinding.getViewModel().notifyChange();
		}
		else
		{
			// The toss that changed is no longer shown here, so the UI stays as it is and the
			// mismatch is logged.
			AppLog.e(TAG, String.format("Cannot update UI. UI is bound to Toss: %1$s", mHangPlugin.jsonFromToss(mDataBinding.getViewModel().getToss())));
		}
	}


	@Override
	public Toss.TossCallbacks getTossCallbackHandler()
	{
		// The holder is its own callback target, so toss changes arrive in tossChanged.
		return this;
	}

	private void moveMemeToTop()
	{
		AppLog.d(TAG, "Moved meme on top");

		ConstraintSet constraintSet = new ConstraintSet ();
		ConstraintLayout constraintLayout = (ConstraintLayout) mDataBinding.getRoot();
		constraintSet.clone(constraintLayout);

		// Clearing the bottom anchor first is required; with both edges connected the caption
		// would float centred rather than sit at the top.
		constraintSet.clear(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM);
		constraintSet.connect(mDataBinding.memeText.getId(), ConstraintSet.TOP, mDataBinding.giphy.getId(), ConstraintSet.TOP);

		constraintSet.applyTo(constraintLayout);
		// Keeps the text inside the caption view aligned with its top anchor.
		mDataBinding.memeText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
	}


	private void moveMemeToBottom()
	{
		AppLog.d(TAG, "Moved meme at bottom");

		ConstraintSet constraintSet = new ConstraintSet ();
		ConstraintLayout constraintLayout = (ConstraintLayout) mDataBinding.getRoot();
		constraintSet.clone(constraintLayout);

		// Reverse of moveMemeToTop: with the top edge removed, the bottom connection alone
		// positions the caption.
		constraintSet.clear(mDataBinding.memeText.getId(), ConstraintSet.TOP);
		constraintSet.connect(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM, mDataBinding.giphy.getId(), ConstraintSet.BOTTOM);

		constraintSet.applyTo(constraintLayout);
		mDataBinding.memeText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
	}
}
