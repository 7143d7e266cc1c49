/*
 * Turns a loaded list of storefront categories into the overview's view state, with one store
 * category cell per category, each carrying a tracked navigation to the browse screen for that
 * category's path and title.
 */
package ch.evtevex.bring.connect.ui.categories

import ch.evtevex.bring.connect.model.BringConnectStorefront
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.connect.ui.storefront.StoreCategoryCell

class CategoryOverviewLoadedReducer(
    private val categories: List<BringConnectStorefront.CategoriesItem>
) : BringConnectCategoryOverviewReducer {

    /**
     * previousState is not read: every call builds a fresh state from categories alone, in their
     * given order, so an empty list yields an empty cell list.
     */
    override fun reduce(previousState: BringConnectCategoryOverviewViewState): BringConnectCategoryOverviewViewState {
        return BringConnectCategoryOverviewViewState(
            categories.map {
                StoreCategoryCell(
                    it,
                    ConnectNavigationWithTracking(
                        BringConnectCategoryOverviewFragmentDirections.actionBringConnectCategoryOverviewFragmentToBringConnectBrowseFragment(
                            it.path,
                            it.title
                        ),
                        "Supermarket",
                        "CategoryClick"
                    )
                )
            }
        )
    }
}
