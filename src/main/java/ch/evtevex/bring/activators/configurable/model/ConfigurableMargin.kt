/*
 * Holds left, top and right margins, each defaulting to 0 unless passed.
 */
package ch.evtevex.bring.activators.configurable.model

import androidx.annotation.Keep

@Keep
data class ConfigurableMargin(
    val left: Int? = 0,
    val top: Int? = 0,
    val right: Int? = 0,
)
