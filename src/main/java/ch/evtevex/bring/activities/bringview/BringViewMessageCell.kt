/*
 * Wraps a message state as a recycler cell. The view type comes from the message type, and list
 * diffing identifies the cell by its message identifier.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class BringViewMessageCell(val messageState: BringViewMessageState) : BringRecyclerViewCell {

    override val viewType: Int = messageState.messageType.viewTpe

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
            other is BringViewMessageCell && messageState.messageViewModel.identifier == other.messageState.messageViewModel.identifier

    /**
     * Returns true for any other cell, so a matching identifier alone decides that nothing
     * changed.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = true

    override fun equals(other: Any?): Boolean = other is BringViewMessageCell && other.messageState == messageState

    override fun hashCode(): Int = messageState.hashCode()

    override fun toString(): String = "Message: ${messageState.messageViewModel.identifier}"
}
