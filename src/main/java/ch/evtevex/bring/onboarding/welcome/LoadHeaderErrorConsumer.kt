/*
 * Handles a failed invitation-information lookup by hiding the progress dialog, if a view is
 * attached, and logging the error.
 */
package ch.evtevex.bring.onboarding.welcome

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class LoadHeaderErrorConsumer(private val presenter: BringWelcomePresenter) : Consumer<Throwable> {
	override fun accept(throwable: Throwable) {

		presenter.ifViewAttached { view -> view.hideProgressDialog() }
		Timber.e(throwable, "Could not invitation information")
	}
}
