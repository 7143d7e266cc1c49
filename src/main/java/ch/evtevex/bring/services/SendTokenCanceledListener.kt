/*
 * Logs the cancellation of a Play services task and, as an MVI view-intent binder, exposes the
 * item-details-updated stream of a template select-item view.
 */
package ch.evtevex.bring.services

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.templates.ui.templatecreate.selectitem.BringTemplateSelectItemView

import com.google.android.gms.tasks.OnCanceledListener

import io.reactivex.rxjava3.core.Observable

import timber.log.Timber

class SendTokenCanceledListener : OnCanceledListener, MviPresenter.ViewIntentBinder {
    override fun onCanceled() {
        Timber.d("Send token canceled")
    }

    override fun bind(view: BringMviView): Observable<*> {
        // The cast throws ClassCastException unless the bound view is a
        // BringTemplateSelectItemView.
        return (view as BringTemplateSelectItemView).itemDetailsUpdated
    }
}
