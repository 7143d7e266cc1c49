/*
 * Opens the provider landing page directly when the configuration leaves exactly one provider to
 * choose; otherwise it only dismisses the progress dialog that ShowProviderChooserProgressConsumer
 * showed.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import io.reactivex.rxjava3.functions.Consumer

class OpenSingleProviderConsumer(private val interactor: BringDiscountProviderInteractor) :
    Consumer<BringDiscountProviderConfiguration> {

    override fun accept(t: BringDiscountProviderConfiguration) {
        val favoriteProviders = t.favouriteProviders

        val providerConfigurations = t.availableProviders

        var provider: BringDiscountProvider? = null

        if (favoriteProviders.size == 1) {
            provider = favoriteProviders.first()
        } else if ((favoriteProviders.size + providerConfigurations.size) == 1 && providerConfigurations.isNotEmpty()) {
            provider = providerConfigurations.first()
        } else {
            interactor.navigator.activity.dismissProgressDialog()
        }

        provider?.let { interactor.navigator.openProviderLandingPage(it) }
    }
}
