/*
 * Rx consumer that writes the same debug log for every SyncResult, NotPerformed included.
 */
package ch.evtevex.bring.core.lists

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object ListSwitchSuccessConsumer : Consumer<SyncResult> {
    override fun accept(syncResult: SyncResult) {
        Timber.d("Switched list successfully")
    }
}
