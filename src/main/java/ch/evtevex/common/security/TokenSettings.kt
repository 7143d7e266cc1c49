package ch.evtevex.common.security

import java.util.Optional

/**
 * Settings that hold the API tokens of the signed-in user, for devices where no Android account
 * holds them.
 */
interface TokenSettings {

	val accessToken: Optional<String?>

	val refreshToken: Optional<String?>

	/**
	 * Null removes the stored token.
	 */
	fun setAccessToken(accessToken: String?)

	/**
	 * Null removes the stored token.
	 */
	fun setRefreshToken(refreshToken: String?)
}
