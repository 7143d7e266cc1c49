/*
 * Ends the loading state by rendering FinishedLoading on the welcome view.
 */
package ch.evtevex.bring.onboarding.welcome

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class FinishedLoadingViewIntent : MvpBasePresenter.ViewAction<BringWelcomeView> {

	override fun run(view: BringWelcomeView) {
		view.render(BringWelcomePresenter.WelcomeViewState.FinishedLoading)
	}
}
