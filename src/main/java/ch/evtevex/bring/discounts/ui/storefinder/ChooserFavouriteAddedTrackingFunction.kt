/*
 * Given a provider id, loads the discount digest for the list's current purchase items, tracks the
 * matching count, and then emits the chooser label.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ChooserFavouriteAddedTrackingFunction(private val interactor: BringDiscountStoreFinderInteractor) :
        Function<String, Observable<String>> {
    /**
     * The list snapshot is read blocking as soon as apply runs, before the digest request is
     * subscribed.
     */
    override fun apply(providerId: String): Observable<String> =
            interactor.discountsManager.loadDiscountDigestForPurchaseItems(interactor.listContentManager
                    .getListContentSnapshotBlocking().purchase)
                    .toObservable()
                    .doOnNext(
                            ChooserFavouriteAddedTrackingConsumer(interactor, providerId)
                    ).map(ChooserFavouriteAddedLabelMapper)
}
