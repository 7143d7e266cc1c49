package ch.evtevex.common.offers.rest.service

import ch.evtevex.common.offers.rest.retrofit.OffersConfigurationRetrofitService

import javax.inject.Inject

/**
 * Exposes its Retrofit service publicly and adds no behaviour of its own.
 */
class OffersConfigurationService @Inject constructor(val offersConfigRetrofitService: OffersConfigurationRetrofitService)
