/*
 * Records how many discounted purchase items match the provider just added as a favourite from the
 * chooser.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.discounts.model.BringDiscountsDigest
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class ChooserFavouriteAddedTrackingConsumer(private val interactor: BringDiscountStoreFinderInteractor, private val providerId: String) :
        Consumer<Optional<BringDiscountsDigest>> {
    override fun accept(bringDiscountsDigest: Optional<BringDiscountsDigest>) {
        val matchedItems = if (bringDiscountsDigest.isPresent) {
            // Takes the count of the first mapping entry for this provider. For example, entries
            // A=3 and B=5 with providerId B give 5, and a provider with no entry gives 0.
            bringDiscountsDigest.get().mappingDigest.firstOrNull { mappingDigest -> mappingDigest.providerId == providerId }?.count ?: 0
        } else {
            0
        }
        interactor.discountsTrackingManager.trackDiscountCount(matchedItems, "ProviderChooserFavouriteAdded", providerId)
    }
}
