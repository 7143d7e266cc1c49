/*
 * Immutable triple naming an industry, its data path and identifier.
 */
package ch.evtevex.common.offers.model

data class OffersIndustry(val title: String, val dataPath: String, val identifier: String)
