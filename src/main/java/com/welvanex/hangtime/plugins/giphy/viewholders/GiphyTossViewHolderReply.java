/*
 * Shows a Giphy toss in a reply toss item, giving the GIF view the image's aspect ratio and
 * offering an enlarged view of the GIF in a dialog while the user keeps pressing. One dialog is
 * built in the constructor and reused by every bind, which reloads the dialog's image and installs
 * fresh listeners for the bound toss. A long press opens the dialog; a finger lift or button
 * release closes it. tossChanged updates the UI only when the changed toss is the one bound, as
 * the holder is recycled for other tosses.
 */
package com.welvanex.hangtime.plugins.giphy.viewholders;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemGiphyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.plugins.giphy.GiphyHangPlugin;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyToss;
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyTossViewModel;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.view.GlideApp;

import java.util.Locale;
import java.util.Objects;

public class GiphyTossViewHolderReply extends TossViewHolder
{
	private static final String TAG = GiphyTossViewHolderReply.class.getSimpleName();
	private ViewItemGiphyBinding mDataBinding;
	/**
	 * One dialog per holder, shared by every toss bound to it; its dialog_image layout provides
	 * the ImageView for the enlarged GIF.
	 */
	private Dialog gifDialog;


	public GiphyTossViewHolderReply(ViewItemGiphyBinding dataBinding, GiphyHangPlugin hangPlugin, int viewType)
	{
		super(dataBinding.getRoot(), hangPlugin, viewType);

		mDataBinding = dataBinding;
		mDataBinding.setViewModel(new GiphyTossViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));

		gifDialog = new Dialog(Objects.requireNonNull(HangContext.getInstance().getContext()), R.style.TransparentDialogTheme);
		// Android only accepts the no-title feature request before content is set, so this must
		// precede setContentView.
		Objects.requireNonNull(gifDialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
		gifDialog.setContentView(View.inflate(HangContext.getInstance().getContext(), R.layout.dialog_image, null));
	}


	@Override
	public View getView()
	{
		return mDataBinding.getRoot();
	}


	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void bind(Toss toss)
	{
		// Tell the view model which toss we're changing.
		mDataBinding.getViewModel().setToss(toss);

		// remove previously opened image if necessary.
		if(gifDialog.isShowing())
		{
			gifDialog.dismiss();
		}

		GiphyToss giphyToss = (GiphyToss) toss;
		GiphyApi.GIFObject giphyObject = giphyToss.getGIFObject();
		float widthToHeightRatio = 1f;
		if(giphyObject != null)
		{
			GiphyApi.GIFImage gifImage= giphyObject.getBestResGIF();
			// Width over height: 400 by 200 gives 2.0.
			widthToHeightRatio = Float.valueOf(gifImage.imageWidth) / Float.valueOf(gifImage.imageHeight);

			ImageView imageView = gifDialog.findViewById(R.id.dialog_image);
			// Requests the GIF at double its listed size, e.g. 400 by 200 becomes 800 by 400,
			// scaled with fitCenter into the dialog image.
			GlideApp.with(Objects.requireNonNull(HangContext.getInstance().getContext())).load(giphyObject.getBestResGIF().imageUrl).override(Integer.valueOf(gifImage.imageWidth)*2, Integer.valueOf(gifImage.imageHeight)*2).fitCenter().into(imageView);

			// The long press is consumed by returning true, so no click fires after it.
			mDataBinding.giphy.setOnLongClickListener(v -> {
				gifDialog.show();

			    return true;
			});

			// A finger lift or a button release closes an open dialog and consumes that event;
			// everything else returns false, so the view can still detect the long press that
			// opens the dialog.
			mDataBinding.giphy.setOnTouchListener((editV, event) -> {
				// when no more touching dismiss
			    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE)
                {
                    if(gifDialog.isShowing())
                    {
                        gifDialog.dismiss();
                        return true;
                    }
			    }

			    return false;
			});
		}
		else
		{
			// A toss without a GIF object drops the listeners an earlier toss installed, leaving
			// nothing to open.
			mDataBinding.giphy.setOnLongClickListener(null);
			mDataBinding.giphy.setOnTouchListener(null);
		}

		// Locale.US fixes the decimal mark as a dot, so 2.0 is written "2.000:1.0", which
		// setDimensionRatio can read.
		String mResultRatio = String.format(Locale.US, "%1$.3f:1.0", widthToHeightRatio);
		AppLog.d(TAG, String.format("Resetting image ratio to %1$s", mResultRatio));
		ConstraintSet mConstraintSet = new ConstraintSet();
		ConstraintLayout mConstraintLayout = (ConstraintLayout) mDataBinding.getRoot();
		// The clone carries the layout's current constraints, so only the giphy ratio changes on
		// applyTo.
		mConstraintSet.clone(mConstraintLayout);
		mConstraintSet.setDimensionRatio(mDataBinding.giphy.getId(), mResultRatio);
		mConstraintSet.applyTo(mConstraintLayout);

		// Applies the view model's values to the views right away instead of waiting for the next
		// frame.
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
			// Marks all view model properties changed, so the binding redraws this item from the
			// toss.
			mDataBinding.getViewModel().notifyChange();
		}
		else
		{
			// The holder has since been rebound to another toss, so the UI is untouched and an
			// error is logged.
			AppLog.e(TAG, String.format("Cannot update UI. UI is bound to Toss: %1$s", mHangPlugin.jsonFromToss(mDataBinding.getViewModel().getToss())));
		}

	}


	@Override
	public Toss.TossCallbacks getTossCallbackHandler()
	{
		// Toss callbacks for this item are handled by the holder itself, through tossChanged.
		return this;
	}
}
