/*
 * Pushes each successfully loaded stream into the store's inspirationStreamCache, making it the
 * latest value that dismissPost refilters. Both public stream loaders attach it.
 */
package ch.evtevex.bring.inspirations.rest.service

import ch.evtevex.bring.inspirations.model.BringInspirationStream

import io.reactivex.rxjava3.functions.Consumer

class LoadInspirationStreamForFilterIdConsumer(private val localStore: BringLocalInspirationStore) : Consumer<BringInspirationStream> {
    override fun accept(inspirationsStream: BringInspirationStream) {
        localStore.inspirationStreamCache.accept(inspirationsStream)
    }
}
