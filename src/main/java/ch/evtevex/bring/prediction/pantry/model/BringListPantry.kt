/*
 * Models a list's pantry as cycle-time predictions plus item suggestions. Each prediction derives
 * how far its current cycle has run.
 */
package ch.evtevex.bring.prediction.pantry.model

import org.joda.time.DateTime

data class BringListPantry(val cycleTimePredictions: List<BringCycleTimePrediction>,
                           val cycleTimeSuggestion: List<BringCycleTimeSuggestion>) {

    data class BringCycleTimePrediction(val itemId: String, val listUuid: String, val cycle: Double, val currentCycle: Double,
                                        val lastPurchase: DateTime) {

        /**
         * Set once at construction. As a body property, it is left out of equals and hashCode. For
         * example, 13.0 over 10.0 gives 1.3.
         */
        val ratio = currentCycle / cycle

    }

    data class BringCycleTimeSuggestion(val itemId: String, val specifications: String?)
}
