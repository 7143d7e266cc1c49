package ch.evtevex.bring.featuretoggles.rest.service

import ch.evtevex.bring.featuretoggles.model.BringFeature
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

internal class LoadFeaturesResultMapper : Function<NetworkResult, List<BringFeature>> {

	/**
	 * Success data is assumed to hold List<BringFeature>. The cast is unchecked.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun apply(result: NetworkResult): List<BringFeature> {

		// Any non-success result gives an empty list instead of an error.
		return when (result) {
			is NetworkResult.Success -> result.data as List<BringFeature>
			else -> emptyList()
		}
	}
}
