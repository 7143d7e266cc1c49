package ch.evtevex.common.security.model

/**
 * Outcome of asking the backend for new tokens with the stored refresh token.
 */
sealed class RefreshTokenResult {

	/**
	 * The backend returned a new, non-blank pair of tokens.
	 */
	data class Success(val newAccessToken: String, val newRefreshToken: String) : RefreshTokenResult()

	/**
	 * The refresh token was blank or the backend rejected it as invalid.
	 */
	object InvalidRefreshToken : RefreshTokenResult()

	/**
	 * The backend answered successfully but with a blank token.
	 */
	object ReceivedInvalidTokens : RefreshTokenResult()

	/**
	 * The request failed for another reason than the refresh token.
	 */
	object FailedDueToOtherThanAuthorization : RefreshTokenResult()
}
