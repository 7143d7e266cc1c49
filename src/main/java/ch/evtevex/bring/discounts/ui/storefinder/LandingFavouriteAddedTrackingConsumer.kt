/*
 * Tracks a favourite added from the landing flow, once for each provider lookup result it
 * receives.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.discounts.model.BringDiscountProvider
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class LandingFavouriteAddedTrackingConsumer(private val interactor: BringDiscountStoreFinderInteractor, private val providerId: String) :
        Consumer<Optional<BringDiscountProvider>> {
    override fun accept(discountProviderOptional: Optional<BringDiscountProvider>) {

        // Tracks only when the provider was found and has no selected stores. An empty Optional,
        // or a provider that already has stores, records nothing.
        if (discountProviderOptional.isPresent && discountProviderOptional.get().selectedStores.isEmpty()) {
            interactor.discountsTrackingManager
                    .trackProvider(
                            providerId,
                            "ProviderLandingFavouriteAdded"
                    )
        }
    }
}
