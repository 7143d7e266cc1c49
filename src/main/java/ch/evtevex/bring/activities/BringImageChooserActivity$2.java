/*
 * Receives the result of storing the chooser's crop. Success returns outputImage under
 * IMAGE_CROPPED_URI with RESULT_OK; failure closes the screen with RESULT_CANCELED and no extras.
 */
package ch.evtevex.bring.activities;

import android.app.Activity;
import android.content.Intent;

import ch.evtevex.bring.lib.utils.BitmapHelper;

class BringImageChooserActivity$2 implements BitmapHelper.BitmapStoredCallback {
	final BringImageChooserActivity activity;
	
	BringImageChooserActivity$2(BringImageChooserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void success() {
		activity.dismissProgressDialog();
		final Intent resultIntent = new Intent();
		resultIntent.putExtra("IMAGE_CROPPED_URI", activity.outputImage);
		activity.setResult(Activity.RESULT_OK, resultIntent);
		activity.finish();
	}

	@Override
	public void failure() {
		activity.dismissProgressDialog();
		final Intent resultIntent = new Intent();
		activity.setResult(Activity.RESULT_CANCELED, resultIntent);
		activity.finish();
	}
}
