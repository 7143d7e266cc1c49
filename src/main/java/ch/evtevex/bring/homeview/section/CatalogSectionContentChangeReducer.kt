/*
 * Rebuilds section cells after a list content change: the previous mapper is copied with the new
 * item details and the current purchase, and the base reducer then remaps the items with it.
 */
package ch.evtevex.bring.homeview.section

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper

class CatalogSectionContentChangeReducer(listContent: BringListContent, val itemDetails:  List<BringListItemDetail>) : CatalogSectionsChangeReducer(listContent) {

    override fun getItemMapper(previousState: BringCatalogSectionViewState): BringItemCellMapper {
        return previousState.itemCellMapper.copy(allListItemDetailsAsList = itemDetails, currentPurchase = listContent.purchase)
    }
}
