package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import ch.evtevex.bring.discounts.model.BringDiscountStoreCluster
import ch.evtevex.bring.discounts.model.BringDiscountUserStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

/**
 * Selects a store in the store finder: saves it for its provider, tracks the new favourite, syncs
 * the provider configuration and closes the store finder with the selected store.
 */
class SelectStoreFunction(private val interactor: BringDiscountStoreFinderInteractor) : Function<BringDiscountStoreCluster, Observable<BringDiscountProviderConfiguration>> {
    override fun apply(storeCluster: BringDiscountStoreCluster): Observable<BringDiscountProviderConfiguration> {
        // The Ref is filled by the tracking step and read by the close step. Both must share
        // this one instance.
        val selectedStore = Ref.ObjectRef<BringDiscountUserStore?>()
        // Save comes first: the dialog shows on subscribe, then tracking, sync and close.
        return interactor.discountsManager.saveSelectedStoreForProvider(
                providerId = storeCluster.providerId,
                storeUuid = storeCluster.discountStore.uuid
        )
                .doOnSubscribe(SelectStoreCallbacks(interactor))
                .toObservable()
                .flatMap(SelectStoreTrackingFunction(interactor, selectedStore))
                .flatMap(SelectStoreProviderFunction(interactor))
                .doOnNext(SelectStoreCloseConsumer(interactor, selectedStore))
    }
}
