/*
 * Holds one predicted purchase cycle for an item on a list, parsed by Moshi; only country may be
 * absent or null, while any other missing field fails parsing.
 */
package ch.evtevex.bring.prediction.pantry.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) @Keep data class BringCycleTimePredictionResponse(
        val itemId: String,
        val listUuid: String,
        val cycle: Double,
        val currentCycle: Double,
        val country: String?,
        val predictionMethod: String,
        val lastPurchase: String)
