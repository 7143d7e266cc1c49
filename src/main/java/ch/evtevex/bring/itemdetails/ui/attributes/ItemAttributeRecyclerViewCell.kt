/*
 * Defines the cell model for attribute chips and the diff rules that drive partial rebinds. Two
 * cells count as the same item when attribute type and text resource match. Only the selected flag
 * counts as content. A selection change yields a non-empty payload, which makes the adapter skip
 * rebinding text and icon.
 */
package ch.evtevex.bring.itemdetails.ui.attributes

import android.os.Bundle

import androidx.core.os.bundleOf

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItemAttribute

/**
 * All item attributes are represented in a single recyclerview.
 */
interface ItemAttributeRecyclerViewCell : BringRecyclerViewCell {

    val selected: Boolean
    val attributeType: BringItemAttribute.Type
    /**
     * String resource id, resolved with getString when the chip is bound.
     */
    val text: Int
    /**
     * Drawable resource id, shown as the chip's left compound drawable.
     */
    val icon: Int

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is ItemAttributeRecyclerViewCell &&
            attributeType == other.attributeType &&
            text == other.text

    /**
     * The icon is not compared, so a new icon alone is not seen as changed content.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is ItemAttributeRecyclerViewCell && selected == other.selected

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
        // For example, selected going from false to true gives a bundle with CHANGE_IN_SELECTED.
        // Any other case gives Bundle.EMPTY, which leads to a full bind.
        return if (other is ItemAttributeRecyclerViewCell && other.selected != selected) {
            bundleOf("CHANGE_IN_SELECTED" to true)
        } else {
            Bundle.EMPTY
        }
    }

    data class PurchaseConditionOption(
        override val selected: Boolean,
        override val text: Int,
        override val icon: Int,
        val purchaseConditionType: BringItemAttribute.PurchaseConditions.Type,
    ) : ItemAttributeRecyclerViewCell {

        /**
         * Ordinal that the adapter maps back with ItemAttributeViewType.values().
         */
        override val viewType: Int = ItemAttributeViewType.PURCHASE_CONDITION_OPTION.ordinal
        override val attributeType: BringItemAttribute.Type = BringItemAttribute.Type.PURCHASE_CONDITIONS
    }
}
