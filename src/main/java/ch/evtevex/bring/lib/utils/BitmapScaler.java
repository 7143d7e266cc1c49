package ch.evtevex.bring.lib.utils;

import android.graphics.Bitmap;

public class BitmapScaler {

	// scale and keep aspect ratio
	public static Bitmap scaleToFitWidth(final Bitmap b, final int width) {
		// Example: 4000x3000 to width 1000 gives factor 0.25 and 1000x750. The height is truncated
		// by the int cast.
		final float factor = width / (float) b.getWidth();
		return Bitmap.createScaledBitmap(b, width, (int) (b.getHeight() * factor), true);
	}

	// scale and keep aspect ratio, using the smaller of the two factors
	public static Bitmap scaleToFill(final Bitmap b, final int width, final int height) {
		final float factorH = height / (float) b.getHeight();
		final float factorW = width / (float) b.getWidth();
		final float factorToUse = (factorH > factorW) ? factorW : factorH;
		// Both dimensions are truncated toward zero.
		return Bitmap.createScaledBitmap(b, (int) (b.getWidth() * factorToUse), (int) (b.getHeight() * factorToUse), true);
	}

}
