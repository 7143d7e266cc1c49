/*
 * Loads one brochure by id for getFirstBrochureFormList and maps it to an Optional. with(service)
 * supplies retrofitService, providerId and the location extensions. Any error becomes an empty
 * Optional, so a failing id does not stop concatMapSingle from requesting the remaining ids in
 * order.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class FirstBrochureLoader(private val service: BaseOffersService, private val currentLocation: Optional<GeoLocation>, private val zipCode: String?,
						  private val imageWidth: Int) : Function<String, Single<Optional<Brochure>>> {
	override fun apply(firstBrochureId: String): Single<Optional<Brochure>> = with(service) {
		retrofitService.getBrochure(firstBrochureId,
					currentLocation.getLatitude(),
					currentLocation.getLongitude(),
					zipCode,
					imageWidth,
					providerId)
			.mapNetworkResponse(BrochureResponseIdentity())
			.map(FirstBrochureMapper(service))
			.onErrorReturnItem(Optional.empty())
	}
}
