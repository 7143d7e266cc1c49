/*
 * Recycler cell for the all-categories entry: two cells are the same item when their navigation
 * directions are equal, and contents always compare equal once the items match.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class StoreAllCategoriesCell(val navigation: ConnectNavigationWithTracking) :
    BringRecyclerViewCell {

    override val viewType = 123

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is StoreAllCategoriesCell && this.navigation.navDirections == other.navigation.navDirections

    override fun contentsTheSame(other: BringRecyclerViewCell) = true
}
