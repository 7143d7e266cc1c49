/*
 * Builds the recycler-view cell lists for the Connect mapping screen from a BringConnectModel:
 * shopping-list mappings, items that are not available, additionally persisted items, predictions
 * and promotions. Each builder first passes its products through replaceProductsWithQuantities,
 * which swaps in the persisted product stored under the same SKU. It then wraps each product in a
 * ConnectProductCell and groups the results into an ItemProductMappingCell, usually followed by a
 * MoreProductsCell. The functions keep no state of their own and return new lists on each call.
 */
package ch.evtevex.bring.connect.ui.mapping

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectMapping
import ch.evtevex.bring.connect.model.BringConnectModel
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.model.PredictionMapping
import ch.evtevex.bring.connect.model.ProductsMapping
import ch.evtevex.bring.connect.model.getProductOrDefault
import ch.evtevex.bring.connect.ui.common.ConnectProductCell
import ch.evtevex.bring.connect.util.BringConnectItemsStringifier
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.cells.TextCell
import ch.evtevex.bring.ui.recyclerview.cells.TextResourceCell

/**
 * Returns an empty list when there are no mappings, so the header is never shown alone. Otherwise
 * it returns the header followed by one cell per mapping.
 */
internal fun getShoppingListCells(connectModel: BringConnectModel, connectMapping: BringConnectMapping, connectState: Int): List<BringRecyclerViewCell> {
    val cells: MutableList<BringRecyclerViewCell> = mutableListOf()

    if (connectMapping.mappings.isNotEmpty()) {
        cells += TextResourceCell(6, connectModel.partnerConfig.mappingConfig.listItemMapping)
        cells += getMappingCells(connectModel, connectMapping, connectState)
    }

    return cells
}

/**
 * Each mapping yields exactly one cell, in the same order: a grouped product row when it has
 * products, otherwise a NoProductsFoundCell.
 */
private fun getMappingCells(connectModel: BringConnectModel, connectMapping: BringConnectMapping, connectState: Int): List<BringRecyclerViewCell> =
        connectMapping.mappings.map { itemProductMapping ->
            if (itemProductMapping.products.isNotEmpty()) {
                getProductMappingCellWithMoreCell(connectModel, itemProductMapping, connectState)
            } else {
                NoProductsFoundCell(itemProductMapping)
            }
        }

/**
 * The child list is the product cells plus one trailing MoreProductsCell for the same mapping, so
 * three products give four child cells. connectState is passed through unchanged.
 */
internal fun getProductMappingCellWithMoreCell(connectModel: BringConnectModel, itemProductMapping: ItemProductMapping, connectState: Int): ItemProductMappingCell {
    val cells = replaceProductsWithQuantities(itemProductMapping.products, connectModel)
            .map { connectProduct -> ConnectProductCell(8, connectProduct, connectModel.partnerConfig) }
            .plus(MoreProductsCell(itemProductMapping))
    val adapter = ItemProductMappingCell(itemProductMapping, cells, connectState)
    return adapter
}

/**
 * Returns at most one cell. The result is empty when connectMapping is null or its
 * notAvailableItems list is empty. The stringifier builds the text from that same list.
 */
internal fun getNotAvailableItems(connectModel: BringConnectModel, itemsStringifier: BringConnectItemsStringifier): List<NotAvailableItemsCell> {
    return connectModel.connectMapping?.notAvailableItems
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                listOf(NotAvailableItemsCell(
                        notAvailableItems = it,
                        title = connectModel.partnerConfig.mappingConfig.notAvailableItemsTitle,
                        subtitle = connectModel.partnerConfig.mappingConfig.notAvailableItemsSubtitle,
                        icon = connectModel.partnerConfig.mappingConfig.notAvailableItemsIcon,
                        notAvailabelItemsText = itemsStringifier.getNotAvailableItemsString(it)
                ))
            }
            ?: emptyList()
}

/**
 * The section appears only when additionalPersistedItems exists and at least one product remains
 * after replacement.
 */
internal fun getPersistedItemCells(connectModel: BringConnectModel, connectMapping: BringConnectMapping): List<BringRecyclerViewCell> {

    val adapterItems: MutableList<BringRecyclerViewCell> = mutableListOf()

    val productMapping = connectMapping.additionalPersistedItems
    // A null mapping is treated as having no products, so the check below sees an empty list.
    val products = replaceProductsWithQuantities(productMapping?.products ?: emptyList(), connectModel)

    if (productMapping != null && products.isNotEmpty()) {

        adapterItems += TextResourceCell(6, R.string.CONNECT_MAPPING_SECTION_PERSISTED_TITLE)

        val cells: List<BringRecyclerViewCell> = products
                .map { connectProduct -> ConnectProductCell(8, connectProduct, connectModel.partnerConfig) }

        // Unlike the other builders, no MoreProductsCell is appended here.
        adapterItems += ItemProductMappingCell(
                productMapping.copy(products = products),
                cells,
                13
        )
    }

    return adapterItems
}

/**
 * One grouped row per prediction, in input order, each ending in a MoreProductsCell.
 */
internal fun getPredictionCells(connectModel: BringConnectModel, predictions: List<PredictionMapping>): List<BringRecyclerViewCell> =
        predictions.map { prediction ->
            getProductMappingCellWithMoreCell(connectModel, prediction.mapping, 16)
        }

/**
 * Both branches return two cells: a text header with the promotion name and the grouped row. Only
 * an active promotion gets the trailing more button.
 */
internal fun getPromotionsCells(connectModel: BringConnectModel, promotions: ItemProductMapping, promotionActive: Boolean): List<BringRecyclerViewCell> {

    val cells: List<BringRecyclerViewCell> = replaceProductsWithQuantities(promotions.products, connectModel)
            .map { connectProduct -> ConnectProductCell(8, connectProduct, connectModel.partnerConfig) }

    return if (promotionActive) {
        val headerCell = TextCell(5, promotions.name)

        // Append a more button after the promotion products.
        val cellsWithMoreButton = cells.plus(MoreProductsCell(ProductsMapping("promotions-more", "Promotions", null, emptyList())))

        // The more button holds its own ProductsMapping with a fixed id and an empty product list,
        // not the promotions mapping itself.
        listOf(
                headerCell,
                ItemProductMappingCell(promotions, cellsWithMoreButton, 3)
        )
    } else {
        listOf(
                TextCell(6, promotions.name),
                ItemProductMappingCell(promotions, cells, 3)
        )
    }
}

/**
 * Keeps the size and order of the list. Each product is looked up by its SKU in
 * persistedSkuProducts, with the product itself passed as the default.
 */
private fun replaceProductsWithQuantities(products: List<ConnectProduct>, connectModel: BringConnectModel): List<ConnectProduct> =
        products.map { connectModel.persistedSkuProducts.getProductOrDefault(it.sku, it) }
