package ch.evtevex.bring.discounts.ui.common

import android.os.Bundle
import androidx.core.os.bundleOf
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.pantry.PantryFillLevel
import ch.evtevex.bring.utils.CurrencyFormatter

/**
 * A discount shown by one of the generic discount holders. Its identity is the discount uuid; the
 * status and the magicIndex (the position that decides the rounded corners) are its content.
 */
sealed class BringDiscountGenericCell : BringRecyclerViewCell {

    abstract val discount: BringDiscount
    abstract val currentDiscountStatus: DiscountStatus
    abstract val magicIndex: Int

    /**
     * The list item the discount is mapped to, null when that item is not on the list.
     */
    abstract val bringItem: BringItem?
    abstract val cellType: CellType
    abstract val providerLogoUrl: String?
    abstract val showCurrencySymbol: Boolean
    abstract val currency: String?

    /**
     * Formats a price of the discount in the provider's currency, with or without its symbol.
     */
    fun getPriceString(price: Long): String {
        val parsedCurrency = CurrencyFormatter.Currency.parse(currency)
        return if (showCurrencySymbol) {
            CurrencyFormatter.formatWithCurrency(price, parsedCurrency)
        } else {
            CurrencyFormatter.formatWithoutCurrency(price, parsedCurrency)
        }
    }

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringDiscountGenericCell && other.discount.uuid == discount.uuid
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringDiscountGenericCell &&
                currentDiscountStatus == other.currentDiscountStatus &&
                magicIndex == other.magicIndex
    }

    /**
     * One flag per changed part: "index" re-renders the corners, "selected" the selection.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
        return if (other is BringDiscountGenericCell) {
            bundleOf().apply {
                if (magicIndex != other.magicIndex) {
                    putBoolean("index", true)
                }
                if (currentDiscountStatus != other.currentDiscountStatus) {
                    putBoolean("selected", true)
                }
            }
        } else Bundle.EMPTY
    }

    data class DiscountCell(
        override val discount: BringDiscount,
        override val currentDiscountStatus: DiscountStatus,
        override val magicIndex: Int,
        override val bringItem: BringItem?,
        override val viewType: Int,
        override val cellType: CellType,
        override val providerLogoUrl: String?,
        override val showCurrencySymbol: Boolean,
        override val currency: String?,
    ) : BringDiscountGenericCell()

    /**
     * A discount for an item that is running out in the pantry, with the item's fill level.
     */
    data class PantryMappingCell(
        val pantryFillLevel: PantryFillLevel,
        override val discount: BringDiscount,
        override val currentDiscountStatus: DiscountStatus,
        override val magicIndex: Int,
        override val bringItem: BringItem?,
        override val viewType: Int,
        override val providerLogoUrl: String?,
        override val showCurrencySymbol: Boolean,
        override val currency: String?,
    ) : BringDiscountGenericCell() {
        override val cellType: CellType
            get() = CellType.DISCOUNT_PANTRY_CELL
    }

    /**
     * Where the cell is shown; decides the tracking events of its clicks.
     */
    enum class CellType {
        DISCOUNT_LIST_CELL,
        DISCOUNT_CATEGORY_CELL,
        DISCOUNT_MAPPING_CELL,
        DISCOUNT_PANTRY_CELL,
        DISCOUNT_SEARCH_CELL,
        DISCOUNT_OFFERS_CELL,
        DISCOUNT_ITEM_DETAIL_CELL,
    }
}
