/*
 * Describes one item tile in a list and answers the list diff's three questions about it. Identity
 * rests on the uuid when both sides have one, and otherwise on itemId plus specification. Content
 * equality checks the shown item fields, the embellishments, grid position, context and tracking
 * config. The change payload then flags each differing field under its own key, so the binder can
 * update only those parts, and does so only when the context is unchanged.
 */
package ch.evtevex.bring.homeview.common.mapper

import android.os.Bundle

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

data class BringViewItemCell(
    val bringItem: BringItem,
    val isInPurchase: Boolean,
    val itemEmbellishments: List<BringItemEmbellishment>,
    val cellEmbellishments: List<BringItemCellEmbellishment>,
    val gridIndex: Int,
    val context: BringItemContext,
    val type: Enum<*>,
    val trackingConfig: TrackingConfigurationResponse?
) : BringRecyclerViewCell {

    /**
     * This is the ordinal of the type enum, so reordering its constants changes the view types.
     */
    override val viewType: Int = type.ordinal

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        val ourUuid = bringItem.uuid
        if (other is BringViewItemCell) {
            // The uuid decides only when both are non-blank; if either is null or blank, itemId
            // and specification are compared instead.
            return if (ourUuid.isNotNullOrBlank() && other.bringItem.uuid.isNotNullOrBlank()) {
                ourUuid == other.bringItem.uuid
            } else {
                bringItem.itemId == other.bringItem.itemId && bringItem.specification == other.bringItem.specification
            }
        }
        return false
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return if (other is BringViewItemCell) {
            val bringItem = other.bringItem
            val isInPurchase = other.isInPurchase
            // From the item itself, only specification, icon id and name are compared here.
            isInPurchase == this.isInPurchase && other.itemEmbellishments == this.itemEmbellishments &&
                other.cellEmbellishments == this.cellEmbellishments && other.gridIndex == this.gridIndex &&
                bringItem.specification == this.bringItem.specification &&
                bringItem.userIconItemId == this.bringItem.userIconItemId &&
                bringItem.name == this.bringItem.name &&
                other.context == this.context &&
                other.trackingConfig == this.trackingConfig
        } else {
            false
        }
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
        return if (other is BringViewItemCell && other.context == this.context) {
            val newItem: BringViewItemCell = other
            val bringItem = newItem.bringItem
            val bundle = Bundle()
            // Each flag is set only when its field differs, so when nothing differs the bundle
            // stays empty.
            if (newItem.isInPurchase != this.isInPurchase) {
                bundle.putBoolean("SELECTED_STATUS", true)
            }
            if (bringItem.specification != this.bringItem.specification) {
                bundle.putBoolean("SPECIFICATION", true)
            }
            if (newItem.itemEmbellishments != this.itemEmbellishments) {
                bundle.putBoolean("ITEM_EMBELLISHMENTS", true)
            }
            if (newItem.cellEmbellishments != this.cellEmbellishments) {
                bundle.putBoolean("CELL_EMBELLISHMENTS", true)
            }
            if (newItem.gridIndex != this.gridIndex) {
                bundle.putBoolean("index", true)
            }
            if (bringItem.userIconItemId != this.bringItem.userIconItemId) {
                bundle.putBoolean("ICON", true)
            }
            if (bringItem.name != this.bringItem.name) {
                bundle.putBoolean("NAME", true)
            }
            // No key marks a trackingConfig change, so a cell that differs only there yields an
            // empty bundle.
            bundle
        } else Bundle.EMPTY
    }
}
