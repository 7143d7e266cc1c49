/*
 * Ignores the value of the sync result and emits exactly one item, OffersFrontNoopReducer, typed
 * as Any.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

object ReSyncConfigNoopFunction : Function<SyncResult, Observable<Any>> {
	override fun apply(event: SyncResult): Observable<Any> = Observable.just(OffersFrontNoopReducer)
}
