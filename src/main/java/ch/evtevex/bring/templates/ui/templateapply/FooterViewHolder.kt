/*
 * Shows the footer button of the apply list, whose label counts the selected items and whose taps
 * are pushed into a relay passed in at construction.
 */
package ch.evtevex.bring.templates.ui.templateapply

import android.os.Bundle
import android.view.ViewGroup
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.templates.databinding.ViewBringImportFooterBinding
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.detaches
import com.jakewharton.rxrelay3.PublishRelay

class FooterViewHolder(
    private val binding: ViewBringImportFooterBinding,
    parent: ViewGroup,
    addIngredients: PublishRelay<Unit>
) : BringBaseViewHolder<TemplateApplyFooterCell>(binding) {

    init {
        // Taps go into addIngredients until the parent view detaches, and the subscription is also
        // registered through addDisposable.
        addDisposable(
            binding.btnAddItemsToList.clicks()
                .takeUntil(parent.detaches())
                .subscribe(addIngredients)
        )
    }

    override fun render(cellItem: TemplateApplyFooterCell, payloads: Bundle) {
        // The label is rebuilt only when hasPayloadOrEmpty accepts the payloads for the
        // DIFF_SELECTION_COUNT key.
        if (BringBaseViewHolder.hasPayloadOrEmpty(payloads, "DIFF_SELECTION_COUNT")) {

            // selectionCount picks the plural form and is also the format argument, so a count of
            // 3 selects the "other" form with 3 filled in.
            val newAddItemsText = context.resources.getQuantityString(
                cellItem.addItemsString,
                cellItem.selectionCount,
                cellItem.selectionCount
            )
            binding.btnAddItemsToList.text = newAddItemsText
        }
    }
}
