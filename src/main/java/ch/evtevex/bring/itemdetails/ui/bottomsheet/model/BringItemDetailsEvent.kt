/*
 * Sealed events for item-detail changes: specification picks and edits, purchase-attribute
 * toggles, and removing a discount or image. Because the hierarchy is sealed, a `when` over it can
 * be exhaustive, with ItemAttributeEvent as a nested sealed group.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet.model

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemAttribute
import ch.evtevex.bring.discounts.model.BringDiscount

sealed class BringItemDetailsEvent {
    data class SpecificationSelected(
            val bringItem: BringItem,
            val specification: String,
            val selected : Boolean,
            val isSponsoredFlavour: Boolean
    ) : BringItemDetailsEvent() {
        // Hash and string use specification first, unlike the constructor order
        override fun hashCode(): Int {
            // Each step multiplies by 31 and adds the next field's hash, and Int arithmetic wraps
            // on overflow. The generated equals compares these same four properties, so equal
            // events still hash alike.
            var result = specification.hashCode()
            result = result * 31 + selected.hashCode()
            result = result * 31 + bringItem.hashCode()
            result = result * 31 + isSponsoredFlavour.hashCode()
            return result
        }

        /**
         * Interpolates bringItem through its own toString, so the output is only as readable as
         * BringItem's.
         */
        override fun toString(): String =
                "SpecificationSelected(specification=$specification, selected=$selected, bringItem=$bringItem, isSponsoredFlavour=$isSponsoredFlavour)"
    }

    /**
     * Has no selected or sponsored flag, so equality and hashing cover only the item and the
     * specification text.
     */
    data class SpecificationManualEdit(
            val bringItem: BringItem,
            val specification: String
    ) : BringItemDetailsEvent() {
        // Hash and string use specification first, unlike the constructor order
        override fun hashCode(): Int = specification.hashCode() * 31 + bringItem.hashCode()

        override fun toString(): String =
                "SpecificationManualEdit(specification=$specification, bringItem=$bringItem)"
    }

    /**
     * Nested sealed group, so a handler can match every attribute event at once or each subtype on
     * its own.
     */
    sealed class ItemAttributeEvent : BringItemDetailsEvent() {
        /**
         * Pairs one purchase-condition type with its new isSelected state for bringItem.
         */
        data class PurchaseAttributeChanged(
                val bringItem : BringItem,
                val isSelected : Boolean,
                val purchaseAttributeType: BringItemAttribute.PurchaseConditions.Type) : ItemAttributeEvent()
    }

    /**
     * Carries the list uuid as well as the item, along with the discount to drop.
     */
    data class RemoveDiscount(
        val bringItem: BringItem,
        val listUuid: String,
        val discount: BringDiscount
    ) : BringItemDetailsEvent()

    /**
     * Identifies the item only by id, unlike the other events that carry a full BringItem.
     */
    data class RemoveImage(
            val itemId : String,
            val listUuid: String
    ) : BringItemDetailsEvent()
}
