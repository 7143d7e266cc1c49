/*
 * Lets the user edit a display name, an email address and a profile picture, then sends them to
 * the server through bringServerAdapter.updateUser. onCreate wires the views and fills them from
 * the locally stored user; during initial setup onStart may prefill from smartLockManager hints
 * and submit on its own once both a name and a picture are known. Pictures come from an image
 * chooser activity, opened for the camera after a permission check or for the gallery, and its
 * cropped result is decoded into userProfilePicture. updateUser validates and prepares the data on
 * a computation thread, then on the main thread either starts the server update or shows an error
 * toast.
 */
package ch.evtevex.bring.activities.login;

import ch.evtevex.bring.ui.FontUtil;
import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.Henson;
import ch.evtevex.bring.activities.actions.UpdateUserAction;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.base.helpers.UiUtil;
import ch.evtevex.bring.base.views.BringDialog;
import ch.evtevex.bring.base.views.BringProfilePictureView;
import ch.evtevex.bring.base.views.BringToastKt;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.helpers.BringFileProvider;
import ch.evtevex.bring.helpers.BringSmartLockManager;
import ch.evtevex.bring.lib.helpers.BringFeatureManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringFeature;
import ch.evtevex.bring.lib.model.BringUser;
import ch.evtevex.bring.lib.model.ProfilePictureStorage;
import ch.evtevex.bring.lib.rest.service.BringLocalFeatureStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.rest.service.BringServerAdapter;
import ch.evtevex.bring.lib.utils.BitmapHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.base.Optional;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.format.DateTimeFormat;

import permissions.dispatcher.NeedsPermission;
import timber.log.Timber;

public class BringUserSetupActivity extends BringBaseActivity
{

	/**
	 * Both flags are set from the intent extras of the same names: initialSetup shows the title,
	 * blocks back and enables the hint prefill in onStart, while modalMode makes back simply
	 * finish.
	 */
	boolean initialSetup = false;

	boolean modalMode = false;

	@Inject
	BringSmartLockManager smartLockManager;

	@Inject
	BringLocalFeatureStore localFeatureStore;

	@Inject
	BringServerAdapter bringServerAdapter;

	@Inject
	BringUserSettings bringUserSettings;

	@Inject
	BringLocalUserStore bringLocalUserStore;

	@Inject
	BringFeatureManager bringFeatureManager;

	@Inject
	BringFileProvider bringFileProvider;

	@Inject
	ProfilePictureStorage profilePictureStorage;

	@Inject
	BringCrashReporting crashReporting;

	@Inject
	BringGoogleAnalyticsTracker googleAnalyticsTracker;

	/**
	 * Locally stored user loaded by setupWidgetsWithData; updateUser checks it for an existing
	 * local picture.
	 */
	private BringUser me;
	private EditText userSetupEmailInput;
	private EditText userSetupNameInput;
	private BringProfilePictureView profilePicture;
	/**
	 * Picture to upload, absent until a hint, a cropped image or the dummy fallback in updateUser
	 * sets it.
	 */
	private Optional<Bitmap> userProfilePicture = Optional.absent();
	/**
	 * Saved across recreation, so the name prefill and the automatic submit in onStart happen at
	 * most once per setup.
	 */
	private boolean credentialHintsApplied = false;

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		// Modal mode always closes the screen; otherwise back is swallowed during initial setup
		// and handled normally in every other case.
		if (this.modalMode) {
			finish();
		} else {
			if (!this.initialSetup) {
				super.onBackPressed();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Example: with 3 days of the plus feature left, the stored feature's expiry is printed as
		// a medium date; with 0 days the title, label and date views are hidden.
		if (this.bringFeatureManager.daysRemainingForFeature(BringFeature.BringFeatureType.BRING_FEATURE_PLUS) > 0) {
			final BringFeature bringPlusFeat = this.localFeatureStore.getFeature(BringFeature.BringFeatureType.BRING_FEATURE_PLUS.getFeatureId());
			final TextView plusExpiry = (TextView) findViewById(R.id.bringPlusExpiry);
			plusExpiry.setText(DateTimeFormat.mediumDate().print(bringPlusFeat.getExpiry()));
		} else {
			findViewById(R.id.bringPlusTitle).setVisibility(View.GONE);
			findViewById(R.id.bringPlusUntil).setVisibility(View.GONE);
			findViewById(R.id.bringPlusExpiry).setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restored here instead of in restoreState because onStart runs before
			// onRestoreInstanceState and must already know whether the hints were applied.
			this.credentialHintsApplied = savedInstanceState.getBoolean("STATE_HINTS_APPLIED");
		}

		setContentView(R.layout.activity_bring_user_setup);
		setSupportActionBar((Toolbar) findViewById(R.id.bringToolbar));


		// Up navigation is offered only when the local user no longer needs setup.
		if (!this.bringLocalUserStore.myselfNeedsSetup()) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}

		userSetupEmailInput = (EditText) findViewById(R.id.userSetupEmailInput);
		userSetupNameInput = (EditText) findViewById(R.id.userSetupNameInput);
		// Autofill is switched off for both inputs on Android 8.0 and later, where this call
		// exists; older versions skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			userSetupNameInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
			userSetupEmailInput.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
		}

