/*
 * Takes a picture from an external camera (mode 1) or picks one from the gallery (mode 2), then
 * shows it in a crop view with a fixed ratio. onResume starts the source only while no image has
 * been received. onActivityResult records the source and loads the image through initCropView, and
 * the callback in $1 shows it. OK stores the crop uncompressed at outputImage, and $2 reports the
 * result. The received uri and the source survive recreation through the saved instance state.
 */
package ch.evtevex.bring.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.base.views.BringToastKt;
import ch.evtevex.bring.helpers.BringFileProvider;
import ch.evtevex.bring.lib.utils.BitmapHelper;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

public class BringImageChooserActivity extends BringBaseActivity {
	
	/**
	 * Package-private so the load callback in $1 can show the bitmap and change its visibility.
	 */
	CropImageView cropImageView;
	private File mImageCaptureFile; 
	private Uri mImageCaptureUri;
	/**
	 * Set by the extra injector, together with outputImage and the two aspect values; outputImage
	 * is also read by $2 to build the result.
	 */
	int mode;
	Uri outputImage;
	/**
	 * The defaults give a 4:3 ratio; onCreate reads whatever values the fields hold at that point.
	 */
	int cropAspectX = 4;
	int cropAspectY = 3;
	
	@Inject
	BringFileProvider bringFileProvider;
	
	/**
	 * -1 means no image received yet, 1 means a camera image and 2 a gallery image; onCreate saves
	 * and restores it so the source is not launched again.
	 */
	private int intentImageSource = -1;

	@Override
	protected void onResume() {
		super.onResume();
		// Once finish has been called, for example after a cancelled result, the camera or gallery
		// must not be started again.
		if (isFinishing()) {
			return;
		}
		/* only launch the camera or gallery as long as no image has been received yet */
		if (intentImageSource == -1) {
			// A mode other than 1 or 2 launches nothing, and the screen stays on the empty crop
			// view.
			switch (mode) {
				case 1: {
					/* external camera */
					startExternalCamera();
					
					break;
				}
				case 2: {
					/* choosePicture */
					chooseImageFromGallery();
					
					break;
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			// Restored here as well as in onRestoreInstanceState, because the check below needs
			// the uri during onCreate, which runs before onRestoreInstanceState.
			this.mImageCaptureUri = savedInstanceState.getParcelable("IMAGE_CAPTURE_URI");
			this.intentImageSource = savedInstanceState.getInt("INTENT_IMAGE_SOURCE", -1);
		}
		
		dismissProgressDialog();

		/* contentview w/ imageview & crop view */
		setContentView(R.layout.activity_bring_crop_image);

		/* init views */
		cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		final Button okButton = (Button) findViewById(R.id.okButton);

		/* crop settings */
		cropImageView.setAspectRatio(cropAspectX, cropAspectY);
		cropImageView.setFixedAspectRatio(true);
		cropImageView.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
		
		/* setListeners */
		setupButtonListeners(okButton);

		/* reload the image that was already received before recreation */
		if (intentImageSource != -1 && mImageCaptureUri != null) {
			initCropView(mImageCaptureUri);
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		dismissProgressDialog();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("IMAGE_CAPTURE_URI", mImageCaptureUri);
		outState.putInt("INTENT_IMAGE_SOURCE", intentImageSource);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result other than OK, from either source, deletes the camera temp file if one exists
		// and closes the screen as cancelled.
		if (resultCode != Activity.RESULT_OK) {
			cleanupFiles();
			finish();
			setResult(Activity.RESULT_CANCELED);
			return;
		}

		switch (requestCode) {
			case 1: {
				intentImageSource = 1;
				// The camera app is done writing, so the write grant made at launch is revoked
				// before the written file is loaded.
				bringFileProvider.revokePremissions(mImageCaptureUri);
				initCropView(mImageCaptureUri);
				break;
			}
			
			case 2: {
				// A null result leaves intentImageSource at -1, so the next onResume opens the
				// gallery again.
				if (data == null) {
					/* no image picked */
					Timber.i("user cancelled taking picture from gallery");
					return;
				} else {
					intentImageSource = 2;
					// The gallery returns its own content uri. No temp file is involved, so
					// cleanupFiles has nothing to delete for this source.
					mImageCaptureUri = data.getData();
					
					initCropView(mImageCaptureUri);
					break;
				}
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		this.mImageCaptureUri = savedInstanceState.getParcelable("IMAGE_CAPTURE_URI");
	}
	
	private void startExternalCamera() {

		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			
			/* create output uri and save it to class variable */
			mImageCaptureFile = bringFileProvider.getImageChooserTempFile();
			FileUtils.forceMkdir(mImageCaptureFile.getParentFile());
		
			// Grants the camera intent write access to the file's provider uri, and that uri is
			// stored for onActivityResult.
			mImageCaptureUri = bringFileProvider.getFileProviderUriAndGrantWriteAccess(intent, mImageCaptureFile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

			try {
				intent.putExtra("return-data", false);
				this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

				startActivityForResult(intent, 1);
				this.overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in, ch.evtevex.bring.base.R.anim.anim_out);
			} catch(ActivityNotFoundException e) {
				Timber.d("no activity found for intent %s", MediaStore.ACTION_IMAGE_CAPTURE);
				BringToastKt.showErrorToast(this, "no camera app installed");
			}
		} catch (Exception e) {
			BringToastKt.showErrorToast(this, getString(ch.evtevex.bring.ui.R.string.ERROR));
		}
	}
	
	private void chooseImageFromGallery() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.putExtra("return-data", true);
		intent.setAction(Intent.ACTION_GET_CONTENT);
		
		// When no app can handle the pick, nothing is started and no feedback is given.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivityForResult(Intent.createChooser(intent, "Complete action using"), 2);
			this.overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in, ch.evtevex.bring.base.R.anim.anim_out);
		}
	}

	private void initCropView(final Uri cropOrigin) {
		// Kept hidden until the load callback sets the bitmap and makes the view visible again.
		cropImageView.setVisibility(View.INVISIBLE);
		showProgressDialog();
		// Images from both sources are scaled to a width of 1080 before cropping.
		BitmapHelper.loadAndResizeBitmapToWidth(this, cropOrigin, 1080, new BringImageChooserActivity$1(this));
	}
	
	private void setupButtonListeners(final Button okButton) {
		
		okButton.setOnClickListener(v -> {
            showProgressDialog();
            // The cropped bitmap is written uncompressed to the caller's outputImage; $2 then
            // finishes the activity.
            BitmapHelper.storeBitmapUncompressed(cropImageView.getCroppedImage(), outputImage, new BringImageChooserActivity$2(this));
        });

	}

	private void cleanupFiles() {
		// Only the camera path sets mImageCaptureFile, so this deletes the camera temp file and
		// nothing from the gallery.
		if (mImageCaptureFile != null && mImageCaptureFile.exists()) {
			FileUtils.deleteQuietly(mImageCaptureFile);
			mImageCaptureUri = null;
		}
	}
	
	@Override
	protected String getScreenTrackingName() {
		return "/ListItemDetailCropView";
	}

}
