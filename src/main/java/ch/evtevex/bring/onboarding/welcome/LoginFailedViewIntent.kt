/*
 * On a failed login, renders LoginFailed and then signs the view out of the social providers.
 */
package ch.evtevex.bring.onboarding.welcome

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class LoginFailedViewIntent : MvpBasePresenter.ViewAction<BringWelcomeView> {


	override fun run(view: BringWelcomeView) {
		view.apply {
			render(BringWelcomePresenter.WelcomeViewState.LoginFailed)

			signoutFromSocialProviders()
		}
	}
}
