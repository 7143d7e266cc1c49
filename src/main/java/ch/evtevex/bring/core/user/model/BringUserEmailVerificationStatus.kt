/*
 * Three states of a user's email verification, one being unknown.
 */
package ch.evtevex.bring.core.user.model

enum class BringUserEmailVerificationStatus {
	VERIFIED,
	NOT_VERIFIED,
	UNKNOWN
}
