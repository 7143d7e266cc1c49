/*
 * Puts a new map of sponsored products into the home view state's item cell mapper and refreshes
 * the ad embellishments of the item cells already in the state. The updated mapper is stored in
 * the state and also used to recompute embellishments for the purchase list, the optional recently
 * and recommendations sections, and each promoted section, each with its own item context. Cells
 * whose embellishments come out equal are kept as the same instances.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.homeview.common.mapper.BringItemContext
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.home.viewstate.SectionHolder
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct

class UpdateSponsoredProductsReducer(val adItems: Map<String, SponsoredProduct>) : BringMviReducer<BringHomeViewState> {

    override fun reduce(input: BringHomeViewState): BringHomeViewState {
        // The mapper is copied first so the recomputation below reads the new ad items rather than
        // the old ones.
        val newItemCellMapper = input.itemCellMapper.copy(adItems = adItems)
        // Null recently or recommendations holders stay null through the safe-call copies below.
        val oldCellHolder = input.cellsHolder
        return input.copy(
            itemCellMapper = newItemCellMapper,
            cellsHolder = oldCellHolder.copy(
                purchase = updateAdEmbellishments(oldCellHolder.purchase, newItemCellMapper, BringItemContext.PURCHASE),
                recently = oldCellHolder.recently?.copy(
                    items = updateAdEmbellishments(oldCellHolder.recently.items, newItemCellMapper, BringItemContext.RECENTLY),
                ),
                recommendations = oldCellHolder.recommendations?.copy(
                    items = updateAdEmbellishments(oldCellHolder.recommendations.items, newItemCellMapper, BringItemContext.RECOMMENDED_SECTION),
                ),
                promotedSections = oldCellHolder.promotedSections.map { sectionHolder: SectionHolder ->
                    sectionHolder.copy(items = updateAdEmbellishments(sectionHolder.items, newItemCellMapper, BringItemContext.PROMOTED_SECTION))
                },
            ),
        )
    }

    companion object {
        /**
         * Produces a new ArrayList in the original order. Non-item cells are passed through, and
         * each item cell gets its embellishments recomputed from the mapper for the given context.
         */
        fun updateAdEmbellishments(oldCellList: List<BringRecyclerViewCell>, bringItemTileCellMapper: BringItemCellMapper, bringItemContext: BringItemContext): ArrayList<BringRecyclerViewCell> {
            return oldCellList.mapTo(ArrayList()) { cell: BringRecyclerViewCell ->
                return@mapTo if (cell !is BringViewItemCell) {
                    cell
                } else {
                    val newEmbellishments = bringItemTileCellMapper.getEmbellishmentsForBringItem(
                        bringItem = cell.bringItem,
                        context = bringItemContext,
                    )
                    // When the result equals the current embellishments, the old cell object is
                    // reused, so only cells whose ads actually changed become new instances.
                    if (newEmbellishments != cell.itemEmbellishments) {
                        cell.copy(itemEmbellishments = newEmbellishments)
                    } else {
                        cell
                    }
                }
            }
        }
    }
}
