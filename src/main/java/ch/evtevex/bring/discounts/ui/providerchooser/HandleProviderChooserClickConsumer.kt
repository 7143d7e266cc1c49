/*
 * Handles a provider tap by first recording a tracking event with the discount count and provider
 * ID, then opening that provider's landing page.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import io.reactivex.rxjava3.functions.Consumer

class HandleProviderChooserClickConsumer(private val interactor: BringDiscountProviderInteractor) : Consumer<BringProviderChooserEvent> {

    override fun accept(event: BringProviderChooserEvent) {
        // The event type is sealed, so this when covers both cases without an else branch.
        when (event) {
            is BringProviderChooserEvent.SelectFavouriteProviderEvent -> {
                // Tracking happens before navigation; only the label differs between favourite and
                // other providers.
                interactor.discountsTrackingManager.trackDiscountCount(
                    event.discountCount,
                    "ProviderChooserClickFavourite",
                    event.provider.providerId
                )
                // The whole event is passed on, so the navigator receives its provider through
                // selectedProvider.
                interactor.navigator.openProviderLandingPage(event)
            }
            is BringProviderChooserEvent.SelectOtherProviderEvent -> {
                interactor.discountsTrackingManager.trackDiscountCount(
                    event.discountCount,
                    "ProviderChooserClickAvailable",
                    event.provider.providerId
                )
                interactor.navigator.openProviderLandingPage(event)
            }
        }
    }

}
