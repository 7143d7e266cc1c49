/*
 * Row cell for the premium prompt, whose optional formatted expiry tells one prompt row apart from
 * another.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class PremiumActivatorCell(val expiryFormatted: String?) : BringRecyclerViewCell {
    override val viewType: Int = 2

    override fun areItemsTheSame(other: BringRecyclerViewCell) = other is PremiumActivatorCell && other.expiryFormatted == this.expiryFormatted

    /**
     * Returns true for any other cell, so content is never reported as changed.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell) = true
}
