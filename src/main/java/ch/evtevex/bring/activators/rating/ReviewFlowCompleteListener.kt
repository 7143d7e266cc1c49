package ch.evtevex.bring.activators.rating

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.inspirations.ui.stream.BringInspirationStreamView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

class ReviewFlowCompleteListener : OnCompleteListener<ReviewInfo?>, MviPresenter.ViewIntentBinder {
    /**
     * Only logs; the outcome of the task is never inspected.
     */
    override fun onComplete(task: Task<ReviewInfo?>) {
        Timber.d("Flow completed")
    }

    /**
     * Precondition: the view must be a BringInspirationStreamView, or the cast throws. Binds its
     * save-template clicks.
     */
    override fun bind(view: BringMviView): Observable<*> {
        view as BringInspirationStreamView
        return view.onSaveTemplateClicked
    }
}
