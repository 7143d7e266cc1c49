/*
 * Groups the recycler cells of one storefront section into a sealed holder, so that a section's
 * header stays attached to its content. Each holder's flatten expands it into the ordered,
 * null-free list of cells that gets rendered.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.ui.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

/**
 * Combines an abitrary number of [BringRecyclerViewCell]s into one holder that is used to build a section of storefront content,
 * keeping headers and their content grouped together.
 */
sealed class StorefrontCellHolder {

    /**
     * Returns the section's cells in display order, with the header first. Every absent optional
     * cell is dropped, and an empty list means the section shows nothing.
     */
    abstract fun flatten(): List<BringRecyclerViewCell>

    data class DeliverySlot(val loadedCell: StoreAvailableSlotCell) : StorefrontCellHolder() {
        override fun flatten(): List<BringRecyclerViewCell> = listOfNotNull(loadedCell)
    }

    data class ProductList(val url: String, val headerCell: HeaderWithNavigationCell?, val productsCell: StoreProductsHorizontalListCell) : StorefrontCellHolder() {
        override fun flatten(): List<BringRecyclerViewCell> = listOfNotNull(headerCell, productsCell)
    }

    data class Categories(val headerCell: HeaderWithNavigationCell?, val categoriesCell: List<StoreCategoryCell>, val allCategoriesCell: StoreAllCategoriesCell?) : StorefrontCellHolder() {
        /**
         * The order is the header, then each category cell in list order, then the all-categories
         * cell; a null at either end is filtered out.
         */
        override fun flatten(): List<BringRecyclerViewCell> = (listOf(headerCell) + categoriesCell + allCategoriesCell).filterNotNull()
    }

    data class Hero(val heroCell: BringBasicHorizontalListCell?) : StorefrontCellHolder() {
        override fun flatten(): List<BringRecyclerViewCell> = listOfNotNull(heroCell)
    }

    data class UserList(val headerCell: HeaderWithNavigationCell?, val listsCell: BringBasicHorizontalListCell?) : StorefrontCellHolder() {
        /**
         * Without a lists cell the header is dropped too, so a titled section with no lists never
         * renders a header on its own.
         */
        override fun flatten(): List<BringRecyclerViewCell> = listsCell?.let {
            listOfNotNull(headerCell, it)
        } ?: emptyList()
    }

    data class Generic(val cell: BringRecyclerViewCell) : StorefrontCellHolder() {
        override fun flatten(): List<BringRecyclerViewCell> = listOf(cell)
    }
}
