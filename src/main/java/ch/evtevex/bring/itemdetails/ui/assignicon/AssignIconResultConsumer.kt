package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.base.dialogs.ToastDialogType
import io.reactivex.rxjava3.functions.Consumer

/** An initial load that found no item to change (AssignIconNoopReducer) shows an error and closes the chooser. */
class AssignIconResultConsumer(private val interactor: BringAssignIconInteractor) : Consumer<BringAssignIconReducer> {

	override fun accept(reducer: BringAssignIconReducer) {
		if (reducer is AssignIconNoopReducer) {
			interactor.navigator.activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
			interactor.navigator.activity.finish()
		}
	}
}
