/*
 * Renders the plain welcome header used when no invitation link is given.
 */
package ch.evtevex.bring.onboarding.welcome

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class StaticHeaderRenderAction : MvpBasePresenter.ViewAction<BringWelcomeView> {
	override fun run(view: BringWelcomeView) {
		view.render(BringWelcomePresenter.WelcomeViewState.StaticHeader)
	}
}
