/*
 * Builds the horizontal row of shopping lists shown on the storefront.
 */
@file:JvmName("BringConnectStorefrontReducerKt")

package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.core.model.BringThemedUserList
import ch.evtevex.bring.ui.recyclerview.cells.BringBasicHorizontalListCell

internal fun getShoppingListCell(list: List<BringThemedUserList>): BringBasicHorizontalListCell? {
    // Only lists with a positive purchaseCount are kept. Each becomes a cell that opens the list
    // mapping screen with "supermarket" and tracks the count as text, e.g. 3 gives "3".
    val listForType = list.filter {
        it.purchaseCount > 0
    }.map {
        StoreUserListCell(it, ConnectNavigationWithTracking(
                BringConnectStorefrontFragmentDirections.actionBringConnectStorefrontFragmentToBringConnectShoppableListMappingFragment(it, "supermarket"),
                "Supermarket",
                "UserListClick",
                "${it.purchaseCount}"
        ))
    }
    // Returns null when no list qualifies, so callers must handle a missing row.
    return if (listForType.isNotEmpty()) {
        BringBasicHorizontalListCell(
                "userlists",
                listForType,
                117
        )
    } else null
}
