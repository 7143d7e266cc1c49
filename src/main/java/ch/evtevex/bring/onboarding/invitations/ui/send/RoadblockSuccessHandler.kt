/*
 * Handles the roadblock dialog's invite button by only tracking it, so the user stays on the
 * invitation screen to add addresses.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send

import com.afollestad.materialdialogs.MaterialDialog

internal class RoadblockSuccessHandler(private val activity: BringInvitationSendActivity) : (MaterialDialog) -> Unit {
	override fun invoke(dialog: MaterialDialog) {
		activity.trackingManager.trackRoadblockSuccessful(activity.navigationModel)
	}
}
