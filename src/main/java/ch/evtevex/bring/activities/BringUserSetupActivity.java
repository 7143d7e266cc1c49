/*
 * Shows a form for the current user's name, email and profile picture, filled in from the user
 * manager when created. Request code 1 crops the image already at captureUri. Request code 2 takes
 * the picked image's URI from the returned intent and crops it. Request code 3 decodes
 * BringCropActivity's output file, scales it to the large profile size and shows it. saveProfile
 * checks email and name, uses a dummy bitmap when no picture exists, encodes the picture and sends
 * the update through the user service with a ProfileUpdateCallback. The two image URIs and the
 * typed text survive recreation through the saved-state bundle.
 */
package ch.evtevex.bring.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.callbacks.ProfileUpdateCallback;
import ch.evtevex.bring.helpers.AnalyticsTracker;
import ch.evtevex.bring.helpers.BringUserSession;
import ch.evtevex.bring.helpers.BringUtils;
import ch.evtevex.bring.model.BringFeature;
import ch.evtevex.bring.model.BringFeature.BringFeatureType;
import ch.evtevex.bring.model.BringUser;
import ch.evtevex.bring.views.BringBitmapScaler;
import ch.evtevex.bring.views.BringImageEncoder;
import ch.evtevex.bring.views.BringProfilePictureSize;
import ch.evtevex.bring.widgets.BringProfilePictureView;
import ch.evtevex.bring.widgets.LoadingIndicator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.format.DateTimeFormat;

/**
 * Provides a form to alter basic user information, like name, email address and profile picture. Used both for the
 * initial setup and to let the user modify his account information.
 */
public class BringUserSetupActivity extends BringBaseActivity {
	
	/**
	 * Log tag, taken from the simple class name.
	 */
	final String TAG = BringUserSetupActivity.class.getSimpleName();
	
	private EditText nameInput;
	private EditText emailInput;
	
	private BringProfilePictureView profilePictureView;
	/**
	 * When true, the title view is shown and a back press outside modal mode is ignored.
	 */
	private boolean initialSetup;
	
	private boolean modalMode;
	/**
	 * Picture cropped and scaled in this session; stays null until a crop result is decoded.
	 */
	private Bitmap userPicture;
	
	/**
	 * Package-private, so other classes in this package can set the source image before a picture
	 * request. captureUri is what the crop activity reads; captureFile, when set, is removed by
	 * deleteTempFiles.
	 */
	File captureFile;
	Uri captureUri;
	
