/*
 * Declares the screen's inputs: one Boolean stream per premium toggle, which the presenter
 * subscribes to through intent and saves as an inverted hide preference.
 */
package ch.evtevex.bring.premium.configuration.ui

import ch.evtevex.bring.base.mvi.BringMviView

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Observable

interface BringPremiumConfigurationView : BringMviView<BringPremiumConfigurationViewState> {

    /**
     * The first three are PublishRelay, so the screen pushes switch changes into them with accept;
     * the other four only need to be observable.
     */
    val sponsoredProductToggled: PublishRelay<Boolean>

    val sponsoredTemplateToggled: PublishRelay<Boolean>

    val sponsoredPostToggled: PublishRelay<Boolean>

    val sponsoredCategoryToggled: Observable<Boolean>

    val offersOnMainToggled: Observable<Boolean>

    val inspirationsBadgeToggled: Observable<Boolean>

    val offersBadgeToggled: Observable<Boolean>
}
