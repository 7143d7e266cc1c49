/*
 * Holds a catalog item's name and specification maps, icon, owning section id, optional validity
 * bounds and supported article languages.
 */
package ch.evtevex.bring.core.catalog.domain

data class DatabaseItem(
        val itemId: String,
        val name: Map<String, String>,
        val specification: Map<String, String>,
        val icon: String,
        val validFrom: String?,
        val validTo: String?,
        val sectionId: String,
        val supportedArticleLanguages: Set<String>
)
