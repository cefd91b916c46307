/*
 * Plays a three-stage emote effect inside a parent ViewGroup. A new image view grows in and slides
 * to the parent's center, then pulses and swells, and is then replaced by a burst of 50 to 99
 * copies of the same drawable that fly outward and fade. Each stage is chained to the next with
 * Handler.postDelayed, so the calls must come from a thread with a Looper, such as the main
 * thread. Before a delayed stage runs, it uses layoutContains to check that the emote view is
 * still a direct child of the layout, so clearing the layout stops the chain. Every view added is
 * removed again by its own delayed callback.
 */
package com.welvanex.hangtime.view;

import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.hdodenhof.circleimageview.CircleImageView;

class EmoteAnimExplode {

	/**
	 * Entry point: width and height are the emote size in pixels, and round picks a
	 * CircleImageView over a plain ImageView for the emote and every particle. Nothing happens
	 * when layout is null.
	 */
	static void animate(final ViewGroup layout, final Drawable emoteImage, final int width, final int height, final boolean round) {
		if (layout == null) {
			return;
		}

		//check to see if we should use a round-corner or rectangle view.
		final ImageView imageView;
		if (round) {
			imageView = new CircleImageView(layout.getContext());
		}
		else {
			imageView = new ImageView(layout.getContext());
		}

		FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(width, height);
		// Left and top margins of one width and one height put the emote's center at 1.5 × width,
		// 1.5 × height from the parent's corner, which the translation below relies on.
		layoutParam.setMargins(width, height, 0, 0);
		imageView.setLayoutParams(layoutParam); //causes layout update

		imageView.setImageDrawable(emoteImage);
		layout.addView(imageView);

		final int duration = 1000;

		//step 1: scale up and move to center.
		AnimationSet animSet = new AnimationSet(true);

		// Grows from nothing to full size about its own center over the first 200 ms, while the
		// move runs for the whole second.
		ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(200);
		scale.setInterpolator(new AccelerateInterpolator());
		scale.setFillAfter(true);

		animSet.addAnimation(scale);

		//move to center
		double centerX = (layout.getWidth()/2) - (width * 1.5);
		// Offsets move the emote's center from its start to the parent's center. With a 1000 px
		// wide parent and a 100 px emote, it starts centered at 150 and moves by 500 − 150 = 350
		// px. The parent size is halved with integer division before the subtraction.
		double centerY = (layout.getHeight()/2) - (height * 1.5);
		TranslateAnimation transX = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF,
				0f,
				Animation.ABSOLUTE,
				(float)centerX,
				Animation.RELATIVE_TO_SELF,
				0f,
				Animation.ABSOLUTE,
				(float)centerY);

		transX.setDuration(duration);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Path path = new Path();
			path.lineTo(0.25f, 0.65f);
			path.moveTo(0.25f, 0.60f);
			path.lineTo(1f, 1f);

