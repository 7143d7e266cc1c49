/*
 * Logs a failed icon reset and shows a generic error toast; the reset chain switches to the main
 * thread before calling it.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.base.dialogs.ToastDialogType
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class ResetIconErrorConsumer(private val interactor: BringAssignIconInteractor) : Consumer<Throwable> {
	override fun accept(throwable: Throwable) {
		Timber.e(throwable, "failed to reset user icon")
		interactor.navigator.activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
	}
}
