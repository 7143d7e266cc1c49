/*
 * Events the share step of the onboarding can emit: a social share, an email share, or a skip.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.share.invitations.ui.model.SocialShareType

// Events
sealed class ShareEvent : BringMviEvent {
	class SocialShare(val shareType: SocialShareType) : ShareEvent()
	data class EmailShare(val email: String) : ShareEvent()
	data object SkipShare : ShareEvent()
}
