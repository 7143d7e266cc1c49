/*
 * Wraps a template item view model as a recycler cell for list diffing. Identity is the item id,
 * and content equality is full view model equality. The change payload is a bundle whose
 * "isSelected" flag tells whether the selection changed.
 */
package ch.evtevex.bring.templates.ui.templateapply

import androidx.core.os.bundleOf
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class TemplateItemCell(
        val templateIngredientsViewModel: TemplateItemViewModel
) : BringRecyclerViewCell {

    override val viewType: Int
        get() = VIEW_TYPE_ITEM

    /**
     * Every comparison casts other to TemplateItemCell, so it must only be compared with cells of
     * the same view type.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return templateIngredientsViewModel.itemId == (other as TemplateItemCell).templateIngredientsViewModel.itemId
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return templateIngredientsViewModel == (other as TemplateItemCell).templateIngredientsViewModel
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Any? {
        val changedIsSelected = this.templateIngredientsViewModel.isSelected != (other as TemplateItemCell).templateIngredientsViewModel.isSelected
        return bundleOf("isSelected" to changedIsSelected)
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 3
    }
}
