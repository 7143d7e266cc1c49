package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

/**
 * Each settings row is identified by its itemId.
 */
internal data class SettingsActionCell(
    val itemId: String,
    val isInToBePurchased: Boolean,
    val isLoadingPhoto: Boolean
) : BringRecyclerViewCell {
    // Ordinal of the matching BringItemDetailsViewType entry
    override val viewType: Int = 10

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is SettingsActionCell && other.itemId == itemId

    /**
     * Any two settings cells report equal contents, whatever their photo-loading or
     * to-be-purchased flags.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is SettingsActionCell
}
