/*
 * Backs the servings stepper row. Rows with the same contentSrcUrl count as one item. The row
 * counts as changed only when quantity differs, so a new servings text or baseQuantity alone does
 * not trigger a redraw.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class TemplateApplyQuantityStepperCell(
    val quantity: Int,
    val baseQuantity: Int,
    val servings: String,
    val templateUuid: String,
    val contentSrcUrl: String,
) : BringRecyclerViewCell {
    /**
     * This is a fixed number rather than an enum ordinal like the ingredient cells.
     */
    override val viewType: Int = 9

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is TemplateApplyQuantityStepperCell && this.contentSrcUrl == other.contentSrcUrl
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is TemplateApplyQuantityStepperCell && this.quantity == other.quantity
    }

    // Hash and string form list servings first, ahead of the constructor order
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field. For example, servings hash h and
        // quantity 2 give 31h + 2. The same five fields as data-class equality are used, so equal
        // cells hash alike.
        var result = servings.hashCode()
        result = result * 31 + quantity
        result = result * 31 + baseQuantity
        result = result * 31 + templateUuid.hashCode()
        result = result * 31 + contentSrcUrl.hashCode()
        return result
    }

    override fun toString(): String =
        "TemplateApplyQuantityStepperCell(servings=$servings, quantity=$quantity, baseQuantity=$baseQuantity, " +
            "templateUuid=$templateUuid, contentSrcUrl=$contentSrcUrl)"
}
