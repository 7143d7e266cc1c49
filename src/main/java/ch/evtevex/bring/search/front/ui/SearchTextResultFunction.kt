package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.discounts.ui.providerchooser.BringDiscountProviderChooserActivity
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountProviderLandingActivity
import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderInteractor
import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderInteractorTrackChooserFavouriteAddedEvent1
import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderInteractorTrackLandingFavouriteAddedEvent1
import ch.evtevex.bring.search.common.model.ItemSearchResult

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class SearchTextResultFunction(private val classId: Int, private val owner: Any): Function<Any, Any> {
    override fun apply(o: Any): Any {
        // classId 0 wraps an ItemSearchResult in a BringSearchReducer. Any other value expects a
        // String and a BringDiscountStoreFinderInteractor owner.
        return when (classId) {
            0 -> {
                val result: ItemSearchResult = o as ItemSearchResult
                BringSearchReducer(result, (owner as BringItemSearchInteractor).itemPurchaseConditionsToggle)
            }
            else -> {
                val s = o as String
                val interactor = owner as BringDiscountStoreFinderInteractor
                // The caller is matched by fully qualified class name. Any other value emits the
                // literal "Invalid caller name" instead of the input string, and no favourite
                // event is tracked.
                interactor.navigator.callingActivity.let {
                    if (it == BringDiscountProviderChooserActivity::class.java.name) {
                        Observable.just(s)
                            .flatMap(BringDiscountStoreFinderInteractorTrackChooserFavouriteAddedEvent1(interactor))
                    } else if (it == BringDiscountProviderLandingActivity::class.java.name) {
                        Observable.just(s)
                            .flatMap(BringDiscountStoreFinderInteractorTrackLandingFavouriteAddedEvent1(interactor))
                    } else Observable.just("Invalid caller name")
                }
            }
        }
    }
}
