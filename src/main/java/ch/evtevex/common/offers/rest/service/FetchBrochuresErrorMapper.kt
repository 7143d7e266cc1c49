/*
 * Turns an error from the auto-open ids request into a failure value, so that zip in
 * AutoOpenBrochuresMapper still gets a result. An IOException becomes NetworkException, which
 * BrochureListMerger prefers when both sides fail.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.BrochureList
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import java.util.Optional

object FetchBrochuresErrorMapper : Function<Throwable, NetworkResult<Optional<BrochureList>>> {
	override fun apply(it: Throwable): NetworkResult<Optional<BrochureList>> = when (it) {
		is IOException -> NetworkResult.Failure.NetworkException(it)
		else -> NetworkResult.Failure.GenericException(it)
	}
}
