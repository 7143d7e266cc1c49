/*
 * Builds the initial view state from a fixed, ordered list of ten bundled stock drawables. Each
 * drawable is wrapped as a TemplateStockImage cell.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectimage

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import java.util.concurrent.Callable

class StockImageListCallable : Callable<BringTemplateSelectImageViewState> {
    override fun call(): BringTemplateSelectImageViewState {
        return listOf(R.drawable.template_bring_everyday,
                R.drawable.template_bring_brunch,
                R.drawable.template_bring_recipe,
                R.drawable.template_bring_baking,
                R.drawable.template_bring_dinner,
                R.drawable.template_bring_dinner_pasta,
                R.drawable.template_bring_dinner_fish,
                R.drawable.template_bring_dinner_meat,
                R.drawable.template_bring_household,
                R.drawable.template_bring_market)
        .let {
            // The static cell is prepended, giving 11 cells. Index 0 is the static cell and stock
            // images occupy indices 1 to 10.
            listOf(BringStaticCell(0)) + it.map { resId -> TemplateStockImage(resId) }
        }
        .let {
            BringTemplateSelectImageViewState(ArrayList(it))
        }
    }
}
