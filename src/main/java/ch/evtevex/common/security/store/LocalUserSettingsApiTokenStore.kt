/*
 * Keeps access and refresh tokens in TokenSettings, with no lock state and no separate account
 * record. Clearing both tokens is what the invalidate, delete and migrate paths have in common.
 */
package ch.evtevex.common.security.store

import ch.evtevex.common.security.TokenSettings

import java.util.Optional

import timber.log.Timber

/**
 * Retrieves and stores tokens in the [TokenSettings].
 */
class LocalUserSettingsApiTokenStore(private val tokenSettings: TokenSettings) : LocalApiTokenStore {

	/**
	 * Always true: nothing in this store is ever locked.
	 */
	override fun isUserUnlocked(): Boolean = true

	/**
	 * orElse(null) followed by ofNullable keeps an absent token empty.
	 */
	override fun getAccessToken(): Optional<String> = Optional.ofNullable(tokenSettings.accessToken.orElse(null))

	override fun getRefreshToken(): Optional<String> = Optional.ofNullable(tokenSettings.refreshToken.orElse(null))

	override fun storeNewAccessToken(accessToken: String) {
		Timber.i("stored new access token")
		tokenSettings.setAccessToken(accessToken)
	}

	override fun storeNewRefreshToken(refreshToken: String) {
		tokenSettings.setRefreshToken(refreshToken)
		Timber.i("stored new refresh token")
	}

	/**
	 * Always false, as no account is tracked here.
	 */
	override fun hasAndroidAccountBeenDeleted(): Boolean = false

	override fun invalidateAccessAndRefreshTokens() {
		tokenSettings.setAccessToken(null)
		tokenSettings.setRefreshToken(null)
	}

	override fun migrateAccount(newAccountName: String, accessToken: String, refreshToken: String) {
		// Both tokens are cleared before the new pair is stored, so the end state matches
		// initiallyStoreTokensForNewUser alone.
		deleteAccount()
		initiallyStoreTokensForNewUser(newAccountName, accessToken, refreshToken)
	}

	/**
	 * Has the same effect as invalidateAccessAndRefreshTokens.
	 */
	override fun deleteAccount() {
		tokenSettings.setAccessToken(null)
		tokenSettings.setRefreshToken(null)
	}

	override fun initiallyStoreTokensForNewUser(accountName: String, accessToken: String, refreshToken: String) {
		tokenSettings.setAccessToken(accessToken)
		tokenSettings.setRefreshToken(refreshToken)
	}
}
