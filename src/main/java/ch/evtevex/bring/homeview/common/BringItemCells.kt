/*
 * These helpers let list diffing compare item view states by identity and by content, and build a
 * payload flagging which fields changed.
 */
package ch.evtevex.bring.homeview.common

import android.os.Bundle
import androidx.core.os.bundleOf
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

fun itemViewStateAreItemsTheSame(thisItemState: BringViewItemState, otherItemState: BringViewItemState): Boolean {
    return with(thisItemState.item) thisItem@{
        val thisShownInPurchase = thisItemState.isShownInPurchase
        with(otherItemState.item) {
            val otherShownInPurchase = otherItemState.isShownInPurchase
            // When both items have a non-blank uuid, it decides identity; otherwise itemId plus
            // specification decide. Either way, differing purchase-section flags keep the two
            // states distinct.
            if (this@thisItem.uuid.isNotNullOrBlank() && uuid.isNotNullOrBlank()) {
                this@thisItem.uuid == uuid && thisShownInPurchase == otherShownInPurchase
            } else {
                (this@thisItem.itemId == itemId
                        && this@thisItem.specification == specification
                        && thisShownInPurchase == otherShownInPurchase
                        )
            }
        }
    }
}

/**
 * Each key is true when its field differs, and both embellishment keys come from the decorator
 * comparison.
 */
fun itemViewStateChangePayload(thisItemState: BringViewItemState, otherItemState: BringViewItemState): Bundle = bundleOf(
    "NAME" to (thisItemState.name != otherItemState.name),
    "SELECTED_STATUS" to (thisItemState.isSelected != otherItemState.isSelected),
    "SPECIFICATION" to (thisItemState.specification != otherItemState.specification),
    "isNewItem" to false,
    "hasItemDetailImage" to false,
    "ITEM_EMBELLISHMENTS" to (thisItemState.itemDecorators != otherItemState.itemDecorators),
    "CELL_EMBELLISHMENTS" to (thisItemState.itemDecorators != otherItemState.itemDecorators),
    "ICON" to false
)

/**
 * This checks the same four fields the payload reports, so contents match exactly when no payload
 * flag is true.
 */
fun itemViewStateContentTheSame(thisItemState: BringViewItemState, otherItemState: BringViewItemState) = thisItemState.name == otherItemState.name &&
        thisItemState.isSelected == otherItemState.isSelected &&
        thisItemState.specification == otherItemState.specification &&
        thisItemState.itemDecorators == otherItemState.itemDecorators
