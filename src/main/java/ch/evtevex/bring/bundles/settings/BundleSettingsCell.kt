/*
 * Wraps bundle settings as a recycler cell. Every cell reports item id -1 and view type 0.
 */
package ch.evtevex.bring.bundles.settings

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class BundleSettingsCell(val cellItem: BundleSettings) : BringRecyclerViewCell {

    override val itemId get() = -1L

    override val viewType get() = 0

    /**
     * Identity is decided by display name, not bundleId, so two bundles with equal names count as
     * the same item.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell)= other is BundleSettingsCell && cellItem.name == other.cellItem.name

    override fun contentsTheSame(other: BringRecyclerViewCell) = other is BundleSettingsCell && cellItem.activated == other.cellItem.activated

}
