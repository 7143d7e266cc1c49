/*
 * Sealed set of navigation requests, each keyed by an item id. Linkout also carries the linkout
 * string, while the others carry only the id.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet.model

sealed class ItemDetailNavigationEvent {

    data class Linkout(val linkout: String, val itemId: String) : ItemDetailNavigationEvent()

    data class MoveItem(val itemId: String) : ItemDetailNavigationEvent()

    data class AssignSection(val itemId: String) : ItemDetailNavigationEvent()

    data class AssignIcon(val itemId: String) : ItemDetailNavigationEvent()

}
