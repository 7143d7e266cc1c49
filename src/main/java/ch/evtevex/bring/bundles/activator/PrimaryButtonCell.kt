package ch.evtevex.bring.bundles.activator

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

/**
 * Cell representing the primary action that the user can take in the activator screen.
 */
class PrimaryButtonCell(val primaryButton: PrimaryButton) : BringRecyclerViewCell {
    override val viewType: Int = 4

    /**
     * Identity is the label; only the start/end margin counts as content, so a label change means
     * a new cell.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell) = other is PrimaryButtonCell && primaryButton.label == other.primaryButton.label

    override fun contentsTheSame(other: BringRecyclerViewCell) = other is PrimaryButtonCell && primaryButton.marginStartEnd == other.primaryButton.marginStartEnd
}
