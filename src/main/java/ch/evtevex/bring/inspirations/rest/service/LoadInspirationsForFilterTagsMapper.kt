/*
 * Loads the stream for the caller's tags exactly as given, whichever fetched filters they belong
 * to. The fetched filters are only passed through into the resulting stream.
 */
package ch.evtevex.bring.inspirations.rest.service

import ch.evtevex.bring.inspirations.model.BringInspirationStream
import ch.evtevex.bring.inspirations.model.BringInspirationStreamFilter

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class LoadInspirationsForFilterTagsMapper(private val localStore: BringLocalInspirationStore, private val filterTags: List<String>) : Function<List<BringInspirationStreamFilter>, SingleSource<BringInspirationStream>> {

    override fun apply(filters: List<BringInspirationStreamFilter>): SingleSource<BringInspirationStream> {
        // An empty filterTags list is forwarded unchanged to the service request.
        return localStore.loadInspirationStream(filters, filterTags)
    }

}
