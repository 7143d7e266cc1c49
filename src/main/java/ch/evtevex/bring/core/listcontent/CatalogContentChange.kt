/*
 * Holds one batch of catalog changes: items, sections, icons and translations to add, item ids to
 * remove, and an optional recommended section. Every field defaults to empty, false or null.
 */
package ch.evtevex.bring.core.listcontent

data class CatalogContentChange(
		val contributesToDefaultCatalog: Boolean = false,
		val itemsToAdd: List<ItemToAdd> = listOf(),
		val sectionsToAdd: List<SectionToAdd> = listOf(),
		val itemsToRemove: List<String> = listOf(),
		val iconsToAdd: List<IconToAdd> = listOf(),
		val translationsToAdd: List<TranslationToAdd> = listOf(),
		val recommendedSection: RecommendedSectionCatalogContent? = null) {

	companion object {
		/**
		 * Sets only the recommended section and leaves every other field at its default.
		 */
		fun forRecommendedSection(recommendedSectionCatalogContent: RecommendedSectionCatalogContent?) = CatalogContentChange(recommendedSection = recommendedSectionCatalogContent)
	}
}
