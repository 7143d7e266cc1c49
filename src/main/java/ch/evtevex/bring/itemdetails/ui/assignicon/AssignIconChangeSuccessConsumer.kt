/*
 * Logs a successful icon assignment and tracks an analytics event, running before the chain
 * switches to the main thread.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class AssignIconChangeSuccessConsumer(private val interactor: BringAssignIconInteractor) : Consumer<Boolean> {
	
	override fun accept(it: Boolean) {
		Timber.i("assigned user icon successfully")
		interactor.bringFirebaseAnalyticsTracker.trackGAEvent("ItemDetails", "ChangeIcon", null)
	}
	
}
