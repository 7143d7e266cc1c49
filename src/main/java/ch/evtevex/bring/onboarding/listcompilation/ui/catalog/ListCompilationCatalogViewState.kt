/*
 * Holds one immutable snapshot of the catalog screen: three item groups, the added-item count, the
 * grid column count and the cells shown.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.catalog

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem

internal data class ListCompilationCatalogViewState(
    val purchaseItems: List<BringItem>,
    val popularItems: List<BringItem>,
    val oftenForgottenItems: List<BringItem>,
    val numberOfItemsAdded: Int,
    val columnCount: Int,
    val cells: List<BringRecyclerViewCell>
)
