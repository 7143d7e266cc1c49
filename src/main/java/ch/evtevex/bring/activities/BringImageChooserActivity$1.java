/*
 * Receives the result of the chooser's image load. On success it shows the bitmap and makes the
 * crop view visible. On failure it shows an error toast and finishes with RESULT_CANCELED. In both
 * cases the dialog is dismissed through a handler on the main looper, so the dismissal runs on the
 * main thread whatever thread called back.
 */
package ch.evtevex.bring.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ch.evtevex.bring.base.views.BringToastKt;
import ch.evtevex.bring.lib.utils.BitmapHelper;

class BringImageChooserActivity$1 implements BitmapHelper.ResizeCallbackCallback {
	final BringImageChooserActivity activity;
	
	BringImageChooserActivity$1(BringImageChooserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void bitmapResized(Bitmap resizedBitmap) {
		activity.cropImageView.setImageBitmap(resizedBitmap);
		activity.cropImageView.setVisibility(View.VISIBLE);
		new Handler(Looper.getMainLooper()).post(() -> activity.dismissProgressDialog());
	}
	

	@Override
	public void failure() {
		BringToastKt.showGenericErrorToast(activity);
		final Intent resultIntent = new Intent();
		activity.setResult(Activity.RESULT_CANCELED, resultIntent);
		activity.finish();
		new Handler(Looper.getMainLooper()).post(() -> activity.dismissProgressDialog());
	}
}
