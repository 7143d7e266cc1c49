/*
 * Recycler cell for one storefront category: identity is the category id, and contents always
 * compare equal, so other changes to a category with the same id report no content difference.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.model.BringConnectStorefront
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class StoreCategoryCell(val category: BringConnectStorefront.CategoriesItem, val navigation: ConnectNavigationWithTracking) : BringRecyclerViewCell {

    override val viewType = 114

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is StoreCategoryCell && category.id == other.category.id

    override fun contentsTheSame(other: BringRecyclerViewCell) = true
}
