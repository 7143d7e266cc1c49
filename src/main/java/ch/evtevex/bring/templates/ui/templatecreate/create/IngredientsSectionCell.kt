/*
 * A recycler cell for an ingredients section, recording whether the section is empty and its
 * section type.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class IngredientsSectionCell(
    val isSectionEmpty: Boolean,
    val type: BringTemplateCreateViewType
) : BringRecyclerViewCell {

    /**
     * The view type is the ordinal of the section type.
     */
    override val viewType: Int = type.ordinal

    /**
     * Cells count as the same item when their emptiness matches; the section type is not compared.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is IngredientsSectionCell &&
            isSectionEmpty == other.isSectionEmpty

    /**
     * Contents always compare equal.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell) = true
}
