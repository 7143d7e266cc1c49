/*
 * Puts the welcome view into its Loading state when run through ifViewAttached.
 */
package ch.evtevex.bring.onboarding.welcome

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class LoadingRenderAction : MvpBasePresenter.ViewAction<BringWelcomeView> {
	override fun run(view: BringWelcomeView) {
		view.render(BringWelcomePresenter.WelcomeViewState.Loading)
	}
}
