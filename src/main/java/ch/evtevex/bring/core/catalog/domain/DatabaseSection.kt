/*
 * Holds a catalog section's name map, optional validity bounds, item id list, promotion position
 * and order, optional header URL, section type and supported article languages.
 */
package ch.evtevex.bring.core.catalog.domain

import ch.evtevex.bring.core.listcontent.model.BringSection

data class DatabaseSection(
        val sectionId: String,
        val sectionName: Map<String, String>,
        val validFrom: String?,
        val validTo: String?,
        val items: List<String>,
        val promotedSectionPosition: Int,
        val promotedSectionOrder: Int,
        val headerUrl: String?,
        val sectionType: BringSection.Type,
        val supportedArticleLanguages: Set<String>
)
