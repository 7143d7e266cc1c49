/*
 * Turns list items into grid cells. For each item it decides whether the item counts as purchased,
 * which badges it carries and whether a search scrim covers it. mapItemsForContext walks the items
 * in order and calls getEmbellishmentsForBringItem for each one's badges. That method reads the
 * item's own attributes together with constructor state: the sponsored products keyed by item id,
 * the list item details and the valid local discounts.
 */
package ch.evtevex.bring.homeview.common.mapper

import android.graphics.Bitmap
import ch.evtevex.bring.base.recyclerview.calculateIndexForGridRecycleView
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringBrochureDiscountAttribute
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemAttribute
import ch.evtevex.bring.discounts.model.BringDiscountEntity
import ch.evtevex.bring.homeview.common.BringHomeViewMode
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import ch.evtevex.bring.utils.extensions.createBitmapFromBase64

/**
 * Bring item cell mapper
 *
 * @property allListItemDetailsAsList list of BringListItemDetails as list
 * @property adItems sponsored products by item id
 * @property articleLanguage current article language
 * @property currentPurchase items in current purchase
 * @property validLocalDiscounts valid local discounts
 * @property arePurchaseConditionAttributesBadgesEnabled if purchase condition attributes badges are enabled
 */
data class BringItemCellMapper(
  private val allListItemDetailsAsList: List<BringListItemDetail>,
  private val adItems: Map<String, SponsoredProduct>,
  private val articleLanguage: String,
  private val currentPurchase: List<BringItem>,
  private val validLocalDiscounts: List<BringDiscountEntity>,
  private val arePurchaseConditionAttributesBadgesEnabled: Boolean,
) {
  /**
   * Map items for given context
   *
   * @param bringItems the items that shall be mapped
   * @param context the context for the BringItemCell
   * @param viewItemType the type of the RecyclerView ViewHolder
   * @return return list of [BringViewItemCell]s
   */
  fun mapItemsForContext(
    bringItems: List<BringItem>,
    numberOfColumns: Int,
    context: BringItemContext,
    viewItemType: Enum<*>,
    trackingConfigurationResponse: TrackingConfigurationResponse? = null,
    homeViewMode: BringHomeViewMode,
  ): ArrayList<BringViewItemCell> {
    // The result has one cell per input item, in input order.
    val mappedItems = ArrayList<BringViewItemCell>(bringItems.size)
    bringItems.forEachIndexed { index, item ->
      val isPurchased = when {
        // Purchase context always counts as purchased, and recently context or a missing uuid
        // never does; otherwise currentPurchase.contains decides via BringItem equality.
        context == BringItemContext.PURCHASE -> true
        context == BringItemContext.RECENTLY || item.uuid == null -> false
        else -> currentPurchase.contains(item)
      }
      val embellishments = getEmbellishmentsForBringItem(item, context)

      val cellEmbellishments = mutableListOf<BringItemCellEmbellishment>().apply {
        // While searching, purchase items other than the active one get a scrim; with no active
        // item the compared uuid is null, so only items lacking a uuid escape it.
        if (context == BringItemContext.PURCHASE && homeViewMode is BringHomeViewMode.Searching && homeViewMode.currentActiveItem?.uuid != item.uuid) {
          add(BringItemCellEmbellishment.ScrimLayer)
        }
      }.toList()

      val mappedItem = BringViewItemCell(
        bringItem = item,
        isInPurchase = isPurchased,
        itemEmbellishments = embellishments,
        gridIndex = calculateIndexForGridRecycleView(
          position = index,
          listSize = bringItems.size,
          spanCount = numberOfColumns,
        ),
        cellEmbellishments = cellEmbellishments,
        context = context,
        type = viewItemType,
        trackingConfig = trackingConfigurationResponse,
      )
      mappedItems.add(mappedItem)
    }
    return mappedItems
  }

  /**
   * Badges are appended in a fixed order: new, detail image, urgent, convenient, on offer, ad,
   * then at most one discount.
   */
  fun getEmbellishmentsForBringItem(bringItem: BringItem, context: BringItemContext): List<BringItemEmbellishment> {
    val itemEmbellishments = mutableListOf<BringItemEmbellishment>()
    val isNewItem = bringItem.isNewItem
    val itemId = bringItem.itemId
    val attributes = bringItem.attributes
    val hasActiveDiscount = attributes.filterIsInstance<BringBrochureDiscountAttribute>().any { it.isActive() }
    val purchaseConditionAttributes =
      attributes.filterIsInstance<BringItemAttribute.PurchaseConditions>().firstOrNull()

    // The new badge appears only in purchase context.
    if (isNewItem && context == BringItemContext.PURCHASE) {
      itemEmbellishments.add(BringItemEmbellishment.NewBadge)
    }

    if (bringItem.hasItemDetailImage) itemEmbellishments += BringItemEmbellishment.ItemDetailImage

    // Purchase condition badges need the feature flag, and only the first PurchaseConditions
    // attribute is read.
    if (arePurchaseConditionAttributesBadgesEnabled) {
      if (purchaseConditionAttributes?.urgent == true) itemEmbellishments += BringItemEmbellishment.Urgent
      if (purchaseConditionAttributes?.convenient == true) itemEmbellishments += BringItemEmbellishment.Convenient
      if (purchaseConditionAttributes?.discounted == true) itemEmbellishments += BringItemEmbellishment.OnOffer
    }

    val adItem = adItems[itemId]

    if (adItem != null) {
      // The decoded indicator may be null; the Ad badge is added regardless.
      val adFlavorIndicator: Bitmap? = adItem.adIndicator.createBitmapFromBase64()
      itemEmbellishments += BringItemEmbellishment.Ad().apply { this.adFlavorIndicator = adFlavorIndicator }
    }

    // For each valid discount, the first list item detail with the same itemId is looked up. The
    // first discount whose uuid equals that detail's assignedTo adds Discount and returns at once,
    // which skips the brochure check below. An empty discount list skips straight to that check.
    validLocalDiscounts.forEach { validDiscount ->
      val discountUuid = validDiscount.discountUuid

      val listItemDetail = allListItemDetailsAsList.firstOrNull { listItemDetail -> listItemDetail.itemId == itemId }
      val assignedTo = listItemDetail?.assignedTo

      if (discountUuid == assignedTo) {
        itemEmbellishments += BringItemEmbellishment.Discount
        return itemEmbellishments.toList()
      }
    }

    // Without a matching local discount, any active brochure discount attribute adds the Discount
    // badge; both branches return a read-only copy.
    return if (hasActiveDiscount) {
      itemEmbellishments += BringItemEmbellishment.Discount
      itemEmbellishments.toList()
    } else {
      itemEmbellishments.toList()
    }
  }
}
