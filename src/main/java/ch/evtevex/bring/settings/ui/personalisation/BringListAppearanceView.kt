/*
 * Declares the two streams the presenter reads user choices from, each emitting the selected list
 * style or purchase style value.
 */
package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.model.BringPurchaseStyle
import ch.evtevex.bring.base.mvi.BringMviView

import io.reactivex.rxjava3.core.Observable

interface BringListAppearanceView : BringMviView<BringListAppearanceViewState> {

    val styleSelectedIntent: Observable<BringListStyle>

    val bringPurchaseStyleChangedIntent: Observable<BringPurchaseStyle>

}
