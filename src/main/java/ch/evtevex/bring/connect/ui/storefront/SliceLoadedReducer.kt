/*
 * Fills in the product list whose url matches the loaded slice: the products become cells,
 * followed by a trailing more-products cell, and these replace that list's cells. If the slice has
 * no products, the matching list is removed instead.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.model.BringConnectModel
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ProductsMapping
import ch.evtevex.bring.connect.model.getProductOrDefault
import ch.evtevex.bring.connect.ui.common.ConnectProductCell
import ch.evtevex.bring.connect.ui.mapping.MoreProductsCell

internal data class SliceLoadedReducer(private val url: String, private val products: List<ConnectProduct>, private val connectModel: BringConnectModel) : BringConnectStorefrontReducer {

    override fun reduce(previousState: BringConnectStorefrontViewState): BringConnectStorefrontViewState {
        val productCells = products.map { ConnectProductCell(8, connectModel.persistedSkuProducts.getProductOrDefault(it.sku, it), connectModel.partnerConfig) } + MoreProductsCell(ProductsMapping.getPersistedMapping())

        // The trailing more-products cell is always present, so a size above one means at least
        // one product; for example, 3 products give 4 cells and none give 1.
        val isNotEmpty = productCells.size > 1

        val mappedCells = previousState.cells.mapNotNull {
            when {
                it !is StorefrontCellHolder.ProductList || it.url != url -> it
                isNotEmpty -> it.copy(productsCell = it.productsCell.copy(cells = productCells))
                else -> null
            }
        }

        return previousState.copy(cells = mappedCells)
    }
}
