/*
 * Read-only state of one list item as shown on the home view: identity, text, flags, the section
 * it came from and a list of decorators. Two computed properties split those decorators into
 * item-level and cell-level embellishments. Each property is recomputed on every read and drops
 * decorators of the other kind. Equality, hashing and text output cover all eleven constructor
 * fields, so two states match only when every field is equal, including the order of the
 * decorators.
 */
package ch.evtevex.bring.homeview.common

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.homeview.common.mapper.BringItemCellEmbellishment
import ch.evtevex.bring.homeview.common.mapper.BringItemDecorator
import ch.evtevex.bring.homeview.common.mapper.BringItemEmbellishment

class BringViewItemState(

    val item: BringItem,

    val itemId: String,

    val name: String,
    val specification: String,

    val isNewItem: Boolean,
    val userIconItemId: String,

    val hasItemDetailImage: Boolean,
    val isSelected: Boolean,
    val isShownInPurchase: Boolean,

    /**
     * Where was the decorated list viewItem taken from?
     */
    val viewOrigin: Origin,

    val itemDecorators: List<BringItemDecorator>,
) {
    /**
     * The item-level decorators as the embellishments the item tiles render.
     */
    val itemEmbellishments: List<BringItemEmbellishment>
        get() = itemDecorators.mapNotNull { decorator ->
            when (decorator) {
                is BringItemDecorator.Ad -> BringItemEmbellishment.Ad(decorator.adFlavorIndicator)
                // Ad is matched by type because it carries its flavor indicator into the
                // embellishment; the others are matched by equality. ScrimLayer, Selectable and
                // any other decorator map to null and are dropped by mapNotNull, so a list holding
                // only those yields an empty list.
                BringItemDecorator.Discount -> BringItemEmbellishment.Discount
                BringItemDecorator.NewBadge -> BringItemEmbellishment.NewBadge
                BringItemDecorator.ItemDetailImage -> BringItemEmbellishment.ItemDetailImage
                else -> null
            }
        }

    /**
     * The cell-level decorators (scrim, selection mark) as cell embellishments; a selectable cell
     * is marked with [isSelected].
     */
    val cellEmbellishments: List<BringItemCellEmbellishment>
        get() = itemDecorators.mapNotNull { decorator ->
            when (decorator) {
                BringItemDecorator.ScrimLayer -> BringItemCellEmbellishment.ScrimLayer
                // Selectable takes the current isSelected flag, so the decorators [ScrimLayer, Ad,
                // Selectable] with isSelected true give [ScrimLayer, Selectable(true)], keeping
                // list order.
                BringItemDecorator.Selectable -> BringItemCellEmbellishment.Selectable(isSelected)
                else -> null
            }
        }

    override fun toString(): String {
        return "BringViewItemState(item=$item," +
                " itemId=$itemId," +
                " name=$name," +
                " specification=$specification," +
                " isNewItem=$isNewItem," +
                " userIconItemId=$userIconItemId," +
                " hasItemDetailImage=$hasItemDetailImage," +
                " isSelected=$isSelected," +
                " isShownInPurchase=$isShownInPurchase," +
                " viewOrigin=$viewOrigin," +
                " itemDecorators=$itemDecorators)"
    }

    /**
     * Any field added to the constructor must also be compared here and mixed into hashCode, so
     * that equal states keep equal hash codes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringViewItemState) return false

        if (item != other.item) return false
        if (itemId != other.itemId) return false
        if (name != other.name) return false
        if (specification != other.specification) return false
        if (isNewItem != other.isNewItem) return false
        if (userIconItemId != other.userIconItemId) return false
        if (hasItemDetailImage != other.hasItemDetailImage) return false
        if (isSelected != other.isSelected) return false
        if (isShownInPurchase != other.isShownInPurchase) return false
        if (viewOrigin != other.viewOrigin) return false
        if (itemDecorators != other.itemDecorators) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + specification.hashCode()
        result = 31 * result + (if (isNewItem) 1 else 0)
        result = 31 * result + userIconItemId.hashCode()
        result = 31 * result + (if (hasItemDetailImage) 1 else 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (if (isShownInPurchase) 1 else 0)
        result = 31 * result + viewOrigin.hashCode()
        result = 31 * result + itemDecorators.hashCode()
        return result
    }

    /**
     * Where was the decorated list item taken from?
     */
    enum class Origin {
        /**
         * Origin constants are compared by identity in equals, so the same item taken from CATALOG
         * and from SEARCH yields two unequal states.
         */
        CATALOG, SPOTLIGHT, RECOMMENDED_SECTION, PROMOTED_SECTION, RECENTLY, PURCHASE, SEARCH, PANTRY
    }
}
