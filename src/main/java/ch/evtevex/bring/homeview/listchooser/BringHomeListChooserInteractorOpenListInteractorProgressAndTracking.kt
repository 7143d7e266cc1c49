/*
 * On each activator theme tap, shows a progress dialog only for non-anonymous users, matching the
 * list creation that follows, and always tracks a create-from-recommendation event;
 * openListInteractor dismisses the dialog later.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.listthemes.common.BringListTheme

import io.reactivex.rxjava3.functions.Consumer

/**
 * Runs when an activator theme of the list chooser is tapped.
 */
class BringHomeListChooserInteractorOpenListInteractorProgressAndTracking(
	val interactor: BringHomeListChooserInteractor,
) : Consumer<BringListTheme> {
	override fun accept(listTheme: BringListTheme) {
		if (!interactor.usersManager.localUserStore.myselfIsAnonymous()) {
			interactor.navigator.activity.showProgressDialog()
		}
		interactor.userBehaviourTracker.trackListChooserCreateListFromRecommendation()
	}
}
