/*
 * Returns, by classId, the load-related intent stream of the item details, premium configuration
 * or template apply view, with elements cast to Any.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.premium.configuration.ui.BringPremiumConfigurationView
import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyView

import io.reactivex.rxjava3.core.Observable

internal class ItemDetailsInitialLoadIntentBinder(private val classId: Int) : MviPresenter.ViewIntentBinder<BringMviView<*>, Any> {
  /**
   * Any classId other than 0 or 1 reaches the else branch and needs a BringTemplateApplyView.
   */
  override fun bind(view: BringMviView<*>): Observable<Any> = when (classId) {
    0 -> (view as BringItemDetailsView).initialItemDetailsLoad
    1 -> (view as BringPremiumConfigurationView).sponsoredProductToggled
    else -> (view as BringTemplateApplyView).templateLoadIntent
  }.cast(Any::class.java)
}
