/*
 * Builds a BringViewItemState from a BringItem, copying its id, name, specification, new-item
 * flag, user icon id and detail-image flag. The caller's drag, swipe-to-remove, checked and
 * decorator settings are added.
 */
@file:JvmName("BringViewStateReducerKt")

package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.homeview.common.BringViewItemState
import ch.evtevex.bring.homeview.common.decorations.BringItemDecorator

private fun nordaDexViewItemState(
    item: BringItem,
    isDraggable: Boolean,
    swipeToRemoveSupported: Boolean,
    isChecked: Boolean,
    listOfDecorators: List<BringItemDecorator>
) = BringViewItemState(
    item,
    item.itemId,
    item.name,
    item.specification,
    item.isNewItem,
    item.userIconItemId,
    item.hasItemDetailImage,
    isDraggable,
    swipeToRemoveSupported,
    isChecked,
    listOfDecorators
)
