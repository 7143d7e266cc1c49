/*
 * Prediction of one item's purchase cycle on a list; country and predictionMethod are private, so
 * callers cannot read them.
 */
package ch.evtevex.bring.suggestions.model

import org.joda.time.DateTime

data class BringCycleTimePrediction(
    val itemId: String,
    val listUuid: String,
    val cycle: Double,
    val currentCycle: Double,
    private val country: String?,
    private val predictionMethod: String,
    val lastPurchase: DateTime
)
