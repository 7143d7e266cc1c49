/*
 * Keeps API tokens in user preferences instead of a system account. Reads use readStringPreference
 * under API_ACCESS_TOKEN and API_REFRESH_TOKEN, writes use writeOrRemovePreference, and clearing
 * sets the accessToken and refreshToken properties of BringUserAccountPreferences to null.
 */
package ch.evtevex.bring.security.account.store

import ch.evtevex.bring.persistence.preferences.PreferenceKey
import ch.evtevex.bring.security.BringUserAccountPreferences
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import java.util.Optional
import timber.log.Timber

class BringLocalUserSettingsApiTokenStore(
		private val userAccountPreferences: BringUserAccountPreferences
) : BringLocalApiTokenStore {

	override fun deleteAccount() {
		userAccountPreferences.accessToken = null
		userAccountPreferences.refreshToken = null
	}

	override fun getAccessToken(): Optional<String> {
		// A null or a blank stored value both become an empty Optional.
		val accessToken = userAccountPreferences.preferences.readStringPreference(PreferenceKey.API_ACCESS_TOKEN)
		return if (accessToken.isNotNullOrBlank()) Optional.of(accessToken) else Optional.empty()
	}

	override fun getRefreshToken(): Optional<String> {
		val refreshToken = userAccountPreferences.preferences.readStringPreference(PreferenceKey.API_REFRESH_TOKEN)
		return if (refreshToken.isNotNullOrBlank()) Optional.of(refreshToken) else Optional.empty()
	}

	/**
	 * No system account exists here, so a deletion by the system can't be detected and this is
	 * always false.
	 */
	override fun hasAndroidAccountBeenDeleted() = false

	/**
	 * userEmail is ignored, so the tokens are not tied to any account name.
	 */
	override fun initiallyStoreTokensForNewUser(userEmail: String?, accessToken: String, refreshToken: String) {
		userAccountPreferences.preferences.writeOrRemovePreference(PreferenceKey.API_ACCESS_TOKEN, accessToken)
		userAccountPreferences.preferences.writeOrRemovePreference(PreferenceKey.API_REFRESH_TOKEN, refreshToken)
	}

	override fun invalidateAccessAndRefreshTokens() {
		userAccountPreferences.accessToken = null
		userAccountPreferences.refreshToken = null
	}

	/**
	 * Always true; no lock state is checked.
	 */
	override fun isUserUnlocked() = true

	override fun migrateAnonymousAccount(userEmail: String?, newAccessToken: String, newRefreshToken: String) {
		// Old tokens are cleared before the new ones are written, the same delete-then-create
		// order the account-based store uses.
		userAccountPreferences.accessToken = null
		userAccountPreferences.refreshToken = null
		initiallyStoreTokensForNewUser(userEmail, newAccessToken, newRefreshToken)
	}

	override fun storeNewAccessToken(accessToken: String) {
		Timber.i("stored new access token")
		userAccountPreferences.preferences.writeOrRemovePreference(PreferenceKey.API_ACCESS_TOKEN, accessToken)
	}

	override fun storeNewRefreshToken(refreshToken: String) {
		userAccountPreferences.preferences.writeOrRemovePreference(PreferenceKey.API_REFRESH_TOKEN, refreshToken)
		Timber.i("stored new refresh token")
	}
}
