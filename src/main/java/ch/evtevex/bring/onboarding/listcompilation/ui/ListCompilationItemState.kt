package ch.evtevex.bring.onboarding.listcompilation.ui

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.homeview.common.BringViewItemState

/**
 * The tile state of an item on the list compilation screens: an item on the purchase list is shown
 * selected, and no decorators (ads, badges) are added.
 */
internal fun BringItem.toListCompilationItemState(
    isInPurchase: Boolean,
    origin: BringViewItemState.Origin,
    specification: String = this.specification,
): BringViewItemState = BringViewItemState(
    item = this,
    itemId = itemId,
    name = name,
    specification = specification,
    isNewItem = isNewItem,
    userIconItemId = userIconItemId,
    hasItemDetailImage = hasItemDetailImage,
    isSelected = isInPurchase,
    isShownInPurchase = isInPurchase,
    viewOrigin = origin,
    itemDecorators = emptyList(),
)
