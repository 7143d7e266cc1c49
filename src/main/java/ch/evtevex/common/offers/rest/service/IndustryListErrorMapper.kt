/*
 * Turns an error from getIndustryList into a failure value so the Single always emits. An
 * IOException becomes NetworkException, and any other throwable becomes GenericException.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.rest.retrofit.response.IndustriesListResponse
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import java.util.Optional

object IndustryListErrorMapper : Function<Throwable, NetworkResult<Optional<IndustriesListResponse>>> {
	override fun apply(it: Throwable): NetworkResult<Optional<IndustriesListResponse>> = when (it) {
		is IOException -> NetworkResult.Failure.NetworkException(it)
		else -> NetworkResult.Failure.GenericException(it)
	}
}
