/*
 * Shows a Giphy toss in the jumbotron layout and keeps the GIF view's shape and caption placement
 * in step with the bound toss. The constructor attaches a GiphyJumbotronViewModel that holds the
 * toss. bind stores the toss there, reshapes the layout through ConstraintSet edits, then flushes
 * pending bindings. tossChanged refreshes the view model only while the changed toss is still the
 * bound one, because the holder is reused for other tosses. The holder itself is the toss callback
 * handler.
 */
package com.welvanex.hangtime.plugins.giphy.viewholders;

import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welvanex.hangtime.databinding.ViewItemJumbotronNewGiphyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.plugins.giphy.GiphyHangPlugin;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyToss;
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel;
import com.welvanex.hangtime.util.AppLog;

import java.util.Locale;

public class GiphyJumbotronViewHolderNew extends JumbotronViewHolder
{
	private static final String TAG = GiphyJumbotronViewHolderNew.class.getSimpleName();
	/**
	 * Its root is the ConstraintLayout that every ConstraintSet edit below clones and rewrites,
	 * and it owns the view model that records the bound toss.
	 */
	private ViewItemJumbotronNewGiphyBinding mDataBinding;


	public GiphyJumbotronViewHolderNew(ViewItemJumbotronNewGiphyBinding dataBinding, GiphyHangPlugin hangPlugin, int viewType)
	{
		super(dataBinding.getRoot(), hangPlugin, viewType);

		mDataBinding = dataBinding;
		// The orientation flag is read once here, when the holder is built, not on each bind.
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
		// A toss with no GIF object falls back to a square 1:1 shape, which also replaces a ratio
		// left by a previously bound toss.
		float widthToHeightRatio = 1f;
		if(giphyObject != null)
		{
			GiphyApi.GIFImage gifImage = giphyObject.getBestResGIF();
			// Width over height: 480 wide and 270 high gives 1.7777.
			widthToHeightRatio = Float.valueOf(gifImage.imageWidth) / Float.valueOf(gifImage.imageHeight);
		}

		// Locale.US keeps a dot as the decimal mark whatever the device language, so 1.7777
		// becomes "1.778:1.0" in the W:H form that setDimensionRatio reads.
		String mResultRatio = String.format(Locale.US, "%1$.3f:1.0", widthToHeightRatio);
		AppLog.d(TAG, String.format("Resetting image ratio to %1$s", mResultRatio));
		ConstraintSet mConstraintSet = new ConstraintSet();
		ConstraintLayout mConstraintLayout = (ConstraintLayout) mDataBinding.getRoot();
		// Cloning copies the layout's current constraints, so applyTo changes only the giphy
		// view's ratio and leaves the other constraints as they were.
		mConstraintSet.clone(mConstraintLayout);
		mConstraintSet.setDimensionRatio(mDataBinding.giphy.getId(), mResultRatio);
		mConstraintSet.applyTo(mConstraintLayout);

		// Only the exact string "top" moves the caption up; any other value places it at the
		// bottom.
		if(giphyToss.getMemeLocation().equals("top"))
		{
			moveMemeToTop();
		}
		else
		{
			moveMemeToBottom();
		}

		// Applies the view model's values to the views now instead of on the next frame.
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
			// Signals that all view model properties changed, so the binding redraws this item
			// with the toss's new state.
			mDataBinding.getViewModel().notifyChange();
		}
		else
		{
			// The holder now shows another toss, so the change is logged and the UI is left alone.
			AppLog.e(TAG, String.format("Cannot update UI. UI is bound to Toss: %1$s", mHangPlugin.jsonFromToss(mDataBinding.getViewModel().getToss())));
		}

	}


	@Override
	public Toss.TossCallbacks getTossCallbackHandler()
	{
		// The holder receives its own toss callbacks, and tossChanged above is the one that runs.
		return this;
	}

	private void moveMemeToTop()
	{
		AppLog.d(TAG, "Moved meme on top");

		ConstraintSet constraintSet = new ConstraintSet ();
		ConstraintLayout constraintLayout = (ConstraintLayout) mDataBinding.getRoot();
		constraintSet.clone(constraintLayout);

		// The bottom anchor is dropped first; with both top and bottom set, the caption would sit
		// centred between them instead of pinned to the top.
		constraintSet.clear(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM);
		constraintSet.connect(mDataBinding.memeText.getId(), ConstraintSet.TOP, mDataBinding.giphy.getId(), ConstraintSet.TOP);

		constraintSet.applyTo(constraintLayout);
		// Aligns the text inside the caption view with the edge it is now anchored to.
		mDataBinding.memeText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
	}


	private void moveMemeToBottom()
	{
		AppLog.d(TAG, "Moved meme at bottom");

		ConstraintSet constraintSet = new ConstraintSet ();
		ConstraintLayout constraintLayout = (ConstraintLayout) mDataBinding.getRoot();
		constraintSet.clone(constraintLayout);

		// Mirror of moveMemeToTop: the top anchor is cleared so the bottom connection alone sets
		// the caption's position.
		constraintSet.clear(mDataBinding.memeText.getId(), ConstraintSet.TOP);
		constraintSet.connect(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM, mDataBinding.giphy.getId(), ConstraintSet.BOTTOM);

		constraintSet.applyTo(constraintLayout);
		mDataBinding.memeText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
	}
}
