package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.lists.store.BringLocalListStoreFinishSyncList2
import ch.evtevex.bring.core.lists.store.BringLocalListStoreSyncBackendToLocal1
import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderInteractor
import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderInteractorLoadAllStores3
import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderInteractorLoadAllStores4
import ch.evtevex.bring.search.front.model.BringSearchConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

// kind 0 maps a search config to its reducer, any other kind searches the stores of a provider
class LoadInitialDataFunction(private val kind: Int, private val target: Any) :
        Function<Any, Any> {

    /**
     * Only valid when target is a BringDiscountStoreFinderInteractor; otherwise the cast throws.
     */
    private fun loadAllStores(providerId: String): Observable<*> {
        val interactor = target as BringDiscountStoreFinderInteractor
        // The subscribe hook runs on the subscribing thread; both doOnNext hooks and the map run
        // on the main thread after observeOn.
        return interactor.discountsManager.discountsService.searchStores(providerId, null)
                .doOnSubscribe(BringLocalListStoreFinishSyncList2(1, interactor))
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BringLocalListStoreSyncBackendToLocal1(interactor))
                .doOnNext(BringDiscountStoreFinderInteractorLoadAllStores3(interactor, providerId))
                .map(BringDiscountStoreFinderInteractorLoadAllStores4(providerId))
    }


    override fun apply(bringSearchConfig: Any): Any {
        // kind fixes both the input type and the target type; a mismatch throws
        // ClassCastException.
        return when (kind) {
            0 -> {
                (bringSearchConfig as BringSearchConfig).let {
                    BringUpdateSearchConfigReducer(searchConfig = it,
                            itemPurchaseConditionsToggle = (target as BringItemSearchInteractor).itemPurchaseConditionsToggle)
                }
            }
            else -> {
                (bringSearchConfig as String).let {
                    loadAllStores(it)
                }
            }
        }

    }


}
