/*
 * Keeps only the list item details for which assignedTo.isNotNullOrBlank() returns true, as an
 * RxJava Function; an empty input list gives an empty result.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import io.reactivex.rxjava3.functions.Function

internal object AssignedItemFilter : Function<List<BringListItemDetail>, List<BringListItemDetail>> {
    override fun apply(items: List<BringListItemDetail>): List<BringListItemDetail> {
        return items.filter {
            it.assignedTo.isNotNullOrBlank()
        }
    }
}
