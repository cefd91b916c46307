/*
 * Shows a Giphy toss in the reply jumbotron layout, sizing the GIF view to the image's aspect
 * ratio and pinning the caption to the top or bottom edge of the GIF. The constructor gives the
 * binding a GiphyJumbotronViewModel. bind records the toss in it, applies the ratio and caption
 * placement with ConstraintSet edits on the root layout, then executes pending bindings.
 * tossChanged refreshes the UI only when the changed toss is the one currently bound, since the
 * holder is recycled. The holder returns itself as the callback handler.
 */
package com.welvanex.hangtime.plugins.giphy.viewholders;

import java.util.Locale;

import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welvanex.hangtime.databinding.ViewItemJumbotronNewReplyGiphyBinding;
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
public class GiphyJumbotronViewHolderNewReply extends JumbotronViewHolder
{
	private static final String TAG = GiphyJumbotronViewHolderNewReply.class.getSimpleName();
	/**
	 * The binding's root is the ConstraintLayout rewritten by each ConstraintSet edit, and its
	 * view model holds the toss that tossChanged compares against.
	 */
	private ViewItemJumbotronNewReplyGiphyBinding mDataBinding;


	public GiphyJumbotronViewHolderNewReply(ViewItemJumbotronNewReplyGiphyBinding dataBinding, GiphyHangPlugin hangPlugin, int viewType)
	{
		super(dataBinding.getRoot(), hangPlugin, viewType);

		mDataBinding = dataBinding;
		// The orientation is captured here, once per holder, not each time a toss is bound.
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
		// Without a GIF object the view becomes square, overwriting whatever ratio a prior toss
		// left.
		float widthToHeightRatio = 1f;
		if(giphyObject != null)
		{
			GiphyApi.GIFImage gifImage = giphyObject.getBestResGIF();
			// Width divided by height, e.g. 500 by 250 gives 2.0.
			widthToHeightRatio = Float.valueOf(gifImage.imageWidth) / Float.valueOf(gifImage.imageHeight);
		}

		// Locale.US forces a dot decimal mark so the W:H string stays readable by
		// ConstraintLayout; 2.0 becomes "2.000:1.0".
		String mResultRatio = String.format(Locale.US, "%1$.3f:1.0", widthToHeightRatio);
		AppLog.d(TAG, String.format("Resetting image ratio to %1$s", mResultRatio));
		ConstraintSet mConstraintSet = new ConstraintSet();
		ConstraintLayout mConstraintLayout = (ConstraintLayout) mDataBinding.getRoot();
		// The clone starts from the layout's present constraints, so only the giphy ratio differs
		// when it is applied back.
		mConstraintSet.clone(mConstraintLayout);
		mConstraintSet.setDimensionRatio(mDataBinding.giphy.getId(), mResultRatio);
		mConstraintSet.applyTo(mConstraintLayout);

		// Any location other than the exact string "top" puts the caption at the bottom.
		if(giphyToss.getMemeLocation().equals("top"))
		{
			moveMemeToTop();
		}
		else
		{
			moveMemeToBottom();
		}

		// Flushes the view model's values into the views immediately rather than waiting for the
		// next frame.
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
			// Marks every view model property as changed so the bound views reread the toss.
			mDataBinding.getViewModel().notifyChange();
		}
		else
		{
			// The holder has since been bound to another toss, so only a log entry is written.
			AppLog.e(TAG, String.format("Cannot update UI. UI is bound to Toss: %1$s", mHangPlugin.jsonFromToss(mDataBinding.getViewModel().getToss())));
		}
	}


	@Override
	public Toss.TossCallbacks getTossCallbackHandler()
	{
		// Returning the holder routes toss callbacks to tossChanged in this class.
		return this;
	}

	private void moveMemeToTop()
	{
		AppLog.d(TAG, "Moved meme on top");

		ConstraintSet constraintSet = new ConstraintSet ();
		ConstraintLayout constraintLayout = (ConstraintLayout) mDataBinding.getRoot();
		constraintSet.clone(constraintLayout);

		// The bottom constraint must go first; keeping both edges would centre the caption between
		// them instead of pinning it to the top.
		constraintSet.clear(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM);
		constraintSet.connect(mDataBinding.memeText.getId(), ConstraintSet.TOP, mDataBinding.giphy.getId(), ConstraintSet.TOP);

		constraintSet.applyTo(constraintLayout);
		// Text gravity follows the anchor so the words hug the top of the caption view.
		mDataBinding.memeText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
	}


	private void moveMemeToBottom()
	{
		AppLog.d(TAG, "Moved meme at bottom");

		ConstraintSet constraintSet = new ConstraintSet ();
		ConstraintLayout constraintLayout = (ConstraintLayout) mDataBinding.getRoot();
		constraintSet.clone(constraintLayout);

		// The opposite of moveMemeToTop: dropping the top edge leaves the bottom connection as the
		// caption's only vertical anchor.
		constraintSet.clear(mDataBinding.memeText.getId(), ConstraintSet.TOP);
		constraintSet.connect(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM, mDataBinding.giphy.getId(), ConstraintSet.BOTTOM);

		constraintSet.applyTo(constraintLayout);
		mDataBinding.memeText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
	}
}
