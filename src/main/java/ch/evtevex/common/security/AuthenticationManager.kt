package ch.evtevex.common.security

/**
 * Holds the API access token of the signed-in user and renews it when the backend rejects it.
 */
interface AuthenticationManager {

	/**
	 * The current access token, or null when none is stored.
	 */
	val accessToken: String?

	/**
	 * Drops the current access token and tries to get a new one with the refresh token.
	 *
	 * @return the new access token, or null when none could be obtained
	 */
	fun invalidateAndTryToGetNewAccessToken(): String?

	fun hasAndroidAccountBeenDeleted(): Boolean

	fun isUserUnlocked(): Boolean
}
