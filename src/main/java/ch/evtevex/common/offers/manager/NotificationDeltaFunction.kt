/*
 * Finds the brochure ids in the relay's latest value that are not among the last seen ids in
 * settings, and emits them as one list.
 */
package ch.evtevex.common.offers.manager

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

class NotificationDeltaFunction(private val manager: OffersNotificationManger) : Function<List<String>, ObservableSource<List<String>>> {
    @Throws(Exception::class)
    override fun apply(brochures: List<String>): ObservableSource<List<String>> {
        // The brochures argument is not read; if the relay has no value yet, the delta is empty.
        val last = manager.syncNotificationSubject.value?.toSet() ?: emptySet()
        val seen = manager.offersSettings.lastSeenBrochures.toSet()
        // Example: last {a, b, c} minus seen {b} gives [a, c].
        val delta = last.subtract(seen).toList()
        Timber.d("Newly synced brochures: $last")
        Timber.d("last seen brochures: $seen")
        Timber.d("delta: $delta")
        return Observable.just(delta)

    }
}
