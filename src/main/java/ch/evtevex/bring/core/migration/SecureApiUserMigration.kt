/*
 * Moves a stored user to the secure API when migrating from version 3. The user identifier is
 * traded through the authentication manager for an access token and a refresh token. These tokens
 * are then stored under the user's email. Any throwable is logged, reported and turned into false.
 */
package ch.evtevex.bring.core.migration

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.security.account.BringAuthenticationManager

import javax.inject.Inject

import timber.log.Timber

class SecureApiUserMigration @Inject constructor(
    private val bringAuthenticationManager: BringAuthenticationManager,
    private val bringUserSettings: BringUserSettings,
    private val crashReporting: BringCrashReporting,
) : BringMigration {

    companion object {
        private const val OLD_VERSION = 3
        private val GSON = BringUserSettings.GSON
    }

    override fun migrate(oldVersion: Int): Boolean {
        if (oldVersion != OLD_VERSION) {
            return false
        }

        // A blank identifier counts as handled, so it returns true with no API call.
        if (bringUserSettings.userIdentifier.isBlank()) {
            Timber.w("no bringUserUuid --> not migrating any settings")
            return true
        }

        // This marker goes out before the attempt, so it is sent whether the exchange succeeds or
        // fails.
        crashReporting.report(BringMigrationException(SecureApiUserMigration::class))

        try {
            // A missing email falls back to a fixed label, so token storage always gets an account
            // name.
            val email = bringUserSettings.email ?: "Anonymous Bring! User"
            val user = bringAuthenticationManager.migrateToSecureApi(bringUserSettings.userIdentifier)

            bringAuthenticationManager.bringLocalAccountStore.initiallyStoreTokensForNewUser(email, user.accessToken, user.refreshToken)

            Timber.i("migrated user ${bringUserSettings.email} (${bringUserSettings.userIdentifier}) successfully to new api")

            return true
        } catch (e: Throwable) {
            crashReporting.log("migration failed")
            crashReporting.report(e)

            Timber.e("failed to migrate user ${bringUserSettings.email} (${bringUserSettings.userIdentifier}) to new api")
            return false
        }
    }

}
