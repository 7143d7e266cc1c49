/*
 * After the list order is saved, rebuilds the full local-load reducer with reordering enabled,
 * whether or not the save reported success.
 */
package ch.evtevex.bring.homeview.listchooser

import io.reactivex.rxjava3.functions.Function

	class BringHomeListChooserInteractorSaveListOrderReloadReducer(
		val interactor: BringHomeListChooserInteractor,
	) : Function<Boolean, ListChooserLocalLoadReducer> {
		override fun apply(succeeded: Boolean): ListChooserLocalLoadReducer {
			return interactor.getListChooserLocalLoadReducer(true)
		}
	}
