/*
 * Gives, for each provider identifier, the offers service and the third-party tracking manager for
 * that provider.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.common.offers.manager.OffersThirdPartyTrackingManager

interface OffersServiceFactory {

	fun getOffersPartnerService(providerId: String): OffersService

	fun getOffersTrackingHandler(providerId: String): OffersThirdPartyTrackingManager
}
