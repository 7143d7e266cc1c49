/*
 * Runs after a discount assignment is reset and removes that discount's specification part from
 * the item.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemModificationType
import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.imports.BringSpecificationEditor

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class RemoveDiscountItemFunction constructor(val interactor: BringItemDetailsInteractor, val discount: BringDiscount, val bringItem: BringItem) : Function<Any, Single<BringItemDetailsReducer>> {
    override fun apply(o: Any): Single<BringItemDetailsReducer> {
        // The part to remove is derived from the discount's existing and new item specifications
        // together with the item's current specification.
        var specToRemove = interactor.discountsManager.getSpecToBeRemoved(discount.existingItemSpec, discount.newItemSpec, bringItem.specification)
        // If removing that part leaves the specification unchanged, changeSpecification returns a
        // no-op reducer.
        return interactor.changeSpecification(bringItem, BringSpecificationEditor.removeSpecification(bringItem.specification, specToRemove), BringItemModificationType.REMOVE)
    }
}
