/*
 * Immutable data for one filter tab: its id, tag list, active flag, colours and optional image.
 */
package ch.evtevex.bring.inspirations.ui.stream

data class InspirationStreamFilterViewModel(
    val id: String,
    val name: String,
    val tag: List<String>,
    val isActive: Boolean,
    val backgroundColor: Int,
    val foregroundColor: Int,
    val imageUrl: String?,
)
