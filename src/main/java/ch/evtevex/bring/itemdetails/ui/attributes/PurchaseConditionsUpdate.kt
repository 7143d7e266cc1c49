package ch.evtevex.bring.itemdetails.ui.attributes

import ch.evtevex.bring.core.listcontent.model.BringItemAttribute

/**
 * The purchase conditions with the one condition [type] set to [selected], the others kept
 * (item details and the search sheet toggle single conditions).
 */
fun BringItemAttribute.PurchaseConditions.update(
    type: BringItemAttribute.PurchaseConditions.Type,
    selected: Boolean,
): BringItemAttribute.PurchaseConditions = when (type) {
    BringItemAttribute.PurchaseConditions.Type.URGENT -> copy(urgent = selected)
    BringItemAttribute.PurchaseConditions.Type.CONVENIENT -> copy(convenient = selected)
    BringItemAttribute.PurchaseConditions.Type.DISCOUNTED -> copy(discounted = selected)
}
