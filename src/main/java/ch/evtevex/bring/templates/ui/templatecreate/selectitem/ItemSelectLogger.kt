/*
 * Writes a fixed Timber debug line each time an item is selected; the item view model is neither
 * logged nor modified.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object ItemSelectLogger : Consumer<TemplateItemViewModel> {
    override fun accept(viewModel: TemplateItemViewModel) {
        Timber.d("SelectItem: select item intent")
    }
}
