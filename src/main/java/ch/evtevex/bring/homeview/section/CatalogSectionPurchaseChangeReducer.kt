/*
 * Rebuilds section cells when only the purchase changes, keeping the previous mapper's item
 * details and replacing just its current purchase.
 */
package ch.evtevex.bring.homeview.section

import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper

class CatalogSectionPurchaseChangeReducer(listContent: BringListContent) : CatalogSectionsChangeReducer(listContent) {

    override fun getItemMapper(previousState: BringCatalogSectionViewState): BringItemCellMapper {
        return previousState.itemCellMapper.copy(currentPurchase = listContent.purchase)
    }
}
