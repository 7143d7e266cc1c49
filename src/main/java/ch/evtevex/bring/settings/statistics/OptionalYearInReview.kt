/*
 * Wraps a year-in-review response in an Optional that is empty when publicUserUuid is null, so the
 * default response stored by the cache reads as no data.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.settings.statistics.retrofit.YearInReviewResponse

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal object OptionalYearInReview : Function<YearInReviewResponse, Optional<YearInReviewResponse>> {

	override fun apply(yearInReviewResponse: YearInReviewResponse): Optional<YearInReviewResponse> {
		return if (yearInReviewResponse.publicUserUuid != null) Optional.of(yearInReviewResponse) else Optional.empty()
	}
}
