/*
 * Hides the progress dialog if a view is still attached; it serves as a doFinally step.
 */
package ch.evtevex.bring.onboarding.welcome

import io.reactivex.rxjava3.functions.Action

class ViewAttachedAction(private val presenter: BringWelcomePresenter) : Action {
	override fun run() {
		presenter.ifViewAttached { attachedView -> attachedView.hideProgressDialog() }
	}
}