	/**
	 * Target of the crop, created fresh by startCropping.
	 */
	private Uri croppedUri;
	private File croppedFile;
	private BringUser user;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_bring_user_setup);
		
		initialSetup = getIntent().getBooleanExtra("initialSetup", false);
		modalMode = getIntent().getBooleanExtra("modalMode", false);
		
		// These two calls are made only when the user manager reports the profile as complete.
		if (!getServices().getUserManager().isProfileIncomplete()) {
			g().b(true);
			g().a(true);
		}
		
		emailInput = (EditText) findViewById(R.id.userSetupEmailInput);
		nameInput = (EditText) findViewById(R.id.userSetupNameInput);
		
		applyTypeface(R.id.userSetupTitle, R.id.userSetupEmailInput, R.id.userSetupNameInput, R.id.userSetupSaveButton,
				R.id.bringPlusTitle, R.id.bringPlusUntil, R.id.bringPlusExpiry);
		
		profilePictureView = (BringProfilePictureView) findViewById(R.id.userSetupProfilePicture);
		profilePictureView.setProfilePictureDimension(BringProfilePictureSize.LARGE);
		
		findViewById(R.id.userSetupProfilePictureContainer).setOnClickListener(new ProfilePictureClickListener(this));
		((Button) findViewById(R.id.userSetupSaveButton)).setOnClickListener(new SaveProfileClickListener(this));
		
		findViewById(R.id.userSetupTitle).setVisibility(initialSetup ? View.VISIBLE : View.GONE);
		
		// Runs after the inputs and picture view are bound, since it writes into them.
		populateViews();
	}
	
	/**
	 * Keeps only the typed text and the two URIs; the File fields and userPicture are not stored,
	 * so a recreated activity starts with them null.
	 */
	private void saveState(Bundle outState) {
		Log.i(TAG, "saving activity state");
		
		outState.putString("STATE_USERNAME", nameInput.getText().toString());
		outState.putString("STATE_EMAIL", emailInput.getText().toString());
		
		outState.putParcelable("STATE_CAPTURE_URI", captureUri);
		outState.putParcelable("STATE_CROPPED_URI", croppedUri);
	}
	
	/**
	 * Called from onRestoreInstanceState, which runs after onCreate, so the restored text
	 * overwrites what populateViews filled in.
	 */
	private void restoreState(Bundle savedInstanceState) {
		Log.i(TAG, "restoring activity state");
		
		nameInput.setText(savedInstanceState.getString("STATE_USERNAME"));
		emailInput.setText(savedInstanceState.getString("STATE_EMAIL"));
		
		captureUri = savedInstanceState.getParcelable("STATE_CAPTURE_URI");
		croppedUri = savedInstanceState.getParcelable("STATE_CROPPED_URI");
	}
	
	private void populateViews() {
		user = getServices().getUserManager().getUser();
		nameInput.setText(user.getName());
		emailInput.setText(user.getEmail());
		
		if (user.getPhoto() != null) {
			profilePictureView.setImageBitmap(user.getPhoto());
		} else {
			// default profile picture
			profilePictureView.setImageBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.profilepictureplaceholder))
					.getBitmap());
		}
		// Exactly one hint is visible: the choose hint when the user has no photo, the edit hint
		// otherwise.
		findViewById(R.id.choosePhotoHint).setVisibility(user.getPhoto() == null ? View.VISIBLE : View.GONE);
		findViewById(R.id.editPhotoHint).setVisibility(user.getPhoto() == null ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * Each URI is cleared only if its file existed and a delete was attempted.
	 */
	private void deleteTempFiles() {
		// delete captured file
		if (captureFile != null && captureFile.exists()) {
			captureFile.delete();
			captureUri = null;
		}
		// delete output file
		if (croppedFile != null && croppedFile.exists()) {
			croppedFile.delete();
			croppedUri = null;
		}
	}
	
	private void startCropping() {
		// The millisecond timestamp gives each crop its own cache file, named like
		// tmp_avatar_cropped<millis>.jpg.
		croppedFile = new File(getCacheDir(), "tmp_avatar_cropped" + String.valueOf(System.currentTimeMillis()) + ".jpg");
		croppedUri = Uri.fromFile(croppedFile);
		
		Intent intent = new Intent(this, BringCropActivity.class);
		intent.putExtra("IMAGE_CAPTURE_URI", captureUri);
		intent.putExtra("IMAGE_CROPPED_URI", croppedUri);
		
		// Request code 3 is handled by the crop branch of onActivityResult.
		startActivityForResult(intent, 3);
	}
	
	@Override
	public void onBackPressed() {
		// Modal mode always finishes; otherwise an initial setup swallows the press and a normal
		// edit uses the default back behaviour.
		if (modalMode) {
			finish();
		} else {
			if (!initialSetup) {
				super.onBackPressed();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		deleteTempFiles();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// A status above 0 shows the Plus expiry as a Joda medium date. Any other status hides the
		// title, until-label and expiry views. The check runs on every resume.
		if (getServices().getFeatureChecker().getStatus(BringFeatureType.BRING_FEATURE_PLUS) > 0) {
			BringFeature plusFeature = getServices().getFeatureStore().getFeature(BringFeatureType.BRING_FEATURE_PLUS);
			TextView expiryView = (TextView) findViewById(R.id.bringPlusExpiry);
			expiryView.setText(DateTimeFormat.mediumDate().print(plusFeature.getExpiry()));
		} else {
			findViewById(R.id.bringPlusTitle).setVisibility(View.GONE);
			findViewById(R.id.bringPlusUntil).setVisibility(View.GONE);
			findViewById(R.id.bringPlusExpiry).setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button behaves like back, so the modal and initial-setup rules apply.
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	
	/**
	 * The email is checked before the name, so when both are invalid only the email error is
	 * shown. Either failure returns before the loading indicator appears.
	 */
	final void saveProfile() throws IOException {
		BringUserSession userSession = getUserSession();
		String usernameValue = nameInput.getText().toString().trim();
		String emailValue = emailInput.getText().toString().trim();
		if (!BringUtils.isValidEmail(emailValue)) {
			BringUtils.showMessage(this, getString(R.string.ERROR_INVALID_EMAIL));
			return;
		}
		
		if (StringUtils.isBlank(usernameValue)) {
			BringUtils.showMessage(this, getString(R.string.ERROR_NO_NAME));
			return;
		}
		
		// The analytics label records whether a real or a dummy picture is being saved.
		if (user.getPhoto() != null || userPicture != null) {
			AnalyticsTracker.trackEvent("updateProfile", "UserPicture", this);
		} else {
			userPicture = ((BitmapDrawable) getResources().getDrawable(R.drawable.profilepicturedummy)).getBitmap();
			AnalyticsTracker.trackEvent("updateProfile", "DummyPicture", this);
		}
		
		LoadingIndicator.getInstance().show(this);
		
		// profile picture size in pixels
		int dimension = BringUtils.dpToPx(this, BringProfilePictureSize.LARGE.size);
		
		// Save user profile
		
		byte[] scaledBitmap = BringImageEncoder.toByteArray(userPicture, dimension, dimension);
		getServices().getUserService().updateProfile(userSession.getUserUuid(), usernameValue, emailValue, scaledBitmap,
				new ProfileUpdateCallback(this, userPicture, initialSetup, modalMode));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// A result that is not OK only removes the temp files.
		if (resultCode != RESULT_OK) {
			deleteTempFiles();
			return;
		}
		
		// 1 and 2 both lead into cropping; 3 handles the cropped result.
		switch (requestCode) {
		case 1:
			startCropping();
			break;
		case 2:
			if (data == null) {
				Log.i(TAG, "user cancelled taking picture from gallery");
			} else {
				// The picked image's URI replaces captureUri as the crop source.
				captureUri = data.getData();
				startCropping();
			}
			break;
		case 3:
			
			InputStream inputStream = null;
			try {
				// A missing crop file ends in the FileNotFoundException branch below, which only
				// logs.
				inputStream = getContentResolver().openInputStream(croppedUri);
				
				final Bitmap croppedBitmap = BitmapFactory.decodeStream(inputStream);
				
				// The temp files are removed as soon as the bitmap is decoded into memory.
				deleteTempFiles();
				
				Log.d(TAG, "got cropped width: " + croppedBitmap.getWidth() + " height: " + croppedBitmap.getHeight());
				
				int scaledDimension = BringUtils.dpToPx(this, BringProfilePictureSize.LARGE.size);
				// Scales to a square of the large profile size in pixels, the same size
				// saveProfile encodes.
				userPicture = BringBitmapScaler.scale(croppedBitmap, scaledDimension, scaledDimension);
				
				Log.d(TAG, "userProfilePicture width: " + userPicture.getWidth() + " height: " + userPicture.getHeight());
				
				profilePictureView.setImageBitmap(userPicture);
				
			} catch (FileNotFoundException e) {
				Log.i(TAG, "could not find picture taken from the camera or gallery (maybe user cancelled) " + captureUri);
			} finally {
				// closeQuietly also accepts the null stream left when opening failed.
				IOUtils.closeQuietly(inputStream);
			}
			
			break;
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		restoreState(savedInstanceState);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveState(outState);
	}
}
