/*
 * Describes one ingredient row of the template-apply list for diffing. Rows match by uuid. They
 * count as unchanged while name, spec, icon, section and selection agree. The change payload flags
 * which of four visible fields differ, so a rebind can update only those parts. The view type is
 * the position of type within TemplateApplyViewType.
 */
package ch.evtevex.bring.templates.ui.templateapply

import android.os.Bundle
import androidx.core.os.bundleOf
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.templates.ui.common.TemplateItemCell

data class TemplateApplyItemCell(
    override val bringItemId: String,
    override val name: String,
    override val spec: String,
    override val altIcon: String?,
    val altSection: String?,
    override val isSelected: Boolean,
    val uuid: String,
    val listUuid: String,
    val type: TemplateApplyViewType,
    override val calculatedIndex: Int,
) : TemplateItemCell {
    /**
     * Reordering the TemplateApplyViewType entries changes these numbers.
     */
    override val viewType: Int
        get() = type.ordinal

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // The cast is unchecked, so callers must pass only another TemplateApplyItemCell or a
        // ClassCastException is thrown.
        other as TemplateApplyItemCell
        return uuid == other.uuid
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        if (other !is TemplateApplyItemCell) return false

        return name == other.name &&
            spec == other.spec &&
            altIcon == other.altIcon &&
            altSection == other.altSection &&
            isSelected == other.isSelected
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
        if (other !is TemplateApplyItemCell) return null

        val isSelectedStatusDifferent = this.isSelected != other.isSelected
        val isNameDifferent = this.name != other.name
        val isIconDifferent = this.altIcon != other.altIcon
        val isSpecificationDifferent = this.spec != other.spec

        // All four keys are always present. For example, a row that only toggled selection yields
        // SELECTED_STATUS true and the other three false.
        return bundleOf(
            "SELECTED_STATUS" to isSelectedStatusDifferent,
            "NAME" to isNameDifferent,
            "ICON" to isIconDifferent,
            "SPECIFICATION" to isSpecificationDifferent,
        )
    }
}
