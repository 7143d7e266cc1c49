/*
 * Exposes the template apply view's edit intent stream to code that only knows the generic MVI
 * view type.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter

import io.reactivex.rxjava3.core.Observable

class EditIntentBinder : MviPresenter.ViewIntentBinder<BringMviView<*>, BringTemplateApplyViewState> {
    override fun bind(view: BringMviView<*>): Observable<BringTemplateApplyViewState> {
        // This is an unchecked cast: any other view type throws ClassCastException.
        return (view as BringTemplateApplyView).editIntent
    }
}
