/*
 * Handles the result of declining an invitation on behalf of an activity. Both success and failure
 * dismiss that activity's progress dialog and then restart at BringMainViewActivity in a fresh
 * task. A failure also shows an error toast, which uses a network-specific message when the device
 * is not connected.
 */
package ch.evtevex.bring.activities.actions;

import android.content.Intent;

import ch.evtevex.bring.activities.BringMainViewActivity;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.base.views.BringToastKt;
import ch.evtevex.bring.lib.R;
import ch.evtevex.bring.networking.retrofit.BringErrorCode;
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService;

import timber.log.Timber;

public class DeclineInvitationAction implements BringInvitationService.OnDeclineInvitationCallback {

	private final BringBaseActivity activity;
	private final String invitationUuid;

	public DeclineInvitationAction(BringBaseActivity activity, String invitationUuid, String theme) {
		this.activity = activity;
		this.invitationUuid = invitationUuid;
	}

	@Override
	public void onSuccess() {
		activity.dismissProgressDialog();
		goToNextActivty();
	}

	@Override
	public void onFailure(BringErrorCode errorCode) {
		Timber.e("failed declining invitation: %s", invitationUuid);
		activity.dismissProgressDialog();
		if (BringErrorCode.NOT_CONNECTED == errorCode) {
			BringToastKt.showErrorToast(activity, R.string.ERROR_NETWORK);
		} else {
			BringToastKt.showErrorToast(activity, ch.evtevex.bring.ui.R.string.ERROR);
		}
		goToNextActivty();
	}

	private void goToNextActivty() {
		Intent intent = new Intent(activity, BringMainViewActivity.class);
		// CLEAR_TASK takes effect only together with NEW_TASK. The pair replaces the whole task,
		// so back does not return to the invitation screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
