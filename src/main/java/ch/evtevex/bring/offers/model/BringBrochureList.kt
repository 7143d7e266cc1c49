/*
 * Holds a titled group of brochures; its defaults, id -1 and loading true, describe an unfilled
 * list.
 */
package ch.evtevex.bring.offers.model

data class BringBrochureList(val id: Long = -1, val title: String = "", val brochures: List<BringBrochure> = emptyList(), val isPopularCategory: Boolean = false, val loading: Boolean = true, val dataPath: String? = null) {

    val simpleLogTag = "$id -> ${brochures.map { "${it.id} ${it.title}" }}"
}
