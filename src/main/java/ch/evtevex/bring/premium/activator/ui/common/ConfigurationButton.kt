/*
 * Value pairing a button type string with an optional title.
 */
package ch.evtevex.bring.premium.activator.ui.common

data class ConfigurationButton(
    val type: String,
    val title: String?,
)
