/*
 * Immutable invitation record; every property has a default, so it can be built with no arguments,
 * and state starts as PENDING.
 */
package ch.evtevex.bring.onboarding.invitations.model

import ch.evtevex.bring.networking.BringR8Keeper

data class BringInvitation(
	val uuid: String = "",
	val bringListUuid: String? = null,
	val fromEmail: String = "",
	val toEmail: String = "",
	val listName: String? = null,
	val state: InvitationStatus = InvitationStatus.PENDING,
	val listTheme: String? = null,
	val pubicUserUuid: String? = null,
	val userUuid: String? = null,
	val userName: String? = null,
) : BringR8Keeper
