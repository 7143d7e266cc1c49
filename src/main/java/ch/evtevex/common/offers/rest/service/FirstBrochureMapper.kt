/*
 * Maps the result of one brochure request to an Optional. A success is passed through mapBrochure,
 * so a brochure that fails validation is also empty, and any failure result gives an empty
 * Optional.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.rest.retrofit.response.BrochureResponse
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class FirstBrochureMapper(private val service: BaseOffersService) : Function<NetworkResult<*>, Optional<Brochure>> {
	override fun apply(it: NetworkResult<*>): Optional<Brochure> = when (it) {
		is NetworkResult.Success<*> -> Optional.ofNullable(service.mapBrochure(it.data as BrochureResponse))
		else -> Optional.empty()
	}
}
