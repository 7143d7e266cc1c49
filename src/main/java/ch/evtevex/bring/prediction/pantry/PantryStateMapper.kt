/*
 * Builds a sample cycle-time prediction with its cycle fixed at 10.0 and its last purchase set to
 * the current time, so its ratio is currentCycle / 10.
 */
package ch.evtevex.bring.prediction.pantry

import ch.evtevex.bring.prediction.pantry.model.BringListPantry
import org.joda.time.DateTime

fun createDummyPantryItemViewModel(itemId: String, listUuid: String, currentCycle: Double): BringListPantry.BringCycleTimePrediction {
    val lastPurchase = DateTime.now()
    val cycle = 10.0
    return BringListPantry.BringCycleTimePrediction(itemId, listUuid, cycle, currentCycle, lastPurchase)
}
