/*
 * Supplies API access tokens from LocalApiTokenStore and keeps the current access token in an
 * in-memory cache. When a token is rejected, invalidateAndTryToGetNewAccessToken clears the cache
 * and exchanges the stored refresh token through BringAuthService. An invalid refresh token, or a
 * missing one while a user identifier exists, wipes the stored tokens and then either starts
 * BringLogoutActivity or falls back to migration, depending on a feature toggle. Other refresh
 * failures go straight to migration, which calls migrateFromV1 with the user identifier and stores
 * the tokens it returns.
 */
package ch.evtevex.bring.security.account

import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.content.Intent

import androidx.annotation.WorkerThread

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.security.account.model.BringMigrateToSecureApiResult
import ch.evtevex.bring.security.account.rest.BringAuthService
import ch.evtevex.bring.security.ui.BringLogoutActivity
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.security.AuthenticationManager
import ch.evtevex.common.security.model.RefreshTokenFailureException
import ch.evtevex.common.security.model.RefreshTokenResult
import ch.evtevex.common.security.store.LocalApiTokenStore

import java.io.IOException

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import timber.log.Timber

/**
 * As a singleton, this class holds one cachedApiAccessToken that every caller shares.
 */
@Singleton
class BringAuthenticationManager @Inject constructor(
  @JvmField val bringAuthService: BringAuthService,
  @JvmField val bringLocalAccountStore: LocalApiTokenStore,
  @JvmField val userSettings: UserSettings,
  @JvmField val crashReporting: BringCrashReporting,
  @JvmField val logoutHandler: BringUserLogoutHandler,
  @JvmField @Named("toggleInvalidTokenHandling") val logoutUserWithInvalidRefreshToken: BinaryFeatureToggle
) : AuthenticationManager {

  /**
   * Null means the token has not been read yet or was invalidated, so the next read of accessToken
   * reloads it from the store.
   */
  @JvmField
  var cachedApiAccessToken: String? = null

  override val accessToken: String?
    get() {
      // The store is read only while the cache is null; a store without an access token leaves it
      // null, so each later read hits the store and logs again.
      if (cachedApiAccessToken == null) {
        val accessToken = bringLocalAccountStore.getAccessToken()
        crashReporting.log("has access token in bringLocalAccountStore?: ${accessToken.isPresent}")
        crashReporting.log("has refresh token in bringLocalAccountStore?: ${bringLocalAccountStore.getRefreshToken().isPresent}")
        crashReporting.log("userIdentifier = ${userSettings.userIdentifier}")
        // An absent Optional becomes null, so callers get null rather than an exception.
        cachedApiAccessToken = accessToken.orElse(null)
      }
      return cachedApiAccessToken
    }

  override fun hasAndroidAccountBeenDeleted(): Boolean = bringLocalAccountStore.hasAndroidAccountBeenDeleted()

  @Throws(AuthenticatorException::class, OperationCanceledException::class, IOException::class)
  fun initiallyStoreTokensForNewUser(accessToken: String, refreshToken: String) {
    // A null or empty email falls back to the fixed anonymous name, which is passed to the store
    // as the first argument.
    bringLocalAccountStore.initiallyStoreTokensForNewUser(
      userSettings.email?.takeIf { it.isNotEmpty() } ?: "Anonymous Bring! User",
      accessToken,
      refreshToken
    )
  }

  override fun invalidateAndTryToGetNewAccessToken(): String? {
    // The cache is cleared first, so if every path below fails, the next accessToken read goes
    // back to the store instead of returning the rejected token.
    cachedApiAccessToken = null
    try {
      // An absent or blank refresh token makes takeUnless yield null, so ?.let is skipped and
      // control falls through to the no-refresh-token handling.
      bringLocalAccountStore.getRefreshToken()
        .takeUnless { !it.isPresent || it.get().isBlank() }
        ?.let {
          // Every branch of this when returns, so the code after the let only runs when no usable
          // refresh token was stored.
          when (val result = bringAuthService.refreshAccessToken(it.orElse(null))) {
            is RefreshTokenResult.Success -> {
              // Both tokens are persisted before the cache is updated, so the store and the cache
              // end up holding the same access token.
              bringLocalAccountStore.storeNewAccessToken(result.newAccessToken)
              bringLocalAccountStore.storeNewRefreshToken(result.newRefreshToken)
              Timber.i("successfully got new tokens")
              crashReporting.log("AuthenticatorReceivedTokenOnRefresh")
              cachedApiAccessToken = result.newAccessToken
              return result.newAccessToken
            }

            is RefreshTokenResult.InvalidRefreshToken -> {
              Timber.e("used invalid refresh token to get a new access token --> logging")
              return tryToRecoverFromAuthorizationFailedDueToInvalidRefreshToken()
            }

            is RefreshTokenResult.ReceivedInvalidTokens,
            is RefreshTokenResult.FailedDueToOtherThanAuthorization -> {
              crashReporting.logAndReport(
                RefreshTokenFailureException("user will try migration due to $result", null),
                "authorization failed due to error while refreshing $result"
              )
              // Errors other than an invalid refresh token do not log the user out; migration is
              // tried instead.
              return tryMigrationInsteadOfLogout()
            }
          }
        }

      /* no refresh token stored */
      if (userSettings.userIdentifier.isEmpty()) {
        // An empty user identifier counts as not logged in: the stored tokens are left untouched
        // and the method returns null.
        Timber.e("user is not logged in, ignore")
      } else {
        Timber.e("no refresh token --> logging user out of Bring! Bye bye!!")
        crashReporting.log("No refresh tokens found in local account store")
        return tryToRecoverFromAuthorizationFailedDueToInvalidRefreshToken()
      }

      return null
    } catch (e: Throwable) {
      // This catches any Throwable from the store, the auth service or the recovery calls above,
      // and always answers with a migration attempt.
      crashReporting.logAndReport(
        RefreshTokenFailureException("unexpected exception occurred", e),
        "unexpected exception during refresh ${e.message}"
      )
      return tryMigrationInsteadOfLogout()
    }
  }

  override fun isUserUnlocked(): Boolean = bringLocalAccountStore.isUserUnlocked()

  /** Note that this blocks the calling thread. */
  @WorkerThread
  @Throws(IllegalStateException::class, Throwable::class)
  fun migrateToSecureApi(userUuid: String): BringMigrateToSecureApiResult {
    // Blocks until migrateFromV1 produces its result, so this must run off the main thread.
    val result = bringAuthService.migrateFromV1(userUuid).blockingGet()
    return when (result) {
      is NetworkResult.Success -> {
        val response = result.data
        // A successful HTTP response whose access or refresh token is blank is still treated as a
        // failure.
        if (response.accessToken.isBlank() || response.refreshToken.isBlank()) {
          crashReporting.log("ReceivedInvalidTokens: Tokens are not valid $response")
          throw IllegalStateException("received invalid access or refresh tokens")
        }
        response
      }

      is NetworkResult.Failure.HttpError<*> -> {
        crashReporting.log("ReceivedInvalidTokens: Call failed because \"${result.msg}\" (${result.code})")
        // Each failure variant is logged and its throwable rethrown, so callers see either a valid
        // response or an exception, never a failure value.
        throw result.throwable
      }

      is NetworkResult.Failure.GenericException -> {
        crashReporting.log("ReceivedInvalidTokens: Something went wrong during parsing. ${result.message}")
        throw result.throwable
      }

      is NetworkResult.Failure.NetworkException -> {
        crashReporting.log("ReceivedInvalidTokens: There was a network error during migration. ${result.message}")
        throw result.throwable
      }
    }
  }

  /**
   * Returns the new access token, or null; every Throwable from the migration is caught and
   * reported here, so nothing from migrateToSecureApi reaches the caller.
   */
  fun tryMigrationInsteadOfLogout(): String? {
    val userIdentifier = userSettings.userIdentifier
    // A blank user identifier skips the network call entirely and reports the failure.
    return if (userIdentifier.isNotBlank()) {
      try {
        val migrateResult = migrateToSecureApi(userIdentifier)

        cachedApiAccessToken = migrateResult.accessToken

        bringLocalAccountStore.apply {
          // If the Android account is gone, the tokens go through the new-user path, which takes
          // the email or the anonymous name; otherwise both stored tokens are overwritten in
          // place.
          if (hasAndroidAccountBeenDeleted()) {
            this@BringAuthenticationManager.initiallyStoreTokensForNewUser(migrateResult.accessToken, migrateResult.refreshToken)
          } else {
            storeNewAccessToken(migrateResult.accessToken)
            storeNewRefreshToken(migrateResult.refreshToken)
          }
        }

        migrateResult.accessToken
      } catch (e: Throwable) {
        crashReporting.report(RefreshTokenFailureException("failed to migrate to fetch new access tokens", e))
        Timber.e(e, "migration failed")
        null
      }
    } else {
      crashReporting.report(RefreshTokenFailureException("failed to migrate to fetch new access tokens", null))
      Timber.e("User has no valid user uuid, CANNOT migrate to get new tokens")
      null
    }
  }

  /**
   * Wipes both stored tokens before doing anything else, so a later failed migration leaves no
   * tokens in the store.
   */
  fun tryToRecoverFromAuthorizationFailedDueToInvalidRefreshToken(): String? {
    bringLocalAccountStore.invalidateAccessAndRefreshTokens()
    // An enabled toggle means logout and a null result; a disabled toggle means a migration
    // attempt instead.
    return if (logoutUserWithInvalidRefreshToken.isEnabled) {
      crashReporting.logAndReport(
        RefreshTokenFailureException("user will be logged out. Killswitch is disabled", null),
        "authorization failed due to an invalid refresh token --> performing a logout"
      )
      // The handler's Context may not be an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK
      // when an activity is started from such a context.
      logoutHandler.context.apply {
        startActivity(
          Intent(this, BringLogoutActivity::class.java).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            addCategory(Intent.CATEGORY_DEFAULT)
            // Assigning flags replaces any flags the intent held before, rather than adding to
            // them.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
          }
        )
      }
      // The logout path returns null, so the caller gets no token to retry with.
      null
    } else {
      crashReporting.logAndReport(
        RefreshTokenFailureException("user will try migration. Killswitch is enabled", null),
        "authorization failed due to an invalid refresh token --> killswitch enabled try migration"
      )
      tryMigrationInsteadOfLogout()
    }
  }
}
