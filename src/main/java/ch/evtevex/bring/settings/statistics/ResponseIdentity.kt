/*
 * Returns the response unchanged, as the identity mapping handed to mapNetworkResponse.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.settings.statistics.retrofit.YearInReviewResponse

internal class ResponseIdentity : (YearInReviewResponse) -> YearInReviewResponse {

	override fun invoke(response: YearInReviewResponse): YearInReviewResponse = response
}
