/*
 * Logs the exception of a failed Play services task and, as an MVI view-intent binder, exposes the
 * search-entry intent stream of the select-item view.
 */
package ch.evtevex.bring.services

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.templates.ui.templatecreate.selectitem.BringTemplateSelectItemView

import com.google.android.gms.tasks.OnFailureListener

import io.reactivex.rxjava3.core.Observable

import timber.log.Timber

class SendTokenFailureListener : OnFailureListener, MviPresenter.ViewIntentBinder {

    override fun onFailure(e: Exception) {
        Timber.d("Send token failure: $e")
    }

    /**
     * Works only for a BringTemplateSelectItemView, because any other view makes the cast throw.
     */
    override fun bind(view: BringMviView): Observable<*> = (view as BringTemplateSelectItemView).searchItemEnterIntent()
}
