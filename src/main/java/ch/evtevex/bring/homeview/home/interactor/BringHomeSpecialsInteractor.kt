package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.homeview.BringHomeViewNavigator
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Gives the specials side-effect consumer access to the home-view navigator.
 */
class BringHomeSpecialsInteractor @Inject constructor(
	val homeViewNavigator: BringHomeViewNavigator
) {

	/**
	 * The activator link is opened once item details are closed; the progress dialog stays up
	 * while the specials screen is started.
	 */
	fun openSpecialsPage(intent: Observable<String>): Observable<String> =
		intent.doOnNext(SpecialsSideEffectConsumer(this))
			.doOnNext { link ->
				homeViewNavigator.fragment?.context?.let { BringOpenUrlHelper.openUrl(it, link) }
				homeViewNavigator.dismissProgressDialog()
			}
			.map { "OpenSpecialsPage" }
}
