/*
 * Logs a failed icon assignment and shows a generic error toast; the assignment chain switches to
 * the main thread before calling it.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.base.dialogs.ToastDialogType
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class AssignIconChangeErrorConsumer(private val interactor: BringAssignIconInteractor) : Consumer<Throwable> {
	override fun accept(throwable: Throwable) {
		Timber.e(throwable, "failed to assign user icon")
		interactor.navigator.activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
	}
}
