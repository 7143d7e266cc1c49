/*
 * Passes only SyncResult.Success, so a failed sync never triggers a digest reload.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Predicate

object SyncSuccessPredicate : Predicate<SyncResult> {
    override fun test(syncResult: SyncResult): Boolean {
        return syncResult is SyncResult.Success
    }
}
