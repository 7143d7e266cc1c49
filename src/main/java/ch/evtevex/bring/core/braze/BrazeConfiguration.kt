/*
 * Holds the API key and custom endpoint that BringBrazeManager passes into its BrazeConfig.
 */
package ch.evtevex.bring.core.braze

data class BrazeConfiguration(
    val apiKey: String,
    val endpoint: String,
)
