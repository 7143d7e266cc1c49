/*
 * Carries a view long-pressed in search results and its BringItem as a BringItemEvent; the private
 * flag defaults to false.
 */
package ch.evtevex.bring.homeview.common.viewholders

import android.view.View
import ch.evtevex.bring.core.listcontent.model.BringItem

data class SearchItemLongClickedEvent(
    val view: View,
    val itemViewState: BringItem,
    private val willCreateNewUserItem: Boolean = false,
) : BringItemEvent() {

    init {
        val itemId = itemViewState.itemId
    }
}
