package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.onboarding.invitations.ui.BringReceiveEmailInvitationView
import ch.evtevex.bring.onboarding.invitations.ui.BringReceivedEmailInvitationViewState

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.rxjava3.core.Observable

class OpenBrochureFromHeroBannerBinder : MviPresenter.ViewIntentBinder, MvpBasePresenter.ViewAction<MvpView> {
	/**
	 * The view must be a BringOffersFrontView, or the cast throws.
	 */
	override fun bind(view: BringMviView): Observable<*> = (view as BringOffersFrontView).openBrochureFromHeroBanner

	/**
	 * Renders the generic error state. The view must be a BringReceiveEmailInvitationView, or the
	 * cast throws.
	 */
	override fun run(view: MvpView) {
		val typedView = view as BringReceiveEmailInvitationView
		typedView.render(BringReceivedEmailInvitationViewState.GenericErrorState)
	}
}
