/*
 * Holds one brochure category with its brochures and its popular and loading flags.
 */
package ch.evtevex.bring.offers.model

data class BringBrochureCategory(
    val id: Long,
    val title: String,
    val brochures: List<BringBrochure> = listOf(),
    val isPopularCategory: Boolean = false,
    val loading: Boolean = true
) {

    /**
     * Produces text like "3 -> [7 Title]": the category id, then each brochure's id and title in
     * list order.
     */
    fun simpleString(): String {
        return "$id -> ${brochures.map { "${it.id} ${it.title}" }}"
    }
}
