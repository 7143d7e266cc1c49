/*
 * Holds a section's items and display data, and orders the items by section type: promoted
 * sections keep their given order, and all other sections sort by normalized name.
 */
package ch.evtevex.bring.core.listcontent.model

data class BringSection(
        val sectionId: String,
        val name: String,
        val bringItems: List<BringItem> = emptyList(),
        val type: Type = Type.DEFAULT,
        val promotedSectionPosition: Int = -1,
        val promotedSectionOrder: Int = -1,
        val spotlightItems: List<BringItem> = emptyList(),
        val spotlightTitle: String? = null,
        val headerUrl: String? = null
) {
    enum class Type {  CATALOG, DEFAULT, PROMOTED }

    /**
     * Whether the section belongs to the default catalog (the DB flag isDefaultCatalogSection == 1).
     */
    val isDefaultCatalogSection: Boolean
        get() = type == Type.DEFAULT

    /**
     * sortedBy returns a new list and keeps items with equal names in input order, so "milk",
     * "apple" becomes "apple", "milk".
     */
    val sortFunction : (List<BringItem>) -> (List<BringItem>) = { list ->
        if (type != Type.PROMOTED) {
            list.sortedBy { it.nameNormalized }
        }else{
            list
        }
    }

    /**
     * Computed once on first read; a copy() builds a new instance with its own cache.
     */
    val itemsSorted : List<BringItem> by lazy { sortFunction(bringItems) }

    override fun toString(): String {
        return "BringSection(sectionId='$sectionId', name='$name', bringItems=$bringItems)"
    }
}
