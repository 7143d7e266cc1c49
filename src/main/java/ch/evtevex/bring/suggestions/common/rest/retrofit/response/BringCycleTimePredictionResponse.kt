/*
 * Response form of one cycle-time prediction. @Keep stops code shrinking from removing or renaming
 * the class and its members.
 */
package ch.evtevex.bring.suggestions.common.rest.retrofit.response

import androidx.annotation.Keep
import org.joda.time.DateTime

@Keep
data class BringCycleTimePredictionResponse(
        val itemId: String,
        val listUuid: String,
        val cycle: Double,
        val currentCycle: Double,
        val country: String?,
        val predictionMethod: PredictionMethod,
        val lastPurchase: DateTime
) {
    /**
     * ML and MACHINE_LEARNING are separate constants, so code that checks one does not match the
     * other.
     */
    @Keep
    enum class PredictionMethod {
        GENERAL, MACHINE_LEARNING, ML
    }
}
