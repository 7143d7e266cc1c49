/*
 * Reacts to the outcome of saving a favourite. A failure shows the generic error toast dialog; a
 * success tracks the toggle and shows a short toast naming the company. Both paths return Unit, so
 * callers see only that the save finished.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import android.widget.Toast

import ch.evtevex.bring.R
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.ui.events.OffersEvent

import io.reactivex.rxjava3.functions.Function

internal class FavouriteSavedMapper(
    private val interactor: BringBrochureGalleryInteractor,
    private val favouriteEvent: OffersEvent.BrochureFavourite,
) : Function<NetworkResult<*>, Unit> {
  override fun apply(result: NetworkResult<*>) {
    when (result) {
      is NetworkResult.Failure -> {
        // The failure path tracks nothing and does not say whether the add or the remove failed.
        interactor.brochureViewerNavigator.activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
      }
      is NetworkResult.Success -> {
        val offersTracking = interactor.offersTracking
        // The tracking event name and the toast text both follow isAddToFavourite, so adding and
        // removing stay consistent with each other.
        offersTracking.trackToggleBrochureFavourite(
            if (favouriteEvent.isAddToFavourite) "AddFavoriteBrochureViewer"
            else "RemoveFavoriteBrochureViewer",
            favouriteEvent.brochure,
        )
        val navigator = interactor.brochureViewerNavigator
        // A null company name is formatted as an empty string, so the message still builds.
        val companyName = favouriteEvent.brochure.companyName
        Toast.makeText(
                navigator.activity,
                when {
                  favouriteEvent.isAddToFavourite ->
                      navigator.activity.getString(
                          R.string.OFFERS_FAVOURITE_MESSAGE_ADDED,
                          companyName ?: "",
                      )
                  else ->
                      navigator.activity.getString(
                          R.string.OFFERS_FAVOURITE_MESSAGE_REMOVED,
                          companyName ?: "",
                      )
                },
                Toast.LENGTH_SHORT,
            )
            .show()
      }
    }
  }
}
