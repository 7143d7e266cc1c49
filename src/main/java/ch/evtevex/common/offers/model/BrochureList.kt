/*
 * Groups titled brochures with optional industries and paths, and the defaults yield an empty
 * list.
 */
package ch.evtevex.common.offers.model

data class BrochureList(
    val title: String = "",
    val brochures: List<Brochure> = listOf(),
    val brochuresPath: String? = null,
    val industries: List<Industry>? = listOf(),
    val industriesPath: String? = null
)
