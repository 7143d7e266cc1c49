/*
 * Defines the events that the search item UI raises about an item, as a sealed hierarchy so
 * handlers can match them exhaustively. Each concrete event takes its itemId from the bringItem it
 * carries. Each also fixes restrictionCheckEvent to a constant: true for the click events, false
 * for specification and purchase attribute changes.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemAttribute
import ch.evtevex.bring.homeview.common.BringSearchResultOrigin

/**
 * Subclasses set both fields once through this constructor. They are not part of the subclasses'
 * data-class equality, but itemId always follows the carried item, so equal events share it.
 */
sealed class SearchItemEvent(
    val itemId: String,
    val restrictionCheckEvent: Boolean,
) {

    /**
     * Groups long and short presses on a search result. Both carry the same five values and differ
     * only by type, so a handler can treat a press generically or by its kind.
     */
    sealed class SearchClick(
        open val bringItem: BringItem,
        open val newSpecification: String,
        open val willCreateNewUserItem: Boolean,
        open val originalSearch: String,
        open val searchResultOrigin: BringSearchResultOrigin,
    ) : SearchItemEvent(
        itemId = bringItem.itemId,
        restrictionCheckEvent = true
    ) {

        /**
         * The properties are overridden so that the data class includes them in equals, hashCode
         * and copy. A copy made with another bringItem also gets that item's itemId.
         */
        data class LongPress(
            override val bringItem: BringItem,
            override val newSpecification: String,
            override val willCreateNewUserItem: Boolean,
            override val originalSearch: String,
            override val searchResultOrigin: BringSearchResultOrigin,
        ) : SearchClick(
            bringItem = bringItem,
            newSpecification = newSpecification,
            willCreateNewUserItem = willCreateNewUserItem,
            originalSearch = originalSearch,
            searchResultOrigin = searchResultOrigin
        )

        data class ShortPress(
            override val bringItem: BringItem,
            override val newSpecification: String,
            override val willCreateNewUserItem: Boolean,
            override val originalSearch: String,
            override val searchResultOrigin: BringSearchResultOrigin,
        ) : SearchClick(
            bringItem = bringItem,
            newSpecification = newSpecification,
            willCreateNewUserItem = willCreateNewUserItem,
            originalSearch = originalSearch,
            searchResultOrigin = searchResultOrigin
        )
    }

    data class RecommendationSectionClick(val bringItem: BringItem) : SearchItemEvent(
        itemId = bringItem.itemId,
        restrictionCheckEvent = true
    )

    data class PantryClick(
        val bringItem: BringItem,
    ) : SearchItemEvent(
        itemId = bringItem.itemId,
        restrictionCheckEvent = true
    )

    /**
     * This is the only direct subclass that passes false as restrictionCheckEvent.
     */
    data class SpecificationEvent(
        val bringItem: BringItem,
        val specification: String,
        val selected: Boolean,
        val isSponsoredFlavour: Boolean,
    ) : SearchItemEvent(
        itemId = bringItem.itemId,
        restrictionCheckEvent = false
    )

    data class ProductSuggestionClick(
        val bringItem: BringItem,
        val linkedItemId: String
    ) : SearchItemEvent(
        itemId = bringItem.itemId,
        restrictionCheckEvent = true
    )

    sealed class ItemAttributeEvent(
        itemId: String,
        restrictionCheckEvent: Boolean,
    ) : SearchItemEvent(
        itemId = itemId,
        restrictionCheckEvent = restrictionCheckEvent
    ) {

        /**
         * Like SpecificationEvent, it passes false as restrictionCheckEvent, here through
         * ItemAttributeEvent.
         */
        data class PurchaseAttributeChanged(
            val bringItem: BringItem,
            val isSelected: Boolean,
            val purchaseAttributeType: BringItemAttribute.PurchaseConditions.Type,
        ) : ItemAttributeEvent(
            itemId = bringItem.itemId,
            restrictionCheckEvent = false
        )
    }
}
