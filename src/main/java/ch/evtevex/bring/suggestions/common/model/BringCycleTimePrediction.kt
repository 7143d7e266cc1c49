/*
 * Domain form of a cycle-time prediction, where predictionMethod is a plain String and country may
 * be null.
 */
package ch.evtevex.bring.suggestions.common.model

import org.joda.time.DateTime

data class BringCycleTimePrediction(
        val itemId: String,
        val listUuid: String,
        val cycle: Double,
        val currentCycle: Double,
        val country: String?,
        val predictionMethod: String,
        val lastPurchase: DateTime
)
