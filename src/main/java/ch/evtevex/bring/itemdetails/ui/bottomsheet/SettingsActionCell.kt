/*
 * Row model for the settings actions of one item, holding its id plus purchase and photo-loading
 * flags.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class SettingsActionCell(
    val bringItemId: String,
    val isInToBePurchased: Boolean,
    val isLoadingPhoto: Boolean
) : BringRecyclerViewCell {
    // Ordinal of the matching BringItemDetailsViewType entry
    override val viewType: Int = 10

    /**
     * Identity is the item id, so cells for different items are never treated as the same item.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is SettingsActionCell && other.bringItemId == bringItemId

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is SettingsActionCell
}
