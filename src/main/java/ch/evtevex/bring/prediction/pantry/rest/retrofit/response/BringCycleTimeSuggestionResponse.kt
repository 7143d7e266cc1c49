/*
 * Holds one item suggestion parsed by Moshi; specification may be null or absent, but a missing
 * itemId fails parsing.
 */
package ch.evtevex.bring.prediction.pantry.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) @Keep data class BringCycleTimeSuggestionResponse(
        val itemId: String,
        val specification: String?)
