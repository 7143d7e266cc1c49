/*
 * Carries a view clicked in search results, its BringItem and the search text that produced it, as
 * a BringItemEvent.
 */
package ch.evtevex.bring.homeview.common.viewholders

import android.view.View
import ch.evtevex.bring.core.listcontent.model.BringItem

data class SearchItemClickedEvent(
    val view: View,
    val itemViewState: BringItem,
    private val willCreateNewUserItem: Boolean = false,
    val originalSearch: String
) : BringItemEvent() {
    init {
        val itemId = itemViewState.itemId
    }
}
