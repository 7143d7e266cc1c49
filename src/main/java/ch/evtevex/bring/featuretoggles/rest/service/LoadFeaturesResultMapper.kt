/*
 * Unwraps a feature-list network result. A Success yields its data, and every other NetworkResult
 * variant yields an empty list instead of an error.
 */
package ch.evtevex.bring.featuretoggles.rest.service

import ch.evtevex.bring.featuretoggles.model.BringFeature
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

internal class LoadFeaturesResultMapper : Function<NetworkResult<List<BringFeature>>, List<BringFeature>> {

	override fun apply(result: NetworkResult<List<BringFeature>>): List<BringFeature> {

		return when (result) {
			is NetworkResult.Success -> result.data
			else -> emptyList()
		}
	}
}
