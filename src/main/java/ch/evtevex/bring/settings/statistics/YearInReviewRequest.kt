/*
 * The backend fetch that the cache runs on refresh. It asks the statistics service for the year's
 * review, then maps the network outcome into a cache refresh result. The user identifier is read
 * on each invoke, not when the request is constructed.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.settings.statistics.retrofit.YearInReviewResponse
import ch.evtevex.common.persistence.files.CachedJsonStorage

import io.reactivex.rxjava3.core.Single

internal class YearInReviewRequest(
	private val store: BringLocalStatisticsStore,
	private val year: String
) : () -> Single<CachedJsonStorage.RefreshResult<YearInReviewResponse>> {

	override fun invoke(): Single<CachedJsonStorage.RefreshResult<YearInReviewResponse>> {
		return store.service.getYearInReviewForYear(store.userSettings.userIdentifier, year)
			.mapNetworkResponse(ResponseIdentity())
			.map(RefreshFromBackendMapper)
	}
}
