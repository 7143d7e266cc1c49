package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.offers.model.BrochureViewerConfiguration
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.offers.rest.retrofit.OffersConfigurationRetrofitService
import ch.evtevex.common.offers.rest.retrofit.response.ProviderResponse
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Loads the offers provider configuration of the user.
 */
class OffersConfigurationService @Inject constructor(val offersConfigRetrofitService: OffersConfigurationRetrofitService) {

	/**
	 * The backend lists the providers available to the user; the first one is used. An empty list
	 * gives a configuration without provider, which turns offers off. Errors become
	 * GenericException failures.
	 */
	fun getOffersConfiguration(): Single<NetworkResult<OffersConfiguration>> =
		offersConfigRetrofitService.getOffersConfiguration()
			.mapNetworkResponse { providers.firstOrNull()?.toOffersConfiguration() ?: OffersConfiguration() }
			.onErrorReturn(OffersConfigurationServiceErrorMapper())

	private fun ProviderResponse.toOffersConfiguration() = OffersConfiguration(
		providerId = providerId,
		onboarding = belbelioOnboarding,
		favouriteConfig = belbelioFavourites,
		brochureViewerConfig = brochureViewer?.let { viewer ->
			BrochureViewerConfiguration(
				fallbackPath = viewer.fallbackOffersPath,
				autoOpenBrochures = viewer.autoOpenBrochures.map { it.brochureId },
			)
		} ?: BrochureViewerConfiguration(),
		tracking = tracking,
	)
}
