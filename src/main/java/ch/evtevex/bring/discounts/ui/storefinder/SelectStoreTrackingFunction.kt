/*
 * Handles the saved store result: it records the store in the shared reference for the later close
 * step and starts landing favourite tracking for the store's provider.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.discounts.model.BringDiscountUserStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import kotlin.jvm.internal.Ref

class SelectStoreTrackingFunction(private val interactor: BringDiscountStoreFinderInteractor, private val selectedStore: Ref.ObjectRef<BringDiscountUserStore?>) : Function<Optional<BringDiscountUserStore>, Observable<String>> {
    override fun apply(optional: Optional<BringDiscountUserStore>): Observable<String> {
        val selectedStoreValue: BringDiscountUserStore? = if(optional.isPresent) optional.get() else null
        // Written before any tracking, so SelectStoreCloseConsumer sees the store, or null when
        // the Optional was empty.
        this.selectedStore.element = selectedStoreValue

        val providerId = selectedStoreValue?.providerId
        // Without a store there is no provider id, so a placeholder string is emitted instead and
        // the chain still continues.
        return providerId?.let { Observable.just(providerId).flatMap(LandingFavouriteAddedTrackingFunction(interactor)) } ?: Observable.just<String>("Could not track")
    }
}
