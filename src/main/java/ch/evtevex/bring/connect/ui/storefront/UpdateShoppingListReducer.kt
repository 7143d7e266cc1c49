/*
 * Rebuilds the shopping-list cell inside each user-list cell of the storefront state from the
 * given lists, while every other cell passes through unchanged, so cell order and count stay the
 * same.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.core.model.BringThemedUserList

data class UpdateShoppingListReducer(
        private val allUserLists: List<BringThemedUserList>
) : BringConnectStorefrontReducer {
    override fun reduce(previousState: BringConnectStorefrontViewState): BringConnectStorefrontViewState {
        val updatedState = previousState.cells.mapNotNull {
            when (it) {
                is StorefrontCellHolder.UserList -> it.copy(
                        listsCell = getShoppingListCell(allUserLists))
                else -> it
            }
        }
        return previousState.copy(cells = updatedState)
    }
}
