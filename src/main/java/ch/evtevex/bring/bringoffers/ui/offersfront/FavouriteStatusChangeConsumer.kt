/*
 * Reports the result of a favourite change to the user. A `NetworkResult.Failure` shows a generic
 * error toast. Any other result shows the add or remove confirmation for the company, chosen by
 * `addFavouriteEvent`.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Consumer

class FavouriteStatusChangeConsumer(private val interactor: BringOffersFrontInteractor,
                                    private val companyName: String,
                                    private val addFavouriteEvent: Boolean) : Consumer<NetworkResult<*>> {
	override fun accept(networkActionResult: NetworkResult<*>) {
		if (networkActionResult is NetworkResult.Failure) {
			interactor.navigator.activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
		} else {
			interactor.navigator.showFavouriteStatusChange(companyName, addFavouriteEvent)
		}
	}
}
