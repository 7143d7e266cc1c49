package ch.evtevex.bring.bringoffers.dagger.factory

import ch.evtevex.bring.bringoffers.tracking.BringOfferistaTrackingManager

interface BringOfferistaTrackingFactory {
	/**
	 * BringOffersServiceFactory calls this only after ruling out null or blank ids.
	 */
	fun getOfferistaTrackingHandler(partnerId: String): BringOfferistaTrackingManager
}
