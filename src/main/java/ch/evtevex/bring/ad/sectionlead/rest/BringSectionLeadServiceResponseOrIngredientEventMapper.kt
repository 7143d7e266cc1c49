package ch.evtevex.bring.ad.sectionlead.rest

import ch.evtevex.bring.templates.ui.templateapply.TemplateApplyIngredientEvent
import ch.evtevex.bring.templates.ui.templateapply.TemplateApplyItemCell
import ch.evtevex.bring.templates.ui.templateapply.TemplateApplyItemViewHolder

// Shared function object: class id 0 passes a section leads response through unchanged,
// class id 1 turns a template item cell into an ingredient event.
class BringSectionLeadServiceResponseOrIngredientEventMapper private constructor(val classId: Int) : Function1<Any?, Any> {

    constructor() : this(0)

    constructor(holder: TemplateApplyItemViewHolder) : this(1)

    /**
     * Any class id other than 0 takes the item-cell path, so an input of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any = when (classId) {
        0 -> {
            (value as BringSectionLeadsResponse)
        }
        else -> {
            val cell = value as TemplateApplyItemCell
            // The event copies the cell's fields in this order.
            TemplateApplyIngredientEvent(cell.uuid, cell.bringItemId, cell.listUuid, cell.spec, cell.altSection, cell.altIcon, cell.isSelected)
        }
    }
}
