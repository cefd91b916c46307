/*
 * Shows a Giphy toss in a regular toss item, sizing the GIF view to the image's aspect ratio and
 * letting the user press and hold to see the GIF enlarged in a dialog. The constructor builds one
 * dialog per holder, and bind reuses it, reloading its image and rewiring the touch listeners for
 * each toss. A long press shows the dialog and lifting the finger dismisses it. tossChanged
 * refreshes the view model only while the changed toss is still the bound one, since the holder is
 * recycled.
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

public class GiphyTossViewHolderNew extends TossViewHolder
{
	private static final String TAG = GiphyTossViewHolderNew.class.getSimpleName();
	private ViewItemGiphyBinding mDataBinding;
	/**
	 * Created once per holder and reused for every bound toss; its dialog_image layout holds the
	 * ImageView that shows the enlarged GIF.
	 */
	private Dialog gifDialog;


	public GiphyTossViewHolderNew(ViewItemGiphyBinding dataBinding, GiphyHangPlugin hangPlugin, int viewType)
	{
		super(dataBinding.getRoot(), hangPlugin, viewType);

		mDataBinding = dataBinding;
		mDataBinding.setViewModel(new GiphyTossViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));

		gifDialog = new Dialog(Objects.requireNonNull(HangContext.getInstance().getContext()), R.style.TransparentDialogTheme);
		// Android requires the no-title feature to be requested before setContentView is called.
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
			// Width over height: 480 by 270 gives 1.7777.
			widthToHeightRatio = Float.valueOf(gifImage.imageWidth) / Float.valueOf(gifImage.imageHeight);

			ImageView imageView = gifDialog.findViewById(R.id.dialog_image);
			// Loads the best-resolution GIF into the dialog at twice its listed size, so 480 by
			// 270 is requested as 960 by 540 and scaled with fitCenter.
			GlideApp.with(Objects.requireNonNull(HangContext.getInstance().getContext())).load(giphyObject.getBestResGIF().imageUrl).override(Integer.valueOf(gifImage.imageWidth)*2, Integer.valueOf(gifImage.imageHeight)*2).fitCenter().into(imageView);

			// Returning true marks the long press as handled, so no click follows it.
			mDataBinding.giphy.setOnLongClickListener(v -> {
				gifDialog.show();

			    return true;
			});

			// Returns true only when lifting the finger closes an open dialog; other events return
			// false so the view still detects the long press that opens it.
			mDataBinding.giphy.setOnTouchListener((editV, event) -> {
				// when no more touching dismiss
			    if (event.getAction() == MotionEvent.ACTION_UP)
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
			// Without a GIF object, the listeners left by an earlier toss are removed, so a long
			// press here opens nothing.
			mDataBinding.giphy.setOnLongClickListener(null);
			mDataBinding.giphy.setOnTouchListener(null);
		}

		// Locale.US keeps a dot decimal mark, so 1.7777 becomes "1.778:1.0" for setDimensionRatio.
		String mResultRatio = String.format(Locale.US, "%1$.3f:1.0", widthToHeightRatio);
		AppLog.d(TAG, String.format("Resetting image ratio to %1$s", mResultRatio));
		ConstraintSet mConstraintSet = new ConstraintSet();
		ConstraintLayout mConstraintLayout = (ConstraintLayout) mDataBinding.getRoot();
		// Cloning keeps the layout's other constraints, so applying the set changes only the giphy
		// view's ratio.
		mConstraintSet.clone(mConstraintLayout);
		mConstraintSet.setDimensionRatio(mDataBinding.giphy.getId(), mResultRatio);
		mConstraintSet.applyTo(mConstraintLayout);

		// Writes the view model's values into the views now rather than on the next frame.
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
			// Signals that every view model property changed, so the bound views reread the toss.
			mDataBinding.getViewModel().notifyChange();
		}
		else
		{
			// The holder now shows another toss, so only an error is logged.
			AppLog.e(TAG, String.format("Cannot update UI. UI is bound to Toss: %1$s", mHangPlugin.jsonFromToss(mDataBinding.getViewModel().getToss())));
		}

	}


	@Override
	public Toss.TossCallbacks getTossCallbackHandler()
	{
		// The holder handles its own toss callbacks, and tossChanged above is the one that runs.
		return this;
	}
}
