package ch.evtevex.common.offersfront.manager

import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.repository.OffersFrontLocalStore
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import timber.log.Timber

class OffersFrontManager @Inject constructor(
        val offersFrontLocalStore: OffersFrontLocalStore) {

    /**
     * The log runs when this method is called, not when the returned Observable is subscribed.
     */
    fun loadOffersFront(provider: String): Observable<OffersFront> =
            Timber.i("Load offers front called").let {
                // Logs once for each offers front the store emits.
                offersFrontLocalStore.loadOffersFront(provider)
                        .doOnNext { Timber.i("Offers front loaded") }
            }

    /**
     * Reloads the modules of the cached offers front, e.g. after a favourite changed. Waits until
     * an offers front has been loaded.
     */
    fun reloadMyFavouritesCompaniesForOffersFront(): Observable<OffersFront> =
            offersFrontLocalStore.reloadFavouriteBrochuresList().toObservable()
}
