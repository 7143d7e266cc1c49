/*
 * Immutable catalog screen state: the three item sections, the grid column count and the rendered
 * cells that are derived from those sections.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.catalog

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem

data class BringListCompilationCatalogViewState(
    val purchaseItems: List<BringItem>,
    val popularItems: List<BringItem>,
    val oftenForgottenItems: List<BringItem>,
    val numberOfItemsAdded: Int,
    val columnCount: Int,
    val cells: List<BringRecyclerViewCell>
)
