/*
 * Runs after an anonymous login. It starts the new-user sync without waiting for it, then creates
 * the first list from the default theme and passes the original login result on.
 */
package ch.evtevex.bring.onboarding.login

import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.bring.networking.sync.buildSyncGroupForBringSyncables
import ch.evtevex.bring.onboarding.auth.BringLoginManager
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

class AnonymousOnBoardingResultFunction(
    val manager: BringAnonymousOnboardingManager,
    val defaultTheme: BringListTheme
) : Function<BringLoginManager.BringLoginResult, SingleSource<BringLoginManager.BringLoginResult>> {

    override fun apply(result: BringLoginManager.BringLoginResult): SingleSource<BringLoginManager.BringLoginResult> =
        buildSyncGroupForBringSyncables(
            "NewUserRegistered",
            manager.bringSyncManager.syncerConfiguration.newUserRegisteredSyncers,
            1
        )
            .subscribe(
                { syncResult -> Timber.d("NewUserRegisteredSync result $syncResult") },
                { exception -> Timber.d("NewUserRegisteredSync Exception: $exception") }
            )
            .run {
                // Only this list creation decides the returned Single. The sync's outcome or error
                // is just logged, and the created list's emission is replaced by the incoming
                // result.
                manager.createListManager.createListForExistingUser(defaultTheme.placeholderName, defaultTheme.key)
                    .map { result }
            }
}
