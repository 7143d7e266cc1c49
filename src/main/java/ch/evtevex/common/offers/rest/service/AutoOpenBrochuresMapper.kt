/*
 * Builds, for one offers configuration, the brochure list that the viewer opens on its own. apply
 * reads the fallback path and the auto-open ids from the configuration's brochure viewer settings
 * and starts two requests: one for the list at that path and one for the brochures with those ids.
 * It then zips the two single results with BrochureListMerger. The path result is the merger's
 * first argument, so it is the side that counts as the fallback.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.OffersConfiguration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class AutoOpenBrochuresMapper(
	private val service: BaseOffersService,
	private val location: Optional<GeoLocation>,
	private val zipCode: String?,
	private val imageWidth: Int
) :
		Function<OffersConfiguration, Observable<NetworkResult<Optional<BrochureList>>>> {
	override fun apply(
		offersConfig: OffersConfiguration): Observable<NetworkResult<Optional<BrochureList>>> {
		val brochureViewerConfig = offersConfig.brochureViewerConfig
		val fallbackPath = brochureViewerConfig.fallbackPath
		val autoOpenIds = brochureViewerConfig.autoOpenBrochures
		// getBrochuresForPath turns its own errors into failure values, and a null or empty
		// fallback path gives an empty success without any request.
		val brochuresForPathObservable = service
			.getBrochuresForPath(
				fallbackPath,
				location,
				zipCode,
				imageWidth
			)
			.toObservable()
		// with(service) brings retrofitService, providerId and the location extensions into scope.
		// onErrorReturn turns any error into a failure value, so zip always gets one item from
		// this side.
		val brochuresForAutoOpenIdsObservable = with(service) {
			retrofitService.getBrochuresForIds(
					location.getLatitude(),
					location.getLongitude(),
					zipCode,
					providerId,
					imageWidth,
					autoOpenIds)
					.flatMap(
							FetchBrochuresForIdsMapper(
									Optional.empty(),
									service
							)
					)
					.doOnError(FetchBrochuresErrorLogger)
					.onErrorReturn(FetchBrochuresErrorMapper)
					.toObservable()
		}
		// Each side comes from a Single and emits once, so zip emits one merged result and then
		// completes.
		return Observable.zip(
					brochuresForPathObservable,
				brochuresForAutoOpenIdsObservable,
				BrochureListMerger())
	}
}
