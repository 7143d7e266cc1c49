/*
 * Builds the visual decorators for one list item. It combines the item's own flags with the list
 * content and the sponsored-product manager, which supplies both the sponsorship check and the ad
 * image.
 */
package ch.evtevex.bring.helpers

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.homeview.common.decorations.BringItemDecorator

import javax.inject.Inject

class BringItemDecorationsProvider @Inject constructor(
  private val bringAdManager: BringSponsoredProductManager
) {

  /**
   * Decorators are added in a fixed order: new badge, detail image, ad. The new badge needs the
   * item to be both new and still in the to-be-purchased section.
   */
  fun getDecorationsForListAndBringItem(
    bringItem: BringItem,
    context: BringItemDecorationContext,
    listContent: BringListContent
  ): List<BringItemDecorator> {
    return buildList {
      if (bringItem.isNewItem && listContent.isInToBePurchased(bringItem)) {
        add(BringItemDecorator.NewBadge)
      }
      if (bringItem.hasItemDetailImage) {
        add(BringItemDecorator.ItemDetailImage)
      }
      if (hasAdFlavor(bringItem, context, listContent)) {
        add(BringItemDecorator.Ad(bringAdManager.sponsoredProductFlavourImageForKey(bringItem.itemId)))
      }
    }
  }

  /**
   * A sponsored item counts as already in the list if it is to be purchased, or if it was recently
   * purchased outside the SEARCH context. So in search, a recently purchased sponsored item still
   * gets the ad.
   */
  private fun hasAdFlavor(
    bringItem: BringItem,
    context: BringItemDecorationContext,
    listContent: BringListContent
  ): Boolean {
    val isSponsoredProduct = bringAdManager.isSponsoredProduct(bringItem.itemId)
    if (!isSponsoredProduct) {
      return false
    }
    val isAlreadyInList = listContent.isInToBePurchased(bringItem) || (listContent.isInRecentlyPurchased(bringItem) && context != BringItemDecorationContext.SEARCH)
    return !isAlreadyInList
  }
}
