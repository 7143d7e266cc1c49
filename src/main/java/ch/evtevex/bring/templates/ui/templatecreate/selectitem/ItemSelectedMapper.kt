/*
 * Produces a reducer that flips the item's selection: an item whose isSelected is true yields
 * false, and one whose isSelected is false yields true.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import io.reactivex.rxjava3.functions.Function

internal object ItemSelectedMapper : Function<TemplateItemViewModel, ItemSelectedReducer> {
    override fun apply(templateItemViewModel: TemplateItemViewModel): ItemSelectedReducer {
        return ItemSelectedReducer(templateItemViewModel, !templateItemViewModel.isSelected)
    }
}
