/*
 * Holds one immutable snapshot of the provider landing screen. It carries the toolbar setup,
 * current and upcoming discount cells with their section chips, and the cells and chips to show.
 * Further flags and positions steer the tab view, the selected type, auto scrolling and whether
 * diffing is skipped.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BringDiscountProviderLandingViewState(
    val toolbarConfiguration: ProviderToolbarConfiguration?,
    val currentDiscounts: List<BringRecyclerViewCell>,
    val upcomingDiscounts: List<BringRecyclerViewCell>,
    val currentScrollToSectionCells: List<BringDiscountsScrollToSectionCell>,
    val upcomingScrollToSectionCells: List<BringDiscountsScrollToSectionCell>,
    val cells: List<BringRecyclerViewCell>,
    val scrollToSectionCells: List<BringDiscountsScrollToSectionCell>,
    val displayTabView: Boolean,
    val selectedDiscountType: SelectedDiscountType?,
    val providerLandingAutoScrollPositionDetails: ProviderLandingAutoScrollDetails?,
    val autoScrollToCellPosition: Int,
    val scrollToChipCellPosition: Int,
    val skipDiff: Boolean,
    val viewType: ProviderLandingViewStateType
) {
    /**
     * Prints only the toolbar, the displayed cells and the chips, so logs leave out the tab,
     * scroll, diff and viewType fields, although equals still compares every field.
     */
    override fun toString(): String {
        return "toolbarConfiguration: " + toolbarConfiguration + " recyclerViewCells: " + cells + " NavigationCells: " + scrollToSectionCells
    }
}
