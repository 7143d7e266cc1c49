/*
 * Turns each search item event into an RxJava Observable of BringItemSearchReducer, acting as the
 * mapping function of an event stream. The value class holds only the interactor, and every branch
 * reaches the trackers, list content manager, sponsored product tracking and discounts manager
 * through it. Only the SearchClick branch defers its work until subscription via fromCallable. The
 * other branches do their tracking and list changes while apply runs, then return either a
 * discounts-driven reducer stream or a single no-op reducer.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.itemdetails.ui.attributes.update
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductPlaceholder
import ch.evtevex.bring.core.listcontent.model.BringItemAttribute
import ch.evtevex.bring.core.listcontent.model.BringItemModificationType
import ch.evtevex.bring.imports.BringSpecificationEditor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

@JvmInline
value class OnItemEventIntentFunction(
    private val interactor: BringItemSearchInteractor,
) : Function<SearchItemEvent, Observable<BringItemSearchReducer>> {

    override fun apply(event: SearchItemEvent): Observable<BringItemSearchReducer> {
        // For SearchClick nothing runs until subscription: the callable runs first,
        // SearchItemClickConsumer sees its value only on success, and ClickedItemPredictionHandler
        // then maps it to the emitted reducers. An error from the callable skips both later steps.
        // Each no-op branch below emits exactly one BringItemSearchReducerNoop and completes.
        return when (event) {
            is SearchItemEvent.SearchClick -> Single
                .fromCallable(OnBringSearchItemClickedCallable(event, interactor))
                .doOnSuccess(SearchItemClickConsumer(event, interactor))
                .flatMapObservable(ClickedItemPredictionHandler(interactor))

            is SearchItemEvent.ProductSuggestionClick -> {
                val bringItem = event.bringItem
                Timber.d("recommendation item clicked: $bringItem")
                // Recommendation tracking happens for every product suggestion click, before the
                // sponsored check and regardless of what the toggle later does.
                interactor.userBehaviourTracker.trackShoppingListAddedItemSearchProductRecommendation(event.itemId)
                // A blank linkedItemId skips sponsored tracking entirely; a non-blank one becomes
                // the placeholder's complementary link.
                if (event.linkedItemId.isNotBlank()) {
                    val sponsoredProductTrackingManager = interactor.sponsoredProductTrackingManager
                    val itemId = event.itemId
                    // Only products found in the cached map are triggered, and a missing entry
                    // silently skips the trigger. The same event name is used for the trigger and
                    // for looking up its tracking configurations.
                    val product = sponsoredProductTrackingManager.cachedValidSponsoredProductsByIdMap[itemId]
                    if (product != null) {
                        sponsoredProductTrackingManager.performTrigger(
                            itemId,
                            "Add-SP-SearchProductRecommendation",
                            BringSponsoredProductPlaceholder(
                                campaign = product.campaign,
                                revenue = product.revenue,
                                complementaryLink = event.linkedItemId,
                                itemId = itemId,
                                currency = product.currency,
                            ).toTrackingReplacements(),
                            sponsoredProductTrackingManager.getTrackingConfigurations(
                                "Add-SP-SearchProductRecommendation",
                                product,
                                null,
                            ),
                        )
                    }
                }
                // The toggle runs synchronously inside apply, before the returned Observable is
                // subscribed, with an empty specification and MANUAL_EDIT.
                val result = interactor.toggleItemFromSearch(
                    bringItem,
                    false,
                    "",
                    BringItemModificationType.MANUAL_EDIT,
                )
                // Each discounts emission for the toggled item's id becomes one
                // ProductSuggestionSelectedReducer built from the same toggle pair.
                interactor.bringDiscountsManager
                    .getMatchingDiscountsForBringItem(result.first.itemId)
                    .map<BringItemSearchReducer>(ReduceProductSuggestionSelectedResultFunction(interactor, result))
            }

            is SearchItemEvent.SpecificationEvent -> {
                val selected = event.selected
                val isSponsoredFlavour = event.isSponsoredFlavour
                val bringItem = event.bringItem
                val specification = event.specification
                // Tracking and sponsored flavour triggering happen only on selection; a
                // deselection changes the specification without any tracking.
                if (selected) {
                    interactor.userBehaviourTracker.trackShoppingListAddedSpecificationOnSearch(specification)
                    if (isSponsoredFlavour) {
                        interactor.sponsoredProductTrackingManager.triggerApplySPF(event.itemId, specification)
                    }
                }
                // a sponsored flavour replaces the whole specification, or clears it when already applied
                val newSpecification = if (isSponsoredFlavour) {
                    // contains is a substring match. Example: for flavour "Bio", an item
                    // specification "Bio Max" gives "", while an empty item specification gives
                    // "Bio".
                    if (!bringItem.specification.contains(specification)) specification else ""
                } else {
                    // Non-sponsored specifications pass both the existing specification and the
                    // tapped one to BringSpecificationEditor.toggleSpecification instead of
                    // replacing it.
                    BringSpecificationEditor.toggleSpecification(bringItem.specification, specification)
                }
                // The modification type follows the event's selected flag, not whether
                // newSpecification grew or shrank.
                interactor.listContentManager.selectBringItemWithSpecification(
                    bringItem,
                    newSpecification,
                    if (selected) BringItemModificationType.ADD else BringItemModificationType.REMOVE,
                )
                Observable.just<BringItemSearchReducer>(BringItemSearchReducerNoop)
            }

            is SearchItemEvent.PantryClick -> {
                val bringItem = event.bringItem
                interactor.userBehaviourTracker.trackShoppingListAddedItemSearchPantryPrediction(bringItem.itemId)
                // Pantry clicks track before toggling, ignore the toggle's result and always
                // answer with the no-op reducer.
                interactor.toggleItemFromSearch(bringItem, false, "", BringItemModificationType.MANUAL_EDIT)
                Observable.just<BringItemSearchReducer>(BringItemSearchReducerNoop)
            }

            is SearchItemEvent.RecommendationSectionClick -> {
                val bringItem = event.bringItem
                // Unlike the other toggles, this one keeps the item's current specification. The
                // Boolean component, bound to added, gates both tracking steps below.
                val (item, added) = interactor.toggleItemFromSearch(
                    bringItem,
                    false,
                    bringItem.specification,
                    BringItemModificationType.MANUAL_EDIT,
                )
                val itemTracker = interactor.itemTracker
                // Sponsored triggering here goes through the item tracker's tracking manager, and
                // its placeholder carries no complementary link.
                if (added) {
                    val sponsoredProductTrackingManager = itemTracker.sponsoredProductTrackingManager
                    val itemId = item.itemId
                    val product = sponsoredProductTrackingManager.cachedValidSponsoredProductsByIdMap[itemId]
                    if (product != null) {
                        sponsoredProductTrackingManager.performTrigger(
                            itemId,
                            "Add-SP-Search-RecommendedSection",
                            BringSponsoredProductPlaceholder(
                                campaign = product.campaign,
                                revenue = product.revenue,
                                itemId = itemId,
                                currency = product.currency,
                            ).toTrackingReplacements(),
                            sponsoredProductTrackingManager.getTrackingConfigurations(
                                "Add-SP-Search-RecommendedSection",
                                product,
                                null,
                            ),
                        )
                    }
                }
                // Section tracking follows the sponsored trigger, so a toggle that returns added
                // as false records no tracking at all.
                if (added) {
                    interactor.userBehaviourTracker.trackShoppingListAddedItemSearchRecommendedSection(item.itemId)
                }
                Observable.just<BringItemSearchReducer>(BringItemSearchReducerNoop)
            }

            is SearchItemEvent.ItemAttributeEvent -> {
                val userBehaviourTracker = interactor.userBehaviourTracker
                when (event) {
                    is SearchItemEvent.ItemAttributeEvent.PurchaseAttributeChanged -> {
                        val purchaseAttributeType = event.purchaseAttributeType
                        val isSelected = event.isSelected
                        val bringItem = event.bringItem
                        val attributes = bringItem.attributes
                        // Starts from the item's first PurchaseConditions attribute, or from one
                        // built with three false arguments when the item has none, and applies the
                        // changed type and state through update.
                        val purchaseConditions = (
                            attributes.filterIsInstance<BringItemAttribute.PurchaseConditions>().firstOrNull()
                                ?: BringItemAttribute.PurchaseConditions(false, false, false)
                            ).update(purchaseAttributeType, isSelected)
                        // If the updated conditions equal an attribute the item already holds, the
                        // type is NO_CHANGE; otherwise selecting gives ADD and deselecting gives
                        // REMOVE. Example: selecting on an item with no PurchaseConditions
                        // compares against attributes that contain none, so it yields ADD.
                        val modificationType = if (isSelected) {
                            if (!attributes.contains(purchaseConditions)) {
                                BringItemModificationType.ADD
                            } else {
                                BringItemModificationType.NO_CHANGE
                            }
                        } else {
                            if (!attributes.contains(purchaseConditions)) {
                                BringItemModificationType.REMOVE
                            } else {
                                BringItemModificationType.NO_CHANGE
                            }
                        }
                        interactor.listContentManager.selectBringItemWithAttribute(
                            bringItem,
                            purchaseConditions,
                            modificationType,
                        )
                        // All three trackers share the action string. An ordinal outside 0..2
                        // still updates the list but tracks nothing.
                        val action = if (isSelected) "select" else "deselect"
                        // purchase condition types in declaration order: urgent, convenient, discounted
                        when (purchaseAttributeType.ordinal) {
                            0 -> userBehaviourTracker.trackShoppingListPurchaseConditionUrgentOnSearch(action)
                            1 -> userBehaviourTracker.trackShoppingListPurchaseConditionConvenientOnSearch(action)
                            2 -> userBehaviourTracker.trackShoppingListPurchaseConditionDiscountedOnSearch(action)
                        }
                        Observable.just<BringItemSearchReducer>(BringItemSearchReducerNoop)
                    }
                }
            }
        }
    }
}
