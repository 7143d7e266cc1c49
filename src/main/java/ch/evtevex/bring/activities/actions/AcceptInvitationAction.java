/*
 * Handles the outcome of accepting a list invitation. On success it starts a list sync, reloads
 * the lists with item counts, loads the users of the invited list and posts them on the event bus.
 * On failure it shows a network or generic error toast. Both paths dismiss the activity's progress
 * dialog and then call `goToNextActivity`, which opens user setup or the main view.
 */
package ch.evtevex.bring.activities.actions;

import android.content.Intent;

import ch.evtevex.bring.activities.BringMainViewActivity;
import ch.evtevex.bring.activities.Henson;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.base.views.BringToastKt;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.R;
import ch.evtevex.bring.lib.bus.BringLocalUsersSyncedEvent;
import ch.evtevex.bring.networking.retrofit.BringErrorCode;
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService;
import ch.evtevex.bring.lib.rest.service.BringListSyncManager;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore;

import com.squareup.otto.Bus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class AcceptInvitationAction implements BringInvitationService.OnAcceptInvitationCallback {
	@Inject
	BringCrashReporting crashReporting;
	@Inject
	BringListSyncManager bringListSyncManager;
	@Inject
	Bus bus;
	@Inject
	BringLocalListStore bringLocalListStore;
	@Inject
	BringLocalUserStore bringLocalUserStore;
	private final String invitationUuid;
	private final String listUuid;
	private final String toEmail;
	private final BringBaseActivity activity;

	public AcceptInvitationAction(BringBaseActivity activity, String invitationUuid, String toEmail, String listUuid) {
		this.activity = activity;
		this.invitationUuid = invitationUuid;
		this.toEmail = toEmail;
		this.listUuid = listUuid;
		// Injection has to happen here, in the constructor, because both callbacks use the
		// injected fields. It works because `BringActionsModule$$ModuleAdapter` lists this class's
		// members key.
		activity.nordaDexApplication().inject(this);
	}

	@Override
	public void onSuccess() {
		crashReporting.log("AcceptInvitationAction.onSuccess() listUuid: %s", listUuid);
		bringListSyncManager.startSync();

		// The `flatMap` ignores the loaded lists. It only makes the user load wait until the list
		// reload has finished.
		bringLocalListStore.syncWithItemCount()
				.flatMap(allLists -> bringLocalUserStore.loadUsersForList(listUuid))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(users -> {
					activity.dismissProgressDialog();
					bus.post(new BringLocalUsersSyncedEvent(users));
					goToNextActivity();
				}, throwable -> {
					Timber.e(throwable, "failed loading lists or users after accepting invitation: %s", listUuid);
					activity.dismissProgressDialog();
					goToNextActivity();
				});
	}

	@Override
	public void onFailure(BringErrorCode errorCode) {
		Timber.e("failed accepting invitation: %s - %s", toEmail, invitationUuid);

		activity.dismissProgressDialog();

		// Only `NOT_CONNECTED` gets the network message. Every other error code gets the generic
		// error string.
		if (BringErrorCode.NOT_CONNECTED == errorCode) {
			BringToastKt.showErrorToast(activity, R.string.ERROR_NETWORK);
		} else {
			BringToastKt.showErrorToast(activity, ch.evtevex.bring.ui.R.string.ERROR);
		}

		goToNextActivity();
	}

	private void goToNextActivity() {
		// For example, if `myselfNeedsSetup()` returns true, user setup opens in initial,
		// non-modal mode. Otherwise the main view opens.
		if (bringLocalUserStore.myselfNeedsSetup()) {
			Intent userSetupActivityIntent = Henson.with(activity)
					.gotoBringUserSetupActivity()
					.initialSetup(true)
					.modalMode(false)
					.build();
			// `FLAG_ACTIVITY_CLEAR_TOP` reuses an existing setup activity in the back stack and
			// removes the activities above it.
			userSetupActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(userSetupActivityIntent);
			activity.overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in,
					ch.evtevex.bring.base.R.anim.anim_out);
		} else {
			Intent intent = new Intent(activity, BringMainViewActivity.class);
			// `FLAG_ACTIVITY_CLEAR_TASK` only takes effect together with `FLAG_ACTIVITY_NEW_TASK`.
			// Used together, they make the main view the only activity in a fresh task.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		}
	}
}
