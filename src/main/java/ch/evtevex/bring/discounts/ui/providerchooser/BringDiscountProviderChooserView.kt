package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount

/**
 * User intents for the chooser screen: loading, taps on a provider and the deeplink redirects to a
 * provider's landing page.
 */
interface BringDiscountProviderChooserView :
    BringMviView<BringDiscountProviderChooserViewState> {
    fun loadDiscountProviderIntent(): Observable<Boolean>
    val redirectToLandingPageIntent: PublishRelay<Boolean>
    val redirectToLandingPageWithDefaultProviderInTheRegion: PublishRelay<String>
    val handleProviderChooserClickEvent: PublishRelay<BringProviderChooserEvent>
}
