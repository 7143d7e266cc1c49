package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import io.reactivex.rxjava3.functions.Function

internal object AssignedItemFilter : Function<Any, Any> {
    override fun apply(items: Any): Any {
        // Keeps only items whose assignedTo is neither null nor blank. An empty input gives an
        // empty list.
        return (items as List<BringListItemDetail>).filter {
            it.assignedTo.isNotNullOrBlank()
        }
    }
}
