/*
 * Describes the explanation row. Its text and icon are fixed resources, so any two instances are
 * the same item with unchanged content. The adapter maps its view type 2 to ExplanationViewHolder.
 */
package ch.evtevex.bring.activities.messages

import android.os.Bundle

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class ExplanationCell : BringRecyclerViewCell
{
    val text: Int = R.string.NOTIFICATION_SHARE_TO_SEND_NOTIFICATIONS
    val icon: Int = R.drawable.ic_info
    // Ordinal of the explanation view type
    override val viewType: Int = 2

    override fun areItemsTheSame(cell: BringRecyclerViewCell): Boolean
    {
        return cell is ExplanationCell && text == cell.text
    }

    // Always true because text and icon never vary, so diffing never redraws this row.
    override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean = true

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is ExplanationCell) return false
        return text == other.text && icon == other.icon
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? = null

    // Every instance shares the same fixed id.
    override val itemId: Long = -1L

    override fun hashCode(): Int = text * 31 + icon

    override fun toString(): String = "ExplanationCell(text=$text, icon=$icon)"
}
