/*
 * Produces a reducer that flips a section's open state: a section whose isOpen is true yields
 * false, and a closed section yields true.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.templates.ui.common.TemplateSectionViewModel
import io.reactivex.rxjava3.functions.Function

internal object SectionOpenCloseMapper : Function<TemplateSectionViewModel, SectionOpenCloseReducer> {
    override fun apply(templateItemSectionViewModel: TemplateSectionViewModel): SectionOpenCloseReducer {
        return SectionOpenCloseReducer(templateItemSectionViewModel, !templateItemSectionViewModel.isOpen)
    }
}
