/*
 * Wraps a single non-null list UUID, which Moshi reads and writes through
 * AcceptInvitationResponseJsonAdapter.
 */
package ch.evtevex.bring.onboarding.invitations.rest.retrofit.response

import ch.evtevex.bring.networking.BringR8Keeper

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AcceptInvitationResponse(val bringListUUID: String) : BringR8Keeper
