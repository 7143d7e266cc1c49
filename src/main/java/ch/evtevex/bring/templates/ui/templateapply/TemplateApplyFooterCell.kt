/*
 * Describes the footer row of the template-apply list. Any footer matches any other, so the list
 * keeps it as one row that is rebound only when the selection count changes.
 */
package ch.evtevex.bring.templates.ui.templateapply

import android.os.Bundle
import androidx.core.os.bundleOf
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class TemplateApplyFooterCell(val addItemsString: Int, val selectionCount: Int, val hasUserMultipleLists: Boolean) : BringRecyclerViewCell {

    override val viewType: Int = 5

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is TemplateApplyFooterCell

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is TemplateApplyFooterCell && selectionCount == other.selectionCount
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
        if (other !is TemplateApplyFooterCell) return null
        // The flag is true only when the counts differ; for example, 2 against 3 gives true.
        return bundleOf("DIFF_SELECTION_COUNT" to (selectionCount != other.selectionCount))
    }
}
