/*
 * The home view either browses or searches, with an optional active item.
 */
package ch.evtevex.bring.homeview.common

import ch.evtevex.bring.core.listcontent.model.BringItem

sealed class BringHomeViewMode {
    data object Browse : BringHomeViewMode()
    data class Searching(val currentActiveItem: BringItem?) : BringHomeViewMode()
}
