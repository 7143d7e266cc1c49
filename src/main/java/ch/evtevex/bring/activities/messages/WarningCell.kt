/*
 * Models one warning row for the recycler view: a message value, an optional button text and an
 * optional action. Its diffing methods compare fewer fields than equals does.
 */
package ch.evtevex.bring.activities.messages

import ch.evtevex.bring.activities.members.ListMemberWarningAction
import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class WarningCell(
    val message: Int,
    val buttonText: Int?,
    val action: ListMemberWarningAction?,
) : BringRecyclerViewCell {
    override val viewType: Int
        get() = VIEWTYPE_WARNING

    /**
     * Every WarningCell reports -1, so all warning cells share one item id.
     */
    override val itemId: Long
        get() = -1L

    /**
     * Item identity for diffing rests on message alone, so two cells with the same message but
     * different buttons count as the same item.
     */
    override fun areItemsTheSame(cell: BringRecyclerViewCell): Boolean {
        return cell is WarningCell && cell.message == this.message
    }

    /**
     * Only action is compared here, so a change to buttonText or message alone counts as unchanged
     * content.
     */
    override fun contentsTheSame(cell: BringRecyclerViewCell): Boolean {
        if (cell is WarningCell) {
            if (this.action == cell.action) {
                return true
            }
        }
        return false
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle? {
        return null
    }

    /**
     * Unlike the diff callbacks, equality checks message, buttonText and action together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WarningCell) return false

        if (this.message != other.message) return false
        if (this.buttonText != other.buttonText) return false
        return this.action == other.action
    }

    override fun hashCode(): Int {
        var result = this.message
        result = 31 * result + (this.buttonText?.hashCode() ?: 0)
        result = 31 * result + (this.action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WarningCell(message=" + this.message + ", buttonText=" + this.buttonText + ", action=" + this.action + ")"
    }

    companion object {
        const val VIEWTYPE_WARNING: Int = 1
    }
}
