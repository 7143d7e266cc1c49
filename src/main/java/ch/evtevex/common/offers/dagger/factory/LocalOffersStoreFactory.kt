/*
 * Builds a LocalOffersStore for the country code it is given.
 */
package ch.evtevex.common.offers.dagger.factory

import ch.evtevex.common.offers.repository.LocalOffersStore

fun interface LocalOffersStoreFactory {
    fun create(countryCode: String): LocalOffersStore
}
