package ch.evtevex.bring.discounts.rest

import ch.evtevex.bring.discounts.rest.response.BringDisocuntValidityResponse
import ch.evtevex.bring.prediction.productrecommendations.rest.BringProductRecommendationsModelResponse

// classId 0 extracts the expired discount uuids, any other id passes the recommendations response through
internal class ValidityOrRecommendationsFunction(private val classId: Int) : Function1<Any, Any> {

    override operator fun invoke(it: Any): Any {
        when (classId) {
            // A null expired list becomes an empty list.
            0 -> return (it as BringDisocuntValidityResponse).expiredDiscountUuids.orEmpty()
        }
        // Other ids only cast the input, so any other input type throws ClassCastException.
        return it as BringProductRecommendationsModelResponse
    }
}
