/*
 * Serves two roles: as an Rx Function it passes a Cursor to BringRecommendationsMapper.mapAll, and
 * as a view intent binder it returns the template view's apply-to-list intent stream.
 */
package ch.evtevex.bring.ad.promotedsections.persistence

import android.database.Cursor

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyView

import io.reactivex.functions.Function
import io.reactivex.rxjava3.core.Observable

class BringRecommendationDaoMapCursorOrBindApplyTemplateIntent : Function<Any, Any>, MviPresenter.ViewIntentBinder<BringMviView<*>, Any> {

    override fun apply(cursor: Any): Any {
        return BringRecommendationsMapper.mapAll(cursor as Cursor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun bind(view: BringMviView<*>): Observable<Any> {
        // Both casts throw ClassCastException at runtime when given the wrong type, here for any
        // view other than BringTemplateApplyView.
        val templateView = view as BringTemplateApplyView
        return templateView.applyTemplateToListIntent as Observable<Any>
    }
}
