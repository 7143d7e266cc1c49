/*
 * Wraps each updated template item in an ItemDetailUpdatedReducer and passes the model through
 * unchanged, with no logging step.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import io.reactivex.rxjava3.functions.Function

internal object DetailUpdatedMapper : Function<TemplateItemViewModel, ItemDetailUpdatedReducer> {
    override fun apply(model: TemplateItemViewModel): ItemDetailUpdatedReducer {
        return ItemDetailUpdatedReducer(model)
    }
}
