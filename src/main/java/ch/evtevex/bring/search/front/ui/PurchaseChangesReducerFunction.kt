/*
 * Turns each new list content into a purchase-changed reducer, pairing it with the discount
 * manager's current item details and the purchase conditions toggle.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringListContent
import io.reactivex.rxjava3.functions.Function

class PurchaseChangesReducerFunction(private val interactor: BringItemSearchInteractor) : Function<BringListContent, BringItemSearchReducer> {
	override fun apply(it: BringListContent): BringItemSearchReducer {
		return PurchaseListChangedReducer(it, interactor.bringDiscountsManager.itemDetailsForCurrentList, interactor.itemPurchaseConditionsToggle)
	}
}
