/*
 * Stores API tokens in an Android AccountManager account of the injected type, named after the
 * user's email or a fixed anonymous name when the email is blank. The access token is kept as the
 * account's "access_token" auth token and the refresh token as "refresh_token" user data. Each
 * operation first resolves the account for the current BringUserAccountPreferences.userEmail
 * through getAccount, so tokens belong to whichever email is set at call time. Later token writes
 * require an existing account, so initiallyStoreTokensForNewUser or migrateAnonymousAccount has to
 * run first.
 */
package ch.evtevex.bring.security.account.store

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.os.UserManagerCompat
import androidx.core.os.bundleOf
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.persistence.preferences.PreferenceKey
import ch.evtevex.bring.security.BringUserAccountPreferences
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import java.io.IOException
import java.util.Optional
import javax.inject.Inject
import timber.log.Timber

/**
 * local AccountManager storage for api tokens
 */
@SuppressLint("MissingPermission")
@TargetApi(23)
class BringLocalAccountApiTokenStore @Inject constructor(
		private val context: Context,
		private val crashReporting: BringCrashReporting,
		private val userAccountPreferences: BringUserAccountPreferences,
		private val accountType: String
) : BringLocalApiTokenStore {

	private val accountManager: AccountManager = AccountManager.get(context)

	override fun deleteAccount() {
		deleteAccountWithName(userAccountPreferences.userEmail)
	}

	private fun deleteAccountWithName(name: String?) {
		val account = getAccount(name)
		if (account.isPresent) {
			// The four-argument removeAccount exists only from API 22, and older devices use the
			// three-argument form; neither call waits for the removal result.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
				accountManager.removeAccount(account.get(), null, null, null)
			} else {
				accountManager.removeAccount(account.get(), null, null)
			}
		}
		Timber.i("deleted account %s", name)
	}

	override fun getAccessToken(): Optional<String> {
		val account = getAccount(userAccountPreferences.userEmail)
		if (account.isPresent) {
			try {
				// Reading result waits for the future to finish; notifyAuthFailure is false and no
				// callback or handler is passed.
				val result = accountManager.getAuthToken(account.get(), "access_token", Bundle(), false, null, null).result
				Timber.i("got auth token")
				return Optional.ofNullable(result.getString(AccountManager.KEY_AUTHTOKEN))
			} catch (e: OperationCanceledException) {
				crashReporting.log("failed to get token from account manager ${e.message}")
				return Optional.empty()
			} catch (e: IOException) {
				crashReporting.log("failed to get token from account manager ${e.message}")
				return Optional.empty()
			} catch (e: AuthenticatorException) {
				crashReporting.log("failed to get token from account manager ${e.message}")
				return Optional.empty()
			} catch (t: Throwable) {
				// Any other throwable is also logged and turned into an empty result, so callers
				// only ever see a present or an empty token.
				crashReporting.log("failed to get token because other problem ${t.message}")
				return Optional.empty()
			}
		}

		return Optional.empty()
	}

	private fun getAccount(name: String?): Optional<Account> {
		val accountName = getAccountName(name)
		@SuppressLint("MissingPermission")
		val accounts = accountManager.getAccountsByType(accountType)
		val account = accounts.firstOrNull { accountName.equals(it.name, ignoreCase = true) }
		return Optional.ofNullable(account)
	}

	private fun getAccountName(name: String?): String {
		// Null, empty or blank names fall back to the anonymous name, so every user without an
		// email maps to the same account.
		return name.orDefaultIfBlank("Anonymous Bring! User")
	}

	override fun getRefreshToken(): Optional<String> {
		val account = getAccount(userAccountPreferences.userEmail)
		return if (account.isPresent) {
			Optional.ofNullable(accountManager.getUserData(account.get(), "refresh_token"))
		} else {
			Optional.empty()
		}
	}

	override fun hasAndroidAccountBeenDeleted(): Boolean {
		// True only when a list UUID is saved but no account matches the current email.
		val listId = userAccountPreferences.preferences.readStringPreference(PreferenceKey.BRING_LIST_UUID)
		return !listId.isNullOrBlank() && !getAccount(userAccountPreferences.userEmail).isPresent
	}

	override fun initiallyStoreTokensForNewUser(userEmail: String?, accessToken: String, refreshToken: String) {
		val accountName = getAccountName(userEmail)
		val account = Account(accountName, accountType)
		val userData = bundleOf("refresh_token" to refreshToken)
		// The password is empty and the result of adding the account is not checked; the refresh
		// token goes into user data, and the access token is set right after.
		accountManager.addAccountExplicitly(account, "", userData)
		accountManager.setAuthToken(account, "access_token", accessToken)

		Timber.i("added account $accountName with tokens")
	}

	override fun invalidateAccessAndRefreshTokens() {
		val email = userAccountPreferences.userEmail
		val account = getAccount(email)
		if (account.isPresent) {
			// The cached access token is looked up and invalidated for this account type; the
			// refresh token is overwritten with an empty string rather than removed.
			accountManager.invalidateAuthToken(accountType, accountManager.peekAuthToken(account.get(), "access_token"))
			accountManager.setUserData(account.get(), "refresh_token", "")
		}
	}

	override fun isUserUnlocked(): Boolean {
		val isUnlocked = UserManagerCompat.isUserUnlocked(context)
		if (!isUnlocked) {
			crashReporting.log("user is locked")
		} else {
			Timber.d("USER IS UNLOCKED")
		}
		return isUnlocked
	}

	override fun migrateAnonymousAccount(userEmail: String?, accessToken: String, refreshToken: String) {
		// The anonymous account is removed by its fixed name, and then a new account is created
		// under the given email with the new tokens.
		deleteAccountWithName("Anonymous Bring! User")
		initiallyStoreTokensForNewUser(userEmail, accessToken, refreshToken)
	}

	override fun storeNewAccessToken(accessToken: String) {
		val userEmail = userAccountPreferences.userEmail
		val account = getAccount(userEmail)
		// Throws IllegalStateException when no account exists for the current email.
		check(account.isPresent) { "account for ${getAccountName(userEmail)} does not exist" }
		accountManager.setAuthToken(account.get(), "access_token", accessToken)
		Timber.i("stored new access token for account ${getAccountName(userEmail)}")
	}

	override fun storeNewRefreshToken(refreshToken: String) {
		val userEmail = userAccountPreferences.userEmail
		val account = getAccount(userEmail)
		check(account.isPresent) { "account for ${getAccountName(userEmail)} does not exist" }
		accountManager.setUserData(account.get(), "refresh_token", refreshToken)
		Timber.i("stored new refresh token for account ${getAccountName(userEmail)}")
	}

}
