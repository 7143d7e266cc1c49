/*
 * Sets isNewItem to false on every purchase item and leaves recently and the sections untouched.
 */
package ch.evtevex.bring.core.listcontent.store.reducer

import ch.evtevex.bring.core.listcontent.BringListContentChangeReducer
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.utils.BringTicToc

/**
 * Sets the new item flag on the purchase items to false again.
 */
object ResetNewFlagListContentReducer : BringListContentChangeReducer {

    override fun reduce(previousState: BringListContent): BringListContent {
        // When no purchase item is flagged, the same instance is returned and no copy or timing
        // happens.
        if (previousState.purchase.none(BringItem::isNewItem)) {
            return previousState
        }

        val startTime = System.currentTimeMillis()
        val tictoc = BringTicToc(startTime, null, "resetNewItemFlagOnPurchaseItems")
        val newPurchaseList = previousState.purchase.map { it.copy(isNewItem = false) }
        tictoc.toc()

        return previousState.copy(purchase = newPurchaseList)
    }
}
