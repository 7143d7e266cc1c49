/*
 * Footer cell for a template section with view type 4. Identity and contents checks come from
 * BringBaseSectionCell, and toString prefixes the key with Footer_.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.base.views.recyclerview.BringBaseSectionCell
import ch.evtevex.bring.templates.ui.common.TemplateSectionViewModel

class SelectTemplateItemSectionFooterCell(val sectionState: TemplateSectionViewModel) : BringBaseSectionCell<TemplateSectionViewModel>(sectionState) {

    override val viewType = 4

    override fun toString() = "Footer_${sectionState.key}"

}
