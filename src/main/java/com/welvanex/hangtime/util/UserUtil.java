package com.welvanex.hangtime.util;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.activity.ModalContainerActivity;
import com.welvanex.hangtime.fragment.bottom.UserBottomSheetFragment;
import com.welvanex.hangtime.fragment.bottom.UserBottomSheetFragmentGamified;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers only; the private constructor blocks instances.
 */
public class UserUtil {
	private static final String TAG = "UserUtil";

	private UserUtil () {

	}

	/**
	 * Convenience method for opening the modal user dialog
	 * @param fragment The fragment
	 * @param userId The user ID
	 */
	public static void openUserModal(final Fragment fragment, final String userId) {
		// A null host or an empty user ID opens nothing and reports nothing.
		if ( (fragment == null) || (TextUtils.isEmpty(userId))) {
			return;
		}

		// When the simplified-profile flag is set, the gamified sheet opens whatever this flag
		// says. This flag only chooses between the regular sheet and the full modal activity.
		if (FeatureUtil.getInstance().isShowUserDetailsInProfile()) {
			if (FeatureUtil.getInstance().getshowSimplifiedProfileForGamifiedApp()) {
				UserBottomSheetFragmentGamified.newInstance(userId).show(fragment.getChildFragmentManager(), UserBottomSheetFragmentGamified.TAG);
			}
			else {
				UserBottomSheetFragment.newInstance(userId).show(fragment.getChildFragmentManager(), UserBottomSheetFragment.TAG);
			}
		}
		else {
			if (FeatureUtil.getInstance().getshowSimplifiedProfileForGamifiedApp()) {
				UserBottomSheetFragmentGamified.newInstance(userId).show(fragment.getChildFragmentManager(), UserBottomSheetFragmentGamified.TAG);
			}
			else {
				fragment.startActivity(ModalContainerActivity.newUserInstance(fragment.getContext(), userId));
			}
		}
	}

	/**
	 * Convenience method for opening the modal user dialog
	 * @param activity The activity
	 * @param userId The user ID
	 */
	public static void openUserModal(final AppCompatActivity activity, final String userId) {
		if ( (activity == null) || (TextUtils.isEmpty(userId))) {
			return;
		}

		if (FeatureUtil.getInstance().isShowUserDetailsInProfile()) {
			if (FeatureUtil.getInstance().getshowSimplifiedProfileForGamifiedApp()) {
				UserBottomSheetFragmentGamified.newInstance(userId).show(activity.getSupportFragmentManager(), UserBottomSheetFragmentGamified.TAG);
			}
			else {
				UserBottomSheetFragment.newInstance(userId).show(activity.getSupportFragmentManager(), UserBottomSheetFragment.TAG);
			}
		}
		else {
			if (FeatureUtil.getInstance().getshowSimplifiedProfileForGamifiedApp()) {
				UserBottomSheetFragmentGamified.newInstance(userId).show(activity.getSupportFragmentManager(), UserBottomSheetFragmentGamified.TAG);
			}
			else {
				activity.startActivity(ModalContainerActivity.newUserInstance(activity, userId));
			}
		}
	}

	/**
	 * Defines the date relative to the current date in which, a user's token
	 * will expire.
	 *
	 * @param userId
	 * @return The expiration time in milliseconds.
	 */
	public static long getExpirationDate(@NonNull final String userId) {
		// 1000L keeps the product in long arithmetic: 180 days is 15,552,000,000 ms, which does
		// not fit in an int. The user ID does not affect the result.
		return System.currentTimeMillis() + (1000L * 60 * 60 * 24 * 180L); //180 days.

	}

