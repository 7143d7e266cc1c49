/*
 * Discards the sync result and emits true, so every completed sync maps the same.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Function

object RestorePurchasesTrueMapper : Function<SyncResult, Boolean> {
    override fun apply(t: SyncResult): Boolean {
        return true
    }
}
