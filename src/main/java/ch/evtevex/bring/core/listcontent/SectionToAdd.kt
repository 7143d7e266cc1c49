/*
 * Groups a position, section id, name and item ids into one value, with equality over all four
 * fields.
 */
package ch.evtevex.bring.core.listcontent

data class SectionToAdd(
    val position: Int,
    val sectionId: String,
    val name: String,
    val itemIds: List<String>
)