	/**
	 * Returns a random color for use with HangTime avatars.
	 *
	 * @return A random color for HangTime avatars.
	 */
	@ColorInt
	public static int getRandomUserColor() {
		// Seeds the alpha byte, so after three 8-bit shifts the color is always opaque.
		int color = 0xFF;
		double rand = Math.random();

		// One draw of rand picks a dominant channel (0 red, 1 green, 2 blue) from its first
		// decimal digit. That channel gets a wider range: red up to 254, green or blue up to 199.
		// The others stay below 128. For rand 0.57: index 5 % 3 = 2 (blue). Red is 5700 % 128 =
		// 68, green is 11400 % 128 = 8, blue is 17100 % 200 = 100, giving 0xFF440864.
		int colorIdx = (int) (10 * rand) % 3;
		for (int i = 0; i < 3; i++) {
			// Shifting before adding puts each channel in its own byte, so red ends up in bits
			// 16-23.
			color = color << 8;
			if (i == colorIdx) {
				if (i == 0) {
					color += (int) (10000 * rand * (i + 1)) % 255;
				} else {
					color += (int) (10000 * rand * (i + 1)) % 200;
				}
			} else {
				color += (int) (10000 * rand * (i + 1)) % 128;
			}
		}

		return color;
	}

	/**
	 * Returns a unique color for use with HangTime avatars.  While using the
	 * default color makes sure that avatars will always have a background
	 * color, the user color makes it possible to differentiate between users.
	 *
	 * @return The color derived from the user ID.
	 */
	@ColorInt
	public static int getUserColor(final String userId) {
		// Stays 0 (fully transparent) if MD5 is unavailable. userId must be non-null, or getBytes
		// throws.
		int color = 0;

		try {
			final MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(userId.getBytes());
			final byte[] digest = md.digest();
			// The byte -1 is 0xFF, an opaque alpha. The first three digest bytes become RGB, so
			// one ID always maps to the same color.
			final byte[] promotedDigest = {-1, digest[0], digest[1], digest[2]};

			// Masking undoes byte sign extension: byte -56 becomes 200. Without it, the shifted
			// value would set every higher bit.
			final int alpha = promotedDigest[0] & 0xFF;
			final int red = promotedDigest[1] & 0xFF;
			final int green = promotedDigest[2] & 0xFF;
			final int blue = promotedDigest[3] & 0xFF;

			color = (alpha << 24) | (red << 16) | (green << 8) | blue;
			AppLog.d(TAG, String.format("getUserColor() - User ID: %1$s, Hash = %2$s, Color = %3$X", userId, digest, color));
		}
		catch (NoSuchAlgorithmException e) {
			AppLog.e(TAG, "getUserColor()", e);
		}

		return color;
	}

	/**
	 * Returns the default color for HangTime avatars.
	 *
	 * @return The default color for HangTime avatars.
	 */
	@ColorInt
	public static int getDefaultColor() {
		return 0xFF00FFAE;
	}

	/**
	 * Returns a unique tint color for use with HangTime avatars.  While using the
	 * default color makes sure that avatars will always have a background
	 * color, the user color makes it possible to differentiate between users.
	 *
	 * @return The tint color derived from the user ID.
	 */
	@ColorInt
	public static int getTintColor(final String userId) {
		// Stays 0 (fully transparent) if MD5 is unavailable.
		int color = 0;

		try {
			final MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(userId.getBytes());
			final byte[] digest = md.digest();
			final byte[] promotedDigest = {-1, digest[0], digest[1], digest[2]};

			final int alpha = promotedDigest[0] & 0xFF;
			int red = promotedDigest[1] & 0xFF;
			int green = promotedDigest[2] & 0xFF;
			int blue = promotedDigest[3] & 0xFF;

			//check to see if the color is too dark.
			red = red <= 64 ? red + 64 : red;
			green = green <= 64 ? green + 64 : green;
			blue = blue <= 64 ? blue + 64 : blue;

			// Every channel is now at least 65 and at most 255. Values 0 to 64 gain 64 (0x10
			// becomes 0x50, 64 becomes 128), while 65 and above are unchanged.
			color = (alpha << 24) | (red << 16) | (green << 8) | blue;
			AppLog.d(TAG, String.format("getUserColor() - User ID: %1$s, Hash = %2$s, Color = %3$X", userId, digest, color));
		}
		catch (NoSuchAlgorithmException e) {
			AppLog.e(TAG, "getUserColor()", e);
		}

		return color;
	}

	/**
	 * Returns a blank color for use when you want to have the user's avatar show up
	 * correctly on any themed background.
	 *
	 *
	 * @return The blank tint color for HangTime avatars.
	 */
	@ColorInt
	public static int getBlankTintColor() {
		// No alpha is given, so this parses to opaque 0xFF111111.
		return Color.parseColor("#111111");
	}
}
