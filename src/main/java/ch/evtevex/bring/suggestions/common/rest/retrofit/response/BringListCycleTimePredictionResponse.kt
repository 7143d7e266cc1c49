/*
 * Wraps the list of per-item predictions returned in one response.
 */
package ch.evtevex.bring.suggestions.common.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringListCycleTimePredictionResponse(
        val predictions: List<BringCycleTimePredictionResponse>
)
