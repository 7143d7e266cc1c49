package ch.evtevex.bring.bringoffers.dagger.factory

import ch.evtevex.common.offers.manager.OffersThirdPartyTrackingManager
import ch.evtevex.common.offers.rest.service.OffersService
import ch.evtevex.common.offers.rest.service.OffersServiceFactory

import javax.inject.Inject

class BringOffersServiceFactory @Inject constructor(
	private val bringOfferistaServiceFactory: BringOfferistaServiceFactory,
	private val bringOfferistaTrackingFactory: BringOfferistaTrackingFactory,
) : OffersServiceFactory {

	override fun getOffersPartnerService(partnerId: String): OffersService {
		return when {
			// A blank id gets the no-op service, not a partner lookup.
			
			partnerId.isBlank() -> OffersService.Noop
			else -> bringOfferistaServiceFactory.getOffersServicePartner(partnerId)
		}
	}

	override fun getOffersTrackingHandler(partnerId: String): OffersThirdPartyTrackingManager {
		return when {
			// The same blank check, here giving the no-op tracking handler.
			partnerId.isBlank() -> OffersThirdPartyTrackingManager.Noop
			else -> bringOfferistaTrackingFactory.getOfferistaTrackingHandler(partnerId)
		}
	}
}
