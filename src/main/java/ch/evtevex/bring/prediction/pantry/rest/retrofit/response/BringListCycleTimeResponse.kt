/*
 * Holds the response of the per-list cycle-time call, pairing predictions with suggestions; both
 * arrays must be present in the JSON, though either may be empty.
 */
package ch.evtevex.bring.prediction.pantry.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) @Keep data class BringListCycleTimeResponse(
        val predictions: List<BringCycleTimePredictionResponse>,
        val suggestions: List<BringCycleTimeSuggestionResponse>)
