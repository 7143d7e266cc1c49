/*
 * Converts the network result of the year-in-review call into a cache refresh result. A Success
 * passes its data through, and every other result becomes a Failure with the message "not loaded",
 * which drops any error detail.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.settings.statistics.retrofit.YearInReviewResponse
import ch.evtevex.common.persistence.files.CachedJsonStorage

import io.reactivex.rxjava3.functions.Function

internal object RefreshFromBackendMapper :
	Function<NetworkResult<YearInReviewResponse>, CachedJsonStorage.RefreshResult<YearInReviewResponse>> {

	override fun apply(result: NetworkResult<YearInReviewResponse>): CachedJsonStorage.RefreshResult<YearInReviewResponse> {
		return if (result is NetworkResult.Success) {
			CachedJsonStorage.RefreshResult.Success(result.data)
		} else {
			CachedJsonStorage.RefreshResult.Failure("not loaded")
		}
	}
}
