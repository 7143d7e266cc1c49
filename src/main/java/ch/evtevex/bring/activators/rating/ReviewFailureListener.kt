package ch.evtevex.bring.activators.rating

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.inspirations.ui.stream.BringInspirationStreamView
import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

class ReviewFailureListener : OnFailureListener, MviPresenter.ViewIntentBinder {
    /**
     * The failure is only logged, so reviewInfo keeps its null value.
     */
    override fun onFailure(exception: Exception) {
        Timber.e(exception, "Could no get request for review")
    }

    /**
     * Precondition: the view must be a BringInspirationStreamView, or the cast throws
     * ClassCastException.
     */
    override fun bind(view: BringMviView): Observable<*> {
        view as BringInspirationStreamView
        return view.onOpenTemplate
    }
}
