/*
 * Handles the roadblock dialog's skip button: it tracks the skip, shows progress and loads the
 * list's users. loadUserForList then dismisses the progress and moves on, and load errors are only
 * logged.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send

import com.afollestad.materialdialogs.MaterialDialog

import timber.log.Timber

internal class RoadblockIgnoredHandler(private val activity: BringInvitationSendActivity) : (MaterialDialog) -> Unit {
	override fun invoke(dialog: MaterialDialog) {
		activity.trackingManager.trackRoadblockIgnored(activity.navigationModel, activity.onboardingViewSource)
		activity.showProgressDialog()
		activity.addDisposable(activity.loadUserForList()
			.subscribe({ Timber.d("Loaded users for list") },
				{ throwable -> Timber.e(throwable, "Could not load list for users") }))
	}
}
