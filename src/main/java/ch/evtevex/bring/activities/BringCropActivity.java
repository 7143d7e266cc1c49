/*
 * Loads the image named by the intent's IMAGE_CAPTURE_URI extra, scaled to 768 pixels wide, into a
 * crop view locked to a square ratio, and lets the user confirm or discard the crop. OK writes the
 * cropped bitmap to the IMAGE_CROPPED_URI target and finishes with RESULT_OK. Discard, a failed
 * load or a failed store finishes with RESULT_CANCELED. A progress dialog covers the load and the
 * store. The result intents carry no extras, so the caller must already hold the target uri it
 * passed in.
 */
package ch.evtevex.bring.activities;

import ch.evtevex.bring.ui.FontUtil;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.lib.utils.BitmapHelper;
import ch.evtevex.bring.widgets.BringProgressDialog;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * crops a given image to a square aspect ratio<br />
 * the cropped image is stored at the given target uri
 */
public class BringCropActivity extends BringBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bring_crop);

		final CropImageView cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		final Button okButton = (Button) findViewById(R.id.okButton);
		final Button discardButton = (Button) findViewById(R.id.discardButton);

		final Uri uriToCrop = getIntent().getParcelableExtra("IMAGE_CAPTURE_URI");
		final Uri croppedUri = getIntent().getParcelableExtra("IMAGE_CROPPED_URI");

		// 10:10 sets a ratio, not a pixel size, so together with the fixed flag the crop rectangle
		// stays square whatever the image size.
		cropImageView.setAspectRatio(10, 10);
		cropImageView.setFixedAspectRatio(true);
		cropImageView.setGuidelines(CropImageView.Guidelines.ON_TOUCH);

		FontUtil.setBringTypefaceSans(getWindow().getDecorView(), new int[]{R.id.profilePictureCropTitle});
		setupButtonListeners(cropImageView, okButton, discardButton, croppedUri);
		initCropView(cropImageView, uriToCrop);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// If the screen is left while a load or store is still running, this closes the progress
		// dialog; the callbacks dismiss it again when they arrive.
		dismissProgressDialog();
	}

	private void initCropView(final CropImageView cropImageView, final Uri cropOrigin) {
		showProgressDialog();
		// The source is scaled to a width of 768 before display, so the cropped image is taken
		// from that scaled bitmap and not from the original.
		BitmapHelper.loadAndResizeBitmapToWidth(this, cropOrigin, 768, new BitmapHelper.ResizeCallbackCallback() {

			@Override
			public void bitmapResized(Bitmap resizedBitmap) {
				dismissProgressDialog();
				cropImageView.setImageBitmap(resizedBitmap);
			}

			@Override
			public void failure() {
				dismissProgressDialog();
				final Intent resultIntent = new Intent();
				setResult(Activity.RESULT_CANCELED, resultIntent);
				finish();
			}
		});
	}

	private void setupButtonListeners(final CropImageView cropImageView, Button okButton, Button discardButton, final Uri croppedUri) {
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BringProgressDialog.getInstance().show(BringCropActivity.this);
				// The current crop rectangle is cut out of the displayed bitmap, and that bitmap
				// is written to the caller's target uri.
				BitmapHelper.storeBitmap(cropImageView.getCroppedImage(), croppedUri, new BitmapHelper.BitmapStoredCallback() {

					@Override
					public void success() {
						dismissProgressDialog();
						final Intent resultIntent = new Intent();
						setResult(Activity.RESULT_OK, resultIntent);
						finish();
					}

					@Override
					public void failure() {
						dismissProgressDialog();
						final Intent resultIntent = new Intent();
						setResult(Activity.RESULT_CANCELED, resultIntent);
						finish();
					}
				});
			}
		});

		discardButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissProgressDialog();
				final Intent resultIntent = new Intent();
				setResult(Activity.RESULT_CANCELED, resultIntent);
				finish();
			}
		});
	}

	@Override
	protected String getScreenTrackingName() {
		return "/CropView";
	}


}
