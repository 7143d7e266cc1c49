/*
 * Contract for keeping per-user API access and refresh tokens: Optional lookups, first storage,
 * replacement, invalidation and migration from an anonymous user, implemented over AccountManager
 * or over user preferences.
 */
package ch.evtevex.bring.security.account.store

import java.util.Optional

interface BringLocalApiTokenStore {

	fun deleteAccount()

	fun getAccessToken(): Optional<String>

	fun getRefreshToken(): Optional<String>

	fun hasAndroidAccountBeenDeleted(): Boolean

	fun initiallyStoreTokensForNewUser(userEmail: String?, accessToken: String, refreshToken: String)

	fun invalidateAccessAndRefreshTokens()

	fun isUserUnlocked(): Boolean

	fun migrateAnonymousAccount(userEmail: String?, newAccessToken: String, newRefreshToken: String)

	fun storeNewAccessToken(accessToken: String)

	fun storeNewRefreshToken(refreshToken: String)
}
