package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount

/**
 * User intents for the chooser screen; each relay emits the provider cell that the tap or redirect
 * concerns.
 */
interface BringDiscountProviderChooserView :
    BringMviView<BringDiscountProviderChooserViewState> {
    fun loadDiscountProviderIntent(): ObservableRefCount<Boolean>
    val reloadDiscountMappingIntent: Observable<Boolean>
    val redirectToLandingPageIntent: PublishRelay<BringDiscountProviderCell>
    val redirectToLandingPageWithDefaultProviderInTheRegion: PublishRelay<BringDiscountProviderCell>
    val handleProviderChooserClickEvent: PublishRelay<BringDiscountProviderCell>
}
