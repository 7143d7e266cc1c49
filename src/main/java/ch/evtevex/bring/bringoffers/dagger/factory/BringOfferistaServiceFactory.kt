package ch.evtevex.bring.bringoffers.dagger.factory

import ch.evtevex.bring.bringoffers.service.BringOffersService

interface BringOfferistaServiceFactory {
	/**
	 * BringOffersServiceFactory calls this only after ruling out null or blank ids.
	 */
	fun getOffersServicePartner(partnerId: String): BringOffersService
}
