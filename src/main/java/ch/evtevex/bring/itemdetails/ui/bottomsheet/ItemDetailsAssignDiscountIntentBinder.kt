/*
 * Picks which view stream feeds the presenter's intent, depending on classId, and casts it to
 * Observable<Any>.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyView

import io.reactivex.rxjava3.core.Observable

internal class ItemDetailsAssignDiscountIntentBinder(private val classId: Int) : MviPresenter.ViewIntentBinder<BringMviView<*>, Any> {
  /**
   * 0 casts to BringItemDetailsView and any other value to BringTemplateApplyView. A mismatch
   * throws ClassCastException.
   */
  override fun bind(view: BringMviView<*>): Observable<Any> = when (classId) {
    // Each branch is a different stream type; cast(Any) gives the when a common Observable<Any>
    // type.
    0 -> (view as BringItemDetailsView).assignDiscountEvent
    else -> (view as BringTemplateApplyView).onSaveIntent
  }.cast(Any::class.java)
}
