package ch.evtevex.bring.onboarding.welcome

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.homeview.listchooser.BringHomeListChooserView
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.rxjava3.core.Observable

/**
 * View action that ends the loading state, used when the credential lookup gave nothing to sign in
 * with.
 */
class FinishedLoadingViewIntent : MviPresenter.ViewIntentBinder, MvpBasePresenter.ViewAction<BringWelcomeView> {
	override fun bind(view: BringMviView): Observable<*> {
		return (view as BringHomeListChooserView).needsGenericRefreshing
	}

	override fun run(view: BringWelcomeView) {
		view.render(BringWelcomePresenter.WelcomeViewState.FinishedLoading)
	}
}
