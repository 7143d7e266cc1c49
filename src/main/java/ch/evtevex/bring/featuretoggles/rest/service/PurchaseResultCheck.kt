/*
 * Reduces a purchase network result to true only for Success and ignores the response body text.
 */
package ch.evtevex.bring.featuretoggles.rest.service

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

internal object PurchaseResultCheck : Function<NetworkResult<String>, Boolean> {

	override fun apply(result: NetworkResult<String>): Boolean {

		return result is NetworkResult.Success
	}
}
