/*
 * Turns a network result into toggle assignments for RxJava: a Success yields its data cast to the
 * list type without checking elements, and any other result yields an empty list.
 */
package ch.evtevex.common.featuretoggles.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import io.reactivex.rxjava3.functions.Function

object BringNetworkResultToFeatureToggleAssignments : Function<NetworkResult<*>, List<FeatureToggleAssignment>> {
	override fun apply(networkResult: NetworkResult<*>): List<FeatureToggleAssignment> {
		return if (networkResult is NetworkResult.Success<*>) networkResult.data as List<FeatureToggleAssignment> else emptyList()
	}
}
