/*
 * Writes a fixed debug message through Timber each time it receives a Disposable, which it
 * otherwise ignores.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object SyncStartLogger : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
            Timber.d("SYNCING BringListItemDetails...")
        }

}
