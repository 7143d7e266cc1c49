/*
 * Wraps each set of read brochure ids in a read-status change reducer; the object is stateless, so
 * one instance serves all streams.
 */
package ch.evtevex.bring.bringoffers.ui.browse

import io.reactivex.rxjava3.functions.Function

object ReloadReadStatusFunction : Function<Set<String>, BringOffersBrowseReducer> {

    override fun apply(readBrochures: Set<String>): BringOffersBrowseReducer {
        return BringBrochureReadStatusChangedReducer(readBrochures)
    }
}
