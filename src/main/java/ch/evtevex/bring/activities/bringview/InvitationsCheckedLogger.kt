/*
 * Logs each invitation-load result at info level through Timber, using the result's string form,
 * so it can serve as the success consumer of an Rx subscription.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object InvitationsCheckedLogger : Consumer<BringInvitationService.BringLoadInvitationResult> {
	override fun accept(loadInvitationResult: BringInvitationService.BringLoadInvitationResult) {
		Timber.i("checked for invitations: $loadInvitationResult")
	}
}
