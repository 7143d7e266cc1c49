/*
 * Keeps only item details whose assignedTo is neither null nor blank, preserving order; an empty
 * input gives an empty list.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.functions.Function

object ListItemsAssignedFilter : Function<List<BringListItemDetail>, List<BringListItemDetail>> {

    override fun apply(list: List<BringListItemDetail>): List<BringListItemDetail> {
        return list.filter { it.assignedTo.isNotNullOrBlank() }
    }
}
