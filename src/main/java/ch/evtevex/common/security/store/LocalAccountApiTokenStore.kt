/*
 * Keeps the current user's access and refresh tokens in an AccountManager account of the injected
 * account type, found by the name stored in UserSettings. The access token is stored as the
 * account's auth token, and the refresh token as user data under refresh_token. Each method looks
 * the account up again through getAccount, so changing userAccountName changes which account later
 * calls use. initiallyStoreTokensForNewUser has to create the account before storeNewAccessToken
 * or storeNewRefreshToken can succeed, because both throw when no account matches.
 */
package ch.evtevex.common.security.store

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.os.UserManagerCompat
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.common.lib.preferences.UserSettings
import java.io.IOException
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
@SuppressLint("MissingPermission")
@TargetApi(23)
class LocalAccountApiTokenStore @Inject constructor(
        context: Application,
        private val crashReporting: BringCrashReporting,
        private val userSettings: UserSettings,
        private val accountType: String
) : LocalApiTokenStore {

    private val context: Context = context
    private val accountManager: AccountManager = AccountManager.get(context)

    /**
     * Returns empty when no account matches the stored name, or when that account has no
     * refresh_token user data.
     */
    override fun getRefreshToken(): Optional<String> {
        val account = getAccount(userSettings.userAccountName)
        return if (account.isPresent) {
            Optional.ofNullable(accountManager.getUserData(account.get(), "refresh_token"))
        } else {
            Optional.empty()
        }
    }

    /**
     * A locked user means credential-encrypted storage is not yet available, so this case is
     * logged to crash reporting. The flag is returned either way.
     */
    override fun isUserUnlocked(): Boolean {
        val unlocked = UserManagerCompat.isUserUnlocked(context)
        if (!unlocked) {
            crashReporting.log("user is locked")
        } else {
            Timber.d("USER IS UNLOCKED")
        }
        return unlocked
    }

    override fun getAccessToken(): Optional<String> =
            getAccount(userSettings.userAccountName)
                    .map { account ->
                        try {
                            // Blocks on the future with notifyAuthFailure false and no callback or
                            // handler, so this call should not run on the main thread.
                            val result = accountManager.getAuthToken(account, "access_token", Bundle(), false, null, null).result
                            Timber.i("got auth token")
                            // Returns empty when the result bundle has no authtoken entry.
                            Optional.ofNullable(result.getString("authtoken"))
                        } catch (e: OperationCanceledException) {
                            crashReporting.log("failed to get token from account manager ${e.message}")
                            Optional.empty<String>()
                        } catch (e: IOException) {
                            crashReporting.log("failed to get token from account manager ${e.message}")
                            Optional.empty<String>()
                        } catch (e: AuthenticatorException) {
                            crashReporting.log("failed to get token from account manager ${e.message}")
                            Optional.empty<String>()
                        } catch (t: Throwable) {
                            crashReporting.log("failed to get token because other problem ${t.message}")
                            Optional.empty<String>()
                        }
                    }
                    .orElse(Optional.empty())

    /**
     * Compares names ignoring case and returns the first match. Returns empty when no account of
     * accountType has that name.
     */
    fun getAccount(accountName: String): Optional<Account> {
        val accountsByType: Array<Account?> = accountManager.getAccountsByType(accountType)

        var result: Account? = null
        for (account in accountsByType) {
            if (accountName.equals(account!!.name, ignoreCase = true)) {
                result = account
                break
            }
        }

        return Optional.ofNullable(result)
    }

    /**
     * Removes the account under the old stored name, then creates or updates the account under the
     * new name, which also becomes userAccountName.
     */
    override fun migrateAccount(newAccountName: String, accessToken: String, newRefreshToken: String) {
        deleteAccountWithName(userSettings.userAccountName)
        initiallyStoreTokensForNewUser(newAccountName, accessToken, newRefreshToken)
    }

    /**
     * Writes the auth token directly to the account. Throws IllegalStateException when the stored
     * name has no account.
     */
    override fun storeNewAccessToken(newAccessToken: String) {
        val userAccountName = userSettings.userAccountName
        getAccount(userAccountName)
                .orElseThrow { IllegalStateException("account for $userAccountName does not exist") }
                .let {
                    accountManager.setAuthToken(it, "access_token", newAccessToken)
                    Timber.i("stored new access token for account $userAccountName")
                }
    }

    override fun storeNewRefreshToken(newRefreshToken: String) {
        val userAccountName = userSettings.userAccountName

        getAccount(userAccountName)
                .orElseThrow { IllegalStateException("account for $userAccountName does not exist") }
                .let {
                    accountManager.setUserData(it, "refresh_token", newRefreshToken)
                    Timber.i("stored new refresh token for account $userAccountName")
                }
    }

    override fun initiallyStoreTokensForNewUser(accountName: String, accessToken: String, refreshToken: String) {
        // The name is set first because storeNewAccessToken and storeNewRefreshToken find the
        // account through userAccountName.
        userSettings.userAccountName = accountName
        // An existing account with this name is reused and its tokens are overwritten, so it is
        // never added twice.
        if (getAccount(accountName).isPresent) {
            storeNewAccessToken(accessToken)
            storeNewRefreshToken(refreshToken)
        } else {
            // The refresh token is passed as addAccount options, which the authenticator
            // registered for accountType receives.
            val fooBundle = bundleOf(Pair("refresh_token", refreshToken))
            // Blocks until the account has been added
            val result = accountManager.addAccount(accountType, null, null, fooBundle, null, null, null).result

            // Searches for the account by name again after adding it. If the authenticator created
            // it under a different name, this lookup is empty, the access token is not stored, and
            // the failure is only logged.
            val account = getAccount(accountName)
            if (account.isPresent) {
                accountManager.setAuthToken(account.get(), "access_token", accessToken)
                Timber.i("added account '${result.getString(AccountManager.KEY_ACCOUNT_NAME)}' with tokens")
            } else {
                crashReporting.log("Could not create Account for '${result.getString(AccountManager.KEY_ACCOUNT_NAME)}'")
            }
        }
    }

    override fun deleteAccount() {
        val accountName = userSettings.userAccountName
        deleteAccountWithName(accountName)
    }

    /**
     * Blocks until the removal finishes. Does nothing when no account matches the name.
     */
    fun deleteAccountWithName(accountName: String) {
        getAccount(accountName)
                .ifPresent {
                    accountManager.removeAccount(it, null, null, null).result
                    Timber.i("Account with name '$accountName' removed")
                }
    }

    /**
     * Invalidates the cached access token for this account type and sets the refresh token to an
     * empty string. getRefreshToken then returns that empty string as a present value.
     */
    override fun invalidateAccessAndRefreshTokens() {
        getAccount(userSettings.userAccountName)
                .ifPresent {
                    accountManager.invalidateAuthToken(accountType, accountManager.peekAuthToken(it, "access_token"))
                    accountManager.setUserData(it, "refresh_token", "")
                }
    }

    /**
     * True only when UserSettings marks the user as registered but no account of this type has the
     * stored name.
     */
    override fun hasAndroidAccountBeenDeleted(): Boolean = userSettings.run {
        isUserRegistered && !getAccount(userAccountName).isPresent
    }
}
