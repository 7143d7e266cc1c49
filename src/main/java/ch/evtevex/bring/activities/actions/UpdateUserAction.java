/*
 * Handles the server's answer to a user profile update. The constructor takes the application from
 * the activity and has it inject the settings and the local user store. On success it saves the
 * returned email and stores the user locally with the picture given at construction. It then shows
 * a success toast and leaves the screen in one of three ways. On failure it maps the error code to
 * a specific toast and keeps the activity open.
 */
package ch.evtevex.bring.activities.actions;

import android.content.Intent;
import android.graphics.Bitmap;

import ch.evtevex.bring.activities.BringMainViewActivity;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.base.views.BringToastKt;
import ch.evtevex.bring.lib.BringBaseApplication;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringUser;
import ch.evtevex.bring.networking.retrofit.BringErrorCode;
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.rest.service.BringUserService;
import ch.evtevex.bring.ui.R;
import ch.evtevex.bring.widgets.BringProgressDialog;

import javax.inject.Inject;

import timber.log.Timber;

public class UpdateUserAction implements BringUserService.OnUpdateUserCallback {

	private final BringBaseActivity activity;
	private final boolean modalMode;
	private final BringBaseApplication bringApplication;
	private final Bitmap profilePictureToBeSaved;
	private final boolean initialSetup;

	@Inject
	BringUserSettings bringUserSettings;

	@Inject
	BringLocalUserStore localUserStore;

	public UpdateUserAction(BringBaseActivity activity,
			Bitmap profilePictureToBeSaved,
					   boolean initialSetup,
					   boolean modalMode) {
		this.activity = activity;
		this.modalMode = modalMode;

		bringApplication = activity.nordaDexApplication();
		this.profilePictureToBeSaved = profilePictureToBeSaved;
		this.initialSetup = initialSetup;
		bringApplication.inject(this);
	}

	@Override
	public void onSuccess(BringUser bringUser) {
		Timber.d("successfully updated user");
		BringGoogleAnalyticsTracker.sTrackEvent("updateProfile", "Success");

		// The progress dialog is dismissed first on both the success and the failure path.
		BringProgressDialog.getInstance().dismiss();

		bringUserSettings.setEmail(bringUser.getEmail());
		localUserStore.updateUser(bringUser, profilePictureToBeSaved);

		BringToastKt.showGenericSuccessToast(activity);
		// modalMode takes precedence over initialSetup. If both are true, the activity only
		// finishes. initialSetup alone clears the task and opens BringMainViewActivity, and with
		// neither set the screen goes back.
		if (modalMode) {
			activity.finish();
		} else if (initialSetup) {
			Intent intent = new Intent(activity, BringMainViewActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} else {
			activity.onBackPressed();
		}
	}

	@Override
	public void onFailure(BringErrorCode errorCode) {
		BringProgressDialog.getInstance().dismiss();

		// Any code not listed here, including network errors, falls through to the generic ERROR
		// message.
		if (BringErrorCode.EMAIL_ALREADY_TAKEN == errorCode) {
			BringToastKt.showErrorToast(bringApplication.getContext(),
					activity.getString(R.string.ERROR_EXISTING_EMAIL));
		} else if (BringErrorCode.INVALID_EMAIL == errorCode) {
			BringToastKt.showErrorToast(bringApplication.getContext(),
					activity.getString(R.string.ERROR_INVALID_EMAIL));
		} else if (BringErrorCode.INVALID_NAME == errorCode) {
			BringToastKt.showErrorToast(bringApplication.getContext(),
					activity.getString(R.string.ERROR_NAME));
		} else {
			BringToastKt.showErrorToast(bringApplication.getContext(),
					activity.getString(R.string.ERROR));
		}
	}

}
