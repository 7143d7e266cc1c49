/*
 * Refreshes the storefront after the model changes: each product-list holder gets its product
 * cells recomputed by updateProductCells from the model. Other holders pass through unchanged, and
 * the state takes the model's mapping summary.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.model.BringConnectModel
import ch.evtevex.bring.connect.ui.common.updateProductCells

internal data class ModelChangedReducer(private val model: BringConnectModel) : BringConnectStorefrontReducer {

    override fun reduce(previousState: BringConnectStorefrontViewState): BringConnectStorefrontViewState {
        val mappedCells = previousState.cells.mapNotNull { (it as? StorefrontCellHolder.ProductList)?.let { productList ->
            productList.copy(productsCell = productList.productsCell.copy(cells = updateProductCells(model, productList.productsCell.cells)))
        } ?: it }

        return previousState.copy(cells = mappedCells, mappingSummary = model.mappingSummary)
    }
}
