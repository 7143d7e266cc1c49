package ch.evtevex.bring.onboarding.welcome

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.homeview.listchooser.BringHomeListChooserView
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.rxjava3.core.Observable

class LoginFailedViewIntent : MviPresenter.ViewIntentBinder, MvpBasePresenter.ViewAction<BringWelcomeView> {

	override fun bind(view: BringMviView): Observable<*> {
		return (view as BringHomeListChooserView).inviteMembersIntent
	}

	/**
	 * Shows the failed state and signs out of social providers, so no provider session from the
	 * failed attempt remains.
	 */
	override fun run(view: BringWelcomeView) {
		view.apply {
			render(BringWelcomePresenter.WelcomeViewState.LoginFailed)

			signoutFromSocialProviders()
		}
	}
}
