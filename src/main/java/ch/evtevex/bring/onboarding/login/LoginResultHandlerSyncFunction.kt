/*
 * Discards the sync result and re-emits the login result captured at construction, so a sync step
 * can be chained without losing it.
 */
package ch.evtevex.bring.onboarding.login

import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.onboarding.auth.BringLoginManager
import io.reactivex.rxjava3.functions.Function

class LoginResultHandlerSyncFunction constructor(val loginResult: BringLoginManager.BringLoginResult) :
    Function<SyncResult, BringLoginManager.BringLoginResult> {
    override fun apply(syncResult: SyncResult): BringLoginManager.BringLoginResult = loginResult
}
