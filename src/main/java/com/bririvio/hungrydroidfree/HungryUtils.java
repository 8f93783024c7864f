package com.bririvio.hungrydroidfree;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

/**
 * Shared state and helpers of the lock screen: its overlay window, preference reads, drawable
 * sizing and the store intents.
 */
public class HungryUtils {

	/** True between MainActivity.onStart and onStop. */
	static boolean isVisible = false;
	/** Read by the screen receivers; nothing sets it. */
	static boolean disabled = false;

	/**
	 * Full-screen translucent window drawn over other apps and over the keyguard.
	 */
	static WindowManager.LayoutParams overlayParams = new WindowManager.LayoutParams(
			WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.MATCH_PARENT,
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
					? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
					: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
			WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
					| WindowManager.LayoutParams.FLAG_FULLSCREEN,
			PixelFormat.TRANSLUCENT);

	/**
	 * Reads the default shared preferences file, the one PreferenceManager gives for this context.
	 */
	static boolean getBooleanPref(String key, boolean defValue, Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
	}

	/**
	 * Gives a square result, for example 48 gives a 48 x 48 bitmap.
	 */
	static Drawable scaleDrawable(Drawable drawable, int size) {
		return resizeDrawable(drawable, size, size);
	}

	/**
	 * Draws the drawable into a new width x height bitmap.
	 */
	static Drawable resizeDrawable(Drawable drawable, int width, int height) {
		// ARGB_8888 keeps the alpha channel, so transparent parts of the icon stay transparent. A
		// width or height of 0 or less makes createBitmap throw IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// setBounds changes the passed drawable itself, so any other holder of the same instance
		// sees these bounds.
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return new BitmapDrawable(Resources.getSystem(), bitmap);
	}

	/**
	 * Gives the same flag as isVisible; the context is not read.
	 */
	static boolean isLocked(Context context) {
		return isVisible;
	}

	/**
	 * The lock screen is not brought up again while it shows, nor during a call.
	 */
	static boolean shouldSkipLock(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Both a ringing call and an off-hook call count as not idle; LockServiceTest checks both
		// cases.
		return isVisible || telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
	}

	static void showAbout(Context context) {
		Intent aboutIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:bririvio"));
		// Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or startActivity
		// throws. If no installed app handles market: URIs, ActivityNotFoundException reaches the
		// caller.
		aboutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(aboutIntent);
	}

	static void rateApp(Context context) {
		Intent rateIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName()));
		// Same reason as in showAbout: the caller may pass an application context.
		rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(rateIntent);
	}

	static void shareApp(Context context) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
				+ " https://play.google.com/store/apps/details?id=" + context.getPackageName());
		// The flag goes on the chooser, because the chooser is the intent that gets started.
		Intent chooser = Intent.createChooser(shareIntent, context.getString(R.string.app_name));
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}

}