			Interpolator customInterpolator = new PathInterpolator(0.40f, 0f, 1.0f, 1.0f);
			transX.setInterpolator(customInterpolator);
		}

		transX.setFillAfter(true);
		animSet.addAnimation(transX);

		imageView.startAnimation(animSet);

		//now add a delayed call to step2
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Step 2 starts once step 1's second has elapsed, and only if the emote is still
				// attached, so a layout emptied in between gets no further stages.
				if (layoutContains(layout, imageView)) {
					step2shakeAndDisrupt(layout, imageView, emoteImage, width, height, round);
				}
			}
		}, duration);
	}

	private static void step2shakeAndDisrupt(
			final ViewGroup layout,
			final View imageView,
			final Drawable emoteImage,
			final int width,
			final int height,
			final boolean round) {
		if (layout == null) {
			return;
		}

		if (imageView == null) {
			return;
		}

		FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) imageView.getLayoutParams();
		// Starting a new animation replaces step 1's and drops its filled-after translation, so
		// the margins must now put the emote's center at the parent's center directly: a 1000 px
		// parent and a 100 px emote give a left margin of 450. The cast expects the layout to have
		// kept the FrameLayout params set in animate.
		layoutParam.setMargins((layout.getWidth()/2) - (width/2), (layout.getHeight()/2) - (height/2), 0, 0);
		imageView.setLayoutParams(layoutParam); //causes layout update

		AnimationSet anim = new AnimationSet(true);
		int period = 300;

		//emote scale-up
		anim.setInterpolator(new AccelerateInterpolator());

		// The three scales in this set multiply together: 3.5× by 300 ms, halved to 1.75× by 700
		// ms, then six times larger, about 10.5×, at 2700 ms.
		ScaleAnimation scale = new ScaleAnimation(1.0f, 3.5f, 1.0f, 3.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(period);

		scale.setInterpolator(new AccelerateDecelerateInterpolator());
		scale.setFillAfter(true);
		anim.addAnimation(scale);

		//emote scale-down
		scale = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setStartOffset(period);
		scale.setDuration(400);

		scale.setInterpolator(new AccelerateDecelerateInterpolator());
		scale.setFillAfter(true);
		anim.addAnimation(scale);

		//emote scale-up for explosion
		int step2duration = 2000;
		scale = new ScaleAnimation(1.0f, 6.0f, 1.0f, 6.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setStartOffset(700);
		scale.setDuration(step2duration);

		scale.setInterpolator(new AccelerateDecelerateInterpolator());
		scale.setFillAfter(true);
		anim.addAnimation(scale);

		imageView.startAnimation(anim);

		//step3 - explode
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Particles appear at 2600 ms while the emote is still swelling, and the emote
				// itself is removed 100 ms later, at 2700, just as its last scale ends.
				if (layoutContains(layout, imageView)) {
					step3explodeAndMove(layout, emoteImage, width, height, round);
				}
			}
		}, 2600);

		//remove the emote view
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				imageView.clearAnimation();
				layout.removeView(imageView);
			}
		}, 2700);
	}

	private static void step3explodeAndMove(final ViewGroup layout, final Drawable emoteImage, final int width, final int height, final boolean round) {
		if (layout == null) {
			return;
		}

		int minNumParticles = 50;
		int maxNumParticles = minNumParticles + 50;
		// Math.random() is below 1, so the count runs from 50 to 99.
		int numParticles = (int)((Math.random() * (maxNumParticles - minNumParticles)) + minNumParticles);

		for (int i = 0; i < numParticles; ++i) {
			// generate the view
			final ImageView particleView;
			if (round) {
				particleView = new CircleImageView(layout.getContext());
			}
			else {
				particleView = new ImageView(layout.getContext());
			}

			FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(width, height);
			layoutParam.setMargins((layout.getWidth()/2) - (width/2), (layout.getHeight()/2) - (height/2), 0, 0);

			// Each particle starts at the emote's size and centered position, shrunk or grown by a
			// random factor below 1.25.
			float particleSize = (float) (Math.random() * 1.25);
			particleView.setScaleX(particleSize);
			particleView.setScaleY(particleSize);

			particleView.setLayoutParams(layoutParam);

			particleView.setImageDrawable(emoteImage);
			layout.addView(particleView);

			int duration = 600;

			AnimationSet move = new AnimationSet(true);

			// random throw
			float moveX = (float) ((Math.random() * 2) - 1);
			float moveY = (float) ((Math.random() * 2) - 1);
			// Both end offsets are fractions of the parent size in [-1, 1), so a particle can fly
			// up to one full parent width or height in any direction. OvershootInterpolator
			// carries it briefly past the target before it settles.
			TranslateAnimation transX = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF,
					0f,
					Animation.RELATIVE_TO_PARENT,
					moveX,
					Animation.RELATIVE_TO_SELF,
					0f,
					Animation.RELATIVE_TO_PARENT,
					moveY);

			transX.setDuration(duration);
			transX.setFillAfter(true);

			transX.setInterpolator(new OvershootInterpolator());

			move.addAnimation(transX);

			// fade out animation
			AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
			// The fade covers the second half of the 600 ms throw. Hiding the view when the fade
			// ends keeps it invisible until the removal posted below clears its animation.
			fadeOut.setStartOffset(300);
			fadeOut.setDuration(300);
			fadeOut.setInterpolator(new AccelerateInterpolator());
			fadeOut.setFillAfter(true);
			fadeOut.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					particleView.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			move.addAnimation(fadeOut);

			// start the move and the fade out animation
			particleView.startAnimation(move);

			//remove the particle once its animation has ended
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Removal is posted for the same 600 ms as the throw, so each particle is
					// detached as its animation ends.
					particleView.clearAnimation();
					layout.removeView(particleView);
				}
			}, duration);
		}
	}

	/**
	 * Checks only direct children, by equals, in a linear scan. A null layout or view counts as
	 * not contained.
	 */
	private static boolean layoutContains(final ViewGroup layout, final View view) {
		if ( (layout == null) || (view == null) ) return false;
		for (int i = 0; i < layout.getChildCount(); ++i) {
			if (view.equals(layout.getChildAt(i))) {
				return true;
			}
		}
		return false;
	}
}
