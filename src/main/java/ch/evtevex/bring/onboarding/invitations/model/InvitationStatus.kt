/*
 * Four invitation states, of which PENDING is BringInvitation's default.
 */
package ch.evtevex.bring.onboarding.invitations.model

import ch.evtevex.bring.networking.BringR8Keeper

enum class InvitationStatus : BringR8Keeper {
	DECLINED, ACCEPTED, ENDED, PENDING
}
