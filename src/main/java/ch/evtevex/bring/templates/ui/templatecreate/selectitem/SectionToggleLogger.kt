/*
 * Writes a fixed Timber debug line each time a section is opened or closed; the section view model
 * is neither inspected nor changed.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.templates.ui.common.TemplateSectionViewModel
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object SectionToggleLogger : Consumer<TemplateSectionViewModel> {
    override fun accept(templateItemSectionViewModel: TemplateSectionViewModel) {
        Timber.d("SelectItem: section open close intent")
    }
}
