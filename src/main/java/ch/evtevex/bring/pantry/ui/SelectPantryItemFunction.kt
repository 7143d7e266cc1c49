/*
 * Adds a tapped pantry item to the shopping list. If the item is not in the current list snapshot,
 * or is already to be purchased, it emits nothing. Otherwise it emits a SelectedItemChange. The
 * list change and the analytics event run in doOnNext on subscription, before that reducer is
 * emitted.
 */
package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemModificationType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

internal class SelectPantryItemFunction(private val interactor: BringPantryInteractor) : Function<BringPantryItemViewModel, Observable<PantryStateReducers>> {
    public override fun apply(pantryItem: BringPantryItemViewModel): Observable<PantryStateReducers> {
        val listContent = interactor.listContentManager.listContentSnapshotBlocking
        val bringItem = listContent.getItemByItemId(pantryItem.itemId)
        // An empty Observable completes at once with no reducer, so the state stays unchanged and
        // nothing is tracked.
        return if (bringItem == null || listContent.isInToBePurchased(bringItem)) {
            Timber.e("pantry item is in to be purchase")
            Observable.empty<PantryStateReducers>()
        } else {
            Observable.just(bringItem)
                .doOnNext(object : Consumer<BringItem> {
                    override fun accept(item: BringItem) {
                        // A null or whitespace-only specification selects the plain item. Any
                        // other text is passed with modification type ADD.
                        if (pantryItem.itemSpecification == null || pantryItem.itemSpecification.isBlank()) {
                            interactor.listContentManager.selectBringItem(item)
                        } else {
                            interactor.listContentManager.selectBringItemWithSpecification(item, pantryItem.itemSpecification, BringItemModificationType.ADD)
                        }
                        // Predicted items include the ratio with one decimal: itemId "Milch" with
                        // ratio 0.5 gives "ADD_TO_LIST_Milch_0.5". Suggested items use
                        // "EMPTY_ADD_TO_LIST_Milch" with no ratio.
                        if (!pantryItem.isSuggestedItem) {
                            interactor.firebaseAnalyticsTracker.trackGAEvent("PantryView", format("%s_%s_%.1f", "ADD_TO_LIST", item.itemId, pantryItem.ratio), null)
                        } else {
                            interactor.firebaseAnalyticsTracker.trackGAEvent("PantryView", format("%s_%s", "EMPTY_ADD_TO_LIST", item.itemId), null)
                        }
                    }
                })
                .map<PantryStateReducers> { bringItem1: BringItem -> SelectedItemChange(bringItem1) }
        }
    }
}
