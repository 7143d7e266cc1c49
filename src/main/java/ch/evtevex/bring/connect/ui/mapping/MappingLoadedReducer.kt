/*
 * Builds the mapping screen state from the loaded connect model. When a mapping exists and has no
 * recommendation mappings, it yields one of two states. It yields an empty state when there are no
 * mappings, no predictions and no persisted extras. Otherwise it yields a loaded state listing
 * shopping list, persisted, promotion, prediction and not-available cells in that order. In every
 * other case the previous state is returned unchanged.
 */
package ch.evtevex.bring.connect.ui.mapping

import ch.evtevex.bring.connect.model.BringConnectModel
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.util.BringConnectItemsStringifier
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.cells.BringStaticCell

class MappingLoadedReducer(
        private val connectModel: BringConnectModel,
        private val itemsStringifier: BringConnectItemsStringifier,
        private val hasPromotionsOverview: Boolean) : BringConnectMappingStateReducer {

    override fun reduce(previousState: BringConnectMappingViewState): BringConnectMappingViewState {
        // Without a loaded mapping, the screen keeps its previous state.
        val connectMapping = connectModel.connectMapping ?: return previousState
        if (connectMapping.recommendationsMappings.isEmpty()) {

            val cells = mutableListOf<BringRecyclerViewCell>()
            val promotionsProductMapping = connectMapping.promotions
            val hasPromotionsProducts = promotionsProductMapping != null && promotionsProductMapping.products.isNotEmpty()

            if (connectMapping.mappings.isEmpty() &&
                    connectMapping.predictions.isEmpty() &&
                    connectMapping.additionalPersistedItems == null) {

                // With promotions, their cells lead and the empty cell sits between them and the
                // not-available items. Without promotions, the not-available items come first.
                if (hasPromotionsProducts) {
                    cells.addAll(getPromotionsCells(connectModel, promotionsProductMapping, hasPromotionsOverview))
                    // The empty cell asks for extra spacing only when some items are not
                    // available.
                    val additionalSpacingNeeded = connectMapping.notAvailableItems.isNotEmpty()
                    cells += ConnectMappingEmptyCell(additionalSpacingNeeded)
                    cells.addAll(getNotAvailableItems(connectModel, itemsStringifier))
                } else {
                    cells.addAll(getNotAvailableItems(connectModel, itemsStringifier))
                    val additionalSpacingNeeded = connectMapping.notAvailableItems.isNotEmpty()
                    cells += ConnectMappingEmptyCell(additionalSpacingNeeded)
                }

                return getMappingEmptyState(cells, promotionsProductMapping, connectModel)
            }

            cells.addAll(getShoppingListCells(connectModel, connectMapping, 4))
            cells.addAll(getPersistedItemCells(connectModel, connectMapping))

            if (hasPromotionsProducts) {
                cells.addAll(getPromotionsCells(connectModel, promotionsProductMapping, hasPromotionsOverview))
            }

            // Predictions without products are dropped, and the BringStaticCell before them is
            // added only if at least one prediction remains.
            connectMapping.predictions
                    .filter { !it.mapping.products.isEmpty() }
                    .let {
                        if (it.isNotEmpty()) {
                            cells += BringStaticCell(12)
                            cells.addAll(getPredictionCells(connectModel, it))
                        }
                    }


            cells.addAll(getNotAvailableItems(connectModel, itemsStringifier))

            return getLoadedMappingState(connectModel, cells)
        }
        // Reached when recommendation mappings exist.
        return previousState
    }

    private fun getMappingEmptyState(cells: List<BringRecyclerViewCell>, promotionsProductMapping: ItemProductMapping?, connectModel: BringConnectModel): BringConnectMappingViewState.MappingEmpty {
        // Recomputed null-safely: a null promotions mapping counts as no promotions and is passed
        // to the footer as false.
        val hasPromotionsProducts = promotionsProductMapping?.products?.isNotEmpty() == true
        return BringConnectMappingViewState.MappingEmpty(connectModel.partnerConfig.partnerLogo, cells, getMappingFooter(connectModel, hasPromotionsProducts))
    }
}
