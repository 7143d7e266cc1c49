/*
 * Wraps a nullable list of BringInvitation, so callers must handle both null and empty.
 */
package ch.evtevex.bring.onboarding.invitations.rest.retrofit.response

import ch.evtevex.bring.networking.BringR8Keeper
import ch.evtevex.bring.onboarding.invitations.model.BringInvitation

data class InvitationQueryResponse(val invitations: List<BringInvitation>?) : BringR8Keeper
