/*
 * Holds three nullable strings, campaign, source and medium, compared by value.
 */
package ch.evtevex.bring.utils

data class BringCampaignParameters(
	val campaign : String?,
	val source : String?,
	val medium : String?,
)
