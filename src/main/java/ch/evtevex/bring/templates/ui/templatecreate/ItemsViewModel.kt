/*
 * Immutable pair of template item lists, mandatory and stock, each empty by default.
 */
package ch.evtevex.bring.templates.ui.templatecreate

import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel

public data class ItemsViewModel(
    val mandatory: List<TemplateItemViewModel> = emptyList(),
    val stock: List<TemplateItemViewModel> = emptyList(),
)
