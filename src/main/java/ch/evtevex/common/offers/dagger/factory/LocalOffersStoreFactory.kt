package ch.evtevex.common.offers.dagger.factory

import ch.evtevex.common.offers.repository.LocalOffersStore

interface LocalOffersStoreFactory {
    /**
     * Builds a LocalOffersStore for the given country code.
     */
    fun create(countryCode: String): LocalOffersStore
}
