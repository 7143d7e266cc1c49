/*
 * Picks one of three view streams as a presenter intent, using classId, and casts it to
 * Observable<Any>.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.premium.configuration.ui.BringPremiumConfigurationView
import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyView

import io.reactivex.rxjava3.core.Observable

internal class ItemDetailsEventsWithNetworkingIntentBinder(private val classId: Int) : MviPresenter.ViewIntentBinder<BringMviView<*>, Any> {
  /**
   * For 0 this yields itemDetailEvents, the same stream as ItemDetailsEventsIntentBinder. A mismatched
   * view type throws ClassCastException.
   */
  override fun bind(view: BringMviView<*>): Observable<Any> = when (classId) {
    0 -> (view as BringItemDetailsView).itemDetailEvents
    // 1 gives the premium configuration's sponsored-category toggles; any other value gives
    // template apply's choose-list intents.
    1 -> (view as BringPremiumConfigurationView).sponsoredCategoryToggled
    else -> (view as BringTemplateApplyView).chooseListIntent
  }.cast(Any::class.java)
}
