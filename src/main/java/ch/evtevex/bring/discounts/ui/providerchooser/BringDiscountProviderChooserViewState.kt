/*
 * Models the provider chooser screen's states as a sealed hierarchy whose base class holds the
 * cells to show. Offline and Error are singletons with no cells, while the other four variants
 * each wrap a list supplied by the caller.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

/**
 * Each variant passes its own list up as recyclerViewCell, so readers can get the cells without
 * matching on the variant.
 */
sealed class BringDiscountProviderChooserViewState(val recyclerViewCell: List<BringRecyclerViewCell>) {
    data object Offline : BringDiscountProviderChooserViewState(listOf())
    data object Error : BringDiscountProviderChooserViewState(listOf())
    data class Loading(val loadingViewCells: List<BringRecyclerViewCell>) : BringDiscountProviderChooserViewState(
        loadingViewCells
    )

    data class Empty(val emptyViewCell: List<BringRecyclerViewCell>) :
        BringDiscountProviderChooserViewState(emptyViewCell)

    data class ProviderChooserWithFavourites(
        val providerChooserCells: List<BringRecyclerViewCell>
    ) : BringDiscountProviderChooserViewState(providerChooserCells)

    data class ProviderChooserWithoutFavourites(
        val providerChooserCells: List<BringRecyclerViewCell>
    ) : BringDiscountProviderChooserViewState(providerChooserCells)
}
