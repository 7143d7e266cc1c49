/*
 * Wraps a list of section lead configurations, empty by default.
 */
package ch.evtevex.bring.ad.sectionlead.model

data class BringSectionLeadConfigurations(
		val sectionLeads: List<SectionLeadConfiguration> = emptyList()
)