		FontUtil.setBringTypefaceSans(getWindow().getDecorView(), R.id.userSetupTitle, R.id.userSetupEmailInput, R.id.userSetupNameInput,
				R.id.bringPlusTitle, R.id.bringPlusUntil, R.id.bringPlusExpiry);

		this.profilePicture = findViewById(R.id.userSetupProfilePicture);
		profilePicture.setProfilePictureDimension(BringProfilePictureView.Dimension.LARGE);
		((FloatingActionButton) findViewById(R.id.photoFab)).setOnClickListener(view -> choosePhoto());

		findViewById(R.id.userSetupProfilePictureContainer).setOnClickListener(view -> choosePhoto());

		((Button) findViewById(R.id.userSetupSaveButton)).setOnClickListener(view -> updateUser());

		findViewById(R.id.userSetupTitle).setVisibility(this.initialSetup
				? View.VISIBLE
				: View.GONE);

		// Runs last because it fills the inputs and picture view found above.
		setupWidgetsWithData();
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (this.initialSetup) {
			// The name hint applies only the first time; after recreation the flag is true and the
			// saved text is kept.
			if (!this.credentialHintsApplied && this.smartLockManager.hasName()) {
				userSetupNameInput.setText(smartLockManager.getName());
				googleAnalyticsTracker.trackEvent("updateProfile", "NameFromCredentialHints");
			}
			// Unlike the name, the picture hint is read on every start during initial setup and
			// overwrites userProfilePicture, leaving it absent if the manager returns null.
			if (this.smartLockManager.hasProfilePicture()) {
				userProfilePicture = Optional.fromNullable(this.smartLockManager.getUserProfilePicture());
				googleAnalyticsTracker.trackEvent("updateProfile", "PictureFromCredentialHints");
			}
			// Example: on the first start with both a hinted name and a picture, the form is
			// hidden and submitted with no user input.
			if (!this.credentialHintsApplied && this.smartLockManager.hasName() && userProfilePicture.isPresent()) {
				// Skip settings screen if got all the required data and it is the initial user setup.
				findViewById(R.id.userSetupLayout).setVisibility(View.INVISIBLE);
				updateUser();
			}
			// Set even when no hint was found, so later starts neither prefill the name nor submit
			// again.
			this.credentialHintsApplied = true;
		}
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		this.saveState(outState);
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		this.restoreState(savedInstanceState);
	}

	@NeedsPermission(Manifest.permission.CAMERA)
	void startCamera() {
		try {
			// The chooser writes its cropped output to this temporary avatar URI; mode 1 is used
			// on this camera path and mode 2 on the gallery path.
			final Uri outputImageUri = bringFileProvider.getTempAvatarUri();
			final Intent intent = Henson.with(this)
					.gotoBringImageChooserActivity()
					.cropAspectX(1)
					.cropAspectY(1)
					.mode(1)
					.outputImage(outputImageUri)
					.build();

			try {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				// Request code 1 is shared with the gallery path, so onActivityResult treats both
				// results the same way.
				startActivityForResult(intent, 1);
				overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in, ch.evtevex.bring.base.R.anim.anim_out);
			} catch (final ActivityNotFoundException anfe) {
				Timber.e(anfe, "no activity found for intent %s", MediaStore.ACTION_IMAGE_CAPTURE);
				BringToastKt.showErrorToast(this, "no camera app installed");
			}
		} catch (final Exception e) {
			Timber.e(e, "failed to start camera app");
			BringToastKt.showErrorToast(this, getString(ch.evtevex.bring.ui.R.string.ERROR));
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed choices return early and leave the current picture as it is.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		if (requestCode == 1) {
			// The chooser returns the cropped image under the IMAGE_CROPPED_URI extra; when it is
			// missing nothing changes.
			final Uri outputImageUri = data.getParcelableExtra("IMAGE_CROPPED_URI");
			if (outputImageUri != null) {
				processCroppedUserImage(outputImageUri);
			} else {
				Timber.e("no cropped Uri received");
			}
		}

	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding the result lets the dispatcher call startCamera once the camera permission
		// has just been granted.
		BringUserSetupActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	private void processCroppedUserImage(final Uri imageUri) {
		InputStream imageStream = null;
		try {
			try {
				imageStream = getContentResolver().openInputStream(imageUri);
			} catch (final FileNotFoundException e) {
				// A missing file is treated as a cancelled choice and is only logged.
				Timber.i("could not find picture taken from the camera or gallery (maybe user cancelled) %s", imageUri);
				return;
			}

			// decodeStream returns null for data it cannot decode, which sets the picture to
			// absent and discards any earlier choice while the view keeps its image.
			this.userProfilePicture = Optional.fromNullable(BitmapFactory.decodeStream(imageStream));
			if (this.userProfilePicture.isPresent()) {
				Timber.d("userProfilePicture width: %s height: %s", this.userProfilePicture.get().getWidth(),
						this.userProfilePicture.get().getHeight());
				profilePicture.setImageBitmap(this.userProfilePicture.get());
			} else {
				Timber.w("got null userProfilePicture from %s", imageUri);
			}

		} finally {
			// Also runs after the early return, when the stream is still null.
			IOUtils.closeQuietly(imageStream);
		}
	}

	@Override
	protected String getScreenTrackingName() {
		return "/UserSetupView";
	}

	private void choosePhoto() {
		// The camera button first goes through the permission check; the gallery button needs none
		// and opens the chooser directly with the same square crop, temp URI and request code.
		new BringDialog.DialogBuilder(this)
				.setMessage(R.string.USER_SETUP_CHOOSE_PHOTO_MESSAGE)
				.setTitle(R.string.USER_SETUP_CHOOSE_PHOTO_TITLE)
				.setPrimaryButton(R.string.CAMERA, () -> {
					BringUserSetupActivityPermissionsDispatcher.startCameraWithPermissionCheck(BringUserSetupActivity.this);
				})
				.setSecondaryButton(R.string.GALLERY, () -> {
					final Uri outputImageUri = bringFileProvider.getTempAvatarUri();
					final Intent intent = Henson.with(BringUserSetupActivity.this)
							.gotoBringImageChooserActivity()
							.cropAspectX(1)
							.cropAspectY(1)

							.mode(2)
							.outputImage(outputImageUri)
							.build();
					startActivityForResult(intent, 1);
					overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in, ch.evtevex.bring.base.R.anim.anim_out);
				})
				.show();
	}

	private void saveState(final Bundle outState) {
		Timber.i("saving activity state");
		// The typed text is saved so edits survive recreation; restoreState writes it back after
		// onCreate has filled the inputs from the stored user.
		outState.putString("STATE_USERNAME", this.userSetupNameInput.getText().toString());
		outState.putString("STATE_EMAIL", this.userSetupEmailInput.getText().toString());
		outState.putBoolean("STATE_HINTS_APPLIED", this.credentialHintsApplied);
	}

	private void restoreState(final Bundle savedInstanceState) {
		Timber.i("restoring activity state");
		this.userSetupNameInput.setText(savedInstanceState.getString("STATE_USERNAME"));
		this.userSetupEmailInput.setText(savedInstanceState.getString("STATE_EMAIL"));
	}

	private void setupWidgetsWithData() {
		this.me = this.bringLocalUserStore.getMe();

		// Without a local user the problem is reported, a generic error toast appears and the
		// activity finishes; the early return leaves the inputs empty.
		if (this.me == null) {
			crashReporting.logAndReport(new IllegalStateException("bringLocalUserStore.getMe() returned null"), "setupWidgetsWithData with null user");
			BringToastKt.showGenericErrorToast(BringUserSetupActivity.this);
			finish();
			return;
		}

		this.userSetupNameInput.setText(this.me.getName());
		this.userSetupEmailInput.setText(this.me.getEmail());
		// The view is filled by profilePictureStorage, not from userProfilePicture, which stays
		// absent until the user or a hint supplies one.
		this.profilePictureStorage.loadUserPhotoInto(this.me, this.profilePicture);
	}

	private void updateUser() {
		// On success the dialog is not closed here; only the two error branches below dismiss it.
		showProgressDialog();

		// Validation and image work run off the main thread, and the outcome comes back as an
		// UpdateUserData value rather than an exception.
		Single.fromCallable(() -> {
					final String name = userSetupNameInput.getText().toString().trim();
					final String email = userSetupEmailInput.getText().toString().trim();

					// Email is checked before the name, so an invalid email plus a blank name
					// reports only the email error; example: a valid email with name "  " trims
					// the name to empty, it is blank, and the no-name error results.
					if (!UiUtil.isEmailValid(email)) {
						return UpdateUserData.forEmailInvalidError();
					}
					if (StringUtils.isBlank(name)) {
						googleAnalyticsTracker.trackEvent("updateProfile", "noName");
						return UpdateUserData.forNoNameEnteredError();
					}

					// With no stored local picture and none chosen, the bundled dummy picture is
					// uploaded; if a local picture exists but none was chosen, bytes and photo
					// stay null.
					if (!this.profilePictureStorage.haveLocalProfilePicture(this.me) && !BringUserSetupActivity.this.userProfilePicture.isPresent()) {
						Drawable dummyPicture = ResourcesCompat.getDrawable(BringUserSetupActivity.this.getResources(), ch.evtevex.bring.ad.R.drawable.profilepicturedummy, null);
						BringUserSetupActivity.this.userProfilePicture = Optional.fromNullable(((BitmapDrawable) dummyPicture).getBitmap());
						googleAnalyticsTracker.trackEvent("updateProfile", "DummyPicture");
					} else {
						googleAnalyticsTracker.trackEvent("updateProfile", "UserPicture");
					}
					byte[] profilePictureProcessedBytes = null;
					Bitmap photo = null;
					if (BringUserSetupActivity.this.userProfilePicture.isPresent()) {
						photo = BringUserSetupActivity.this.userProfilePicture.get();
						// BitmapHelper resizes the chosen bitmap with a 400 by 400 target for
						// upload, and the unscaled bitmap is also passed on as photo.
						profilePictureProcessedBytes = BitmapHelper.resizeBitmapForServer(photo, 400, 400);
					}
					return UpdateUserData.forSuccess(name, email, profilePictureProcessedBytes, photo);
				})
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess((data) -> {
					if (data.isSuccess()) {
						// The user UUID comes from the user settings; the UpdateUserAction gets
						// the photo and both flags along with the validated fields.
						bringServerAdapter.updateUser(bringUserSettings.nordaDexUserUUID(),
								data.name,
								data.email,
								data.profilePictureAsBytes,
								new UpdateUserAction(BringUserSetupActivity.this, data.photo, BringUserSetupActivity.this.initialSetup, BringUserSetupActivity.this.modalMode));

					} else {
						// Each error closes the progress dialog and shows its own toast message.
						if (data.emailInvalid) {
							dismissProgressDialog();
							BringToastKt.showErrorToast(BringUserSetupActivity.this, getString(ch.evtevex.bring.ui.R.string.ERROR_INVALID_EMAIL));
						} else if (data.noName) {
							dismissProgressDialog();
							BringToastKt.showErrorToast(BringUserSetupActivity.this, getString(R.string.USER_SETUP_MISSING_NAME_TEXT));
						}
					}
				})
				.subscribe();
	}

	/**
	 * Result of the background step in updateUser: either a validated name, email and picture
	 * data, or exactly one error flag set.
	 */
	static class UpdateUserData {
		final String name;
		final String email;
		final byte[] profilePictureAsBytes;
		final Bitmap photo;
		final boolean emailInvalid;
		final boolean noName;

		private UpdateUserData(String name, String email, byte[] profilePictureAsBytes, Bitmap photo, boolean emailInvalid, boolean noName) {
			this.name = name;
			this.email = email;
			this.profilePictureAsBytes = profilePictureAsBytes;
			this.photo = photo;
			this.emailInvalid = emailInvalid;
			this.noName = noName;
		}

		private static UpdateUserData forSuccess(String name, String email, byte[] profilePictureAsBytes, Bitmap photo) {
			return new UpdateUserData(name, email, profilePictureAsBytes, photo, false, false);
		}

		private static UpdateUserData forEmailInvalidError() {
			// Error results carry empty strings and null picture data, which the doOnSuccess
			// handler does not read for them.
			return new UpdateUserData("", "", null, null, true, false);
		}

		private static UpdateUserData forNoNameEnteredError() {
			return new UpdateUserData("", "", null, null, false, true);
		}

		/**
		 * Success means neither error flag is set, which only forSuccess produces.
		 */
		private boolean isSuccess() {
			return !emailInvalid && !noName;
		}
	}
}
