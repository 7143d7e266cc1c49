/*
 * Immutable result of a login or sign-up that carries user identifiers, profile data, and the
 * issued access and refresh tokens.
 */
package ch.evtevex.bring.core.user

data class BringLoginResult(
        val createdNewUser: Boolean,
        val email: String,
        val bringListUUID: String,
        val userPublicUuid: String,
        val userUuid: String,
        val name: String?,
        val photoPath: String?,
        val accessToken: String,
        val refreshToken: String,
        val isSocialSignInSignUp: Boolean
)
