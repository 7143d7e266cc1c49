/*
 * Holds the access and refresh token pair produced by migrating an old-api user.
 */
package ch.evtevex.bring.security.account.model

data class BringMigrateToSecureApiResult(
    val accessToken: String,
    val refreshToken: String,
)
