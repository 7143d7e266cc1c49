/*
 * Holds the current user's account data; the two UUIDs and emailVerified are required, every other
 * field may be null.
 */
package ch.evtevex.bring.core.user.model

data class BringCurrentUserAccount(
	val userUuid: String,
	val publicUserUuid: String,
	val email: String?,
	val name: String?,
	val photoPath: String?,
	val emailVerified: Boolean,
	val language: String?,
	val country: String?
)
