/*
 * Dagger generates this factory; the partnerId is passed in at call time while other dependencies
 * come from the graph.
 */
package ch.evtevex.bring.bringoffers.dagger.factory

import dagger.assisted.AssistedFactory

import ch.evtevex.bring.bringoffers.service.BringOffersService

@AssistedFactory
interface BringOfferistaServiceFactory {
	fun getOffersServicePartner(partnerId: String): BringOffersService
}
