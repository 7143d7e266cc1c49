/*
 * A Moshi-mapped model of weekly behaviour, keyed by day of week and then by hour. @Keep keeps
 * these classes from being stripped by code shrinking.
 */
package ch.evtevex.bring.prediction.shopperdna.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringShoppingBehaviourModel(
    val isUserModel: Boolean = false,

    val weeklyBehaviour: Map<Int, WeeklyBehaviour>? = null,
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class WeeklyBehaviour(
        val hourlyBehaviourState: Map<Int, BehaviourState>,
    )

    @JsonClass(generateAdapter = false)
    @Keep
    enum class BehaviourState {
        IDLE,
        SHOPPING,
        PLANNING,
        DISABLED,
    }
}
