/*
 * Logs at info level that the named list exists and is switched to; the sync result is ignored and
 * the name may be null.
 */
package ch.evtevex.bring.homeview.helpers

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class ListExistsConsumer constructor(private val listName: String?) : Consumer<SyncResult> {

	override fun accept(syncResult: SyncResult) {

		Timber.i("list $listName exists --> switching to it")
	}

}
