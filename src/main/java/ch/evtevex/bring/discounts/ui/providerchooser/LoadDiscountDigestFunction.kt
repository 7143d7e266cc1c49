package ch.evtevex.bring.discounts.ui.providerchooser

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class LoadDiscountDigestFunction(private val interactor: BringDiscountProviderInteractor) :
    Function<BringDiscountProviderChooserReducer, Observable<out BringDiscountProviderChooserReducer>> {

    /**
     * The incoming reducer is ignored. The digest is rebuilt from the purchase section of the
     * current list.
     */
    override fun apply(reducer: BringDiscountProviderChooserReducer): Observable<out BringDiscountProviderChooserReducer> {
        // This snapshot read blocks on whichever thread invokes the function.
        val userListContent = interactor.listContentManager.listContentSnapshotBlocking.purchase
        // The loaded providers get the discount counts of the digest; without a digest, and for
        // any other reducer, the reducer passes on unchanged.
        return interactor.discountsManager.loadDiscountDigestForPurchaseItems(userListContent)
            .map { digest ->
                if (reducer is LoadDiscountProvider && digest.isPresent) {
                    reducer.copy(mappingDigest = digest.get().mappingDigest)
                } else {
                    reducer
                }
            }
            .toObservable()
    }

}
