/*
 * Turns local item details events into a Single of a reducer, without touching the network.
 * Specification edits and selections compute a new specification string and a modification type,
 * then go through changeSpecification. Purchase attribute changes update the item through the list
 * content manager, track the choice, and rebuild the view over a list content snapshot. Image and
 * discount removals give a no-op here, because ItemDetailsEventsWithNetworkingFunction handles
 * them.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.itemdetails.ui.attributes.update
import ch.evtevex.bring.core.listcontent.model.BringItemAttribute
import ch.evtevex.bring.core.listcontent.model.BringItemModificationType
import ch.evtevex.bring.imports.BringSpecificationEditor
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.BringItemDetailsEvent

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class ItemDetailsEventsFunction constructor(val interactor: BringItemDetailsInteractor) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        // Every branch either returns a Single of a reducer or throws. Any input that is not a
        // BringItemDetailsEvent fails the cast.
        return when (val event = o as BringItemDetailsEvent) {
            is BringItemDetailsEvent.SpecificationManualEdit -> {
                val bringItem = event.bringItem
                val newSpecificationString: String = event.specification
                val oldSpecification = bringItem.specification
                // The modification type is derived from comparing the old and new specification
                // strings.
                val modificationType: BringItemModificationType = BringItemModificationType.getModificationTypeForSpecificationChange(oldSpecification, newSpecificationString)
                interactor.changeSpecification(bringItem, newSpecificationString, modificationType)
            }
            is BringItemDetailsEvent.SpecificationSelected -> {
                val item = event.bringItem
                val isSponsoredFlavour = event.isSponsoredFlavour
                val specification1 = event.specification
                val selected1 = event.selected
                // Tracking runs only when a specification is selected. The sponsored trigger fires
                // only for a selected sponsored flavour.
                if (selected1) {
                    interactor.userBehaviourTracker.trackItemDetailsAddedSpecificationSmart(specification1)
                    if (isSponsoredFlavour) {
                        interactor.sponsoredProductTrackingManager.triggerApplySPF(item.itemId, specification1)
                    }
                }

                // A sponsored flavour replaces the whole specification, or clears it when the
                // current one already contains the flavour as a substring. For example, "bio" with
                // flavour "Lemon" gives "Lemon", while "Lemon" gives "".
                val newSpecificationString: String = if (isSponsoredFlavour) {
                    if (!item.specification.contains(specification1)) specification1 else ""
                } else {
                    // Ordinary specifications are toggled inside the existing specification
                    // string.
                    BringSpecificationEditor.toggleSpecification(item.specification, specification1)
                }
                // The type follows the selected flag, not whether the string actually changed. An
                // unchanged string still ends in a no-op inside changeSpecification.
                val modificationType: BringItemModificationType = if (selected1) BringItemModificationType.ADD else BringItemModificationType.REMOVE

                interactor.changeSpecification(item, newSpecificationString, modificationType)
            }
            is BringItemDetailsEvent.RemoveImage -> {
                // Image removal is done in ItemDetailsEventsWithNetworkingFunction, so this path
                // gives a no-op.
                Single.just(ItemDetailsNoopReducer)
            }
            is BringItemDetailsEvent.RemoveDiscount -> {
                Single.just(ItemDetailsNoopReducer)
            }
            is BringItemDetailsEvent.ItemAttributeEvent -> {
                // PurchaseAttributeChanged is the only attribute event handled. Any other
                // attribute event throws.
                if (event !is BringItemDetailsEvent.ItemAttributeEvent.PurchaseAttributeChanged) {
                    throw NoWhenBranchMatchedException()
                }
                val purchaseAttributeType = event.purchaseAttributeType
                val isAdded = event.isSelected
                val bringItem = event.bringItem
                val attributes = bringItem.attributes
                // The existing PurchaseConditions attribute is used if present, otherwise all
                // three flags start as false. Only the flag for the event's type is then updated.
                val purchaseConditions = (attributes.filterIsInstance<BringItemAttribute.PurchaseConditions>().firstOrNull()
                        ?: BringItemAttribute.PurchaseConditions(false, false, false))
                        .update(purchaseAttributeType, isAdded)
                // ADD or REMOVE is chosen only when the attributes do not already contain an equal
                // PurchaseConditions. If the update reproduces the stored one, the type is
                // NO_CHANGE.
                val modificationType = if (isAdded) {
                    if (!attributes.contains(purchaseConditions)) BringItemModificationType.ADD else BringItemModificationType.NO_CHANGE
                } else {
                    if (!attributes.contains(purchaseConditions)) BringItemModificationType.REMOVE else BringItemModificationType.NO_CHANGE
                }
                // The first component of the result is passed on as the item that
                // ChangeItemAttributeFunction shows.
                val (oldItem) = interactor.listContentManager.selectBringItemWithAttribute(bringItem, purchaseConditions, modificationType)
                val selection = if (isAdded) "select" else "deselect"
                // Ordinals 0, 1 and 2 are tracked as urgent, convenient and discounted. Any other
                // ordinal is not tracked.
                when (purchaseAttributeType.ordinal) {
                    0 -> interactor.userBehaviourTracker.trackShoppingListPurchaseConditionUrgent(selection)
                    1 -> interactor.userBehaviourTracker.trackShoppingListPurchaseConditionConvenient(selection)
                    2 -> interactor.userBehaviourTracker.trackShoppingListPurchaseConditionDiscounted(selection)
                }
                interactor.listContentManager.listContentSnapshotAsync.map(ChangeItemAttributeFunction(oldItem, interactor))
            }
            else -> {
                // Event subtypes not listed above end in an exception rather than a reducer.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
