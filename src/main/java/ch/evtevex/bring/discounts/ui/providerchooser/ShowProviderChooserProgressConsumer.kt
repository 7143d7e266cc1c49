package ch.evtevex.bring.discounts.ui.providerchooser

import io.reactivex.rxjava3.functions.Consumer

/**
 * Only shows the progress dialog. OpenSingleProviderConsumer dismisses it when no single provider
 * can be chosen.
 */
class ShowProviderChooserProgressConsumer(private val interactor: BringDiscountProviderInteractor) : Consumer<Any> {
    override fun accept(t: Any) {
        interactor.navigator.activity.showProgressDialog()
    }
}
