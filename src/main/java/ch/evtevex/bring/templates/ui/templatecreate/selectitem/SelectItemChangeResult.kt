/*
 * Pairs sections keyed by string with a string-to-int map; it only carries data.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.templates.ui.common.TemplateSectionViewModel

class SelectItemChangeResult(
    val updatedSections: Map<String, TemplateSectionViewModel>,
    val newSortMap: Map<String, Int>
)
