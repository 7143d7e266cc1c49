/*
 * Picks the filter whose id matches filterId, or else the first filter tagged "all". It then loads
 * the stream for that filter's tags and passes the whole filter list along.
 */
package ch.evtevex.bring.inspirations.rest.service

import ch.evtevex.bring.inspirations.model.BringInspirationStream
import ch.evtevex.bring.inspirations.model.BringInspirationStreamFilter

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class LoadInspirationStreamForFilterIdMapper(private val localStore: BringLocalInspirationStore, private val filterId: String?) : Function<List<BringInspirationStreamFilter>, SingleSource<BringInspirationStream>> {

    override fun apply(filters: List<BringInspirationStreamFilter>): SingleSource<BringInspirationStream> {
        // Falls back to the filter tagged "all" when no filter has the requested id
        val filter = filters.firstOrNull({ it.id == filterId }) ?: filters.firstOrNull({ it.tags.contains("all") })
        // If no filter matches and none is tagged "all", an empty tag list is requested. An
        // example is filterId "x" over filters with ids "a" and "b", where neither is tagged
        // "all".
        val tags = filter?.tags ?: emptyList()

        return localStore.loadInspirationStream(filters, tags)
    }

}
