/*
 * Rebuilds the catalog view state after one item changes. The purchase items and the added count
 * come from the current list content. The changed item replaces any entry with the same itemId in
 * the popular and often-forgotten sections. The cells are then regenerated from that state.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.catalog

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.utils.extensions.replaceWith

class ItemSelectedReducer(
        val listContent: BringListContent,
        val localUserStore: BringLocalUserStore,
        val updatedItem: BringItem,
) : BringMviReducer<BringListCompilationCatalogViewState> {
    override fun reduce(previousState: BringListCompilationCatalogViewState): BringListCompilationCatalogViewState {
        // Purchase items are read from listContent, not previousState, so generateCells sees the
        // list as it is now.
        var newState = previousState.copy(purchaseItems = listContent.purchaseSorted)

        val oftenForgottenItems = previousState.oftenForgottenItems
        val popularItems = previousState.popularItems
        // A section is only copied when it already holds the item; an itemId found in neither
        // section leaves both unchanged.
        if (popularItems.any { it.itemId == updatedItem.itemId }) {
            newState = newState.copy(
                    popularItems = popularItems.replaceWith({ item -> item.itemId == updatedItem.itemId }, updatedItem)
            )
        }
        if (oftenForgottenItems.any { it.itemId == updatedItem.itemId }) {
            newState = newState.copy(
                    oftenForgottenItems = oftenForgottenItems.replaceWith({ item -> item.itemId == updatedItem.itemId }, updatedItem)
            )
        }

        // Runs after both replacements so the cells show the updated item.
        val modifiedCells = generateCells(localUserStore.me, listContent, newState)
        return newState.copy(
                numberOfItemsAdded = listContent.purchase.size,
                cells = modifiedCells
        )
    }
}
