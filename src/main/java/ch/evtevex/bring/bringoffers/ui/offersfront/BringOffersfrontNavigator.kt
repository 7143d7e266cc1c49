/*
 * Turns offers front actions into navigation and user feedback. It opens the browse screen or the
 * brochure viewer and shows error or favourite toasts. The browse route is static and goes through
 * the given fragment's navigation controller. The other methods act on the held activity.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.common.offers.model.AutoOpenBrochure
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import ch.evtevex.bring.R
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.feat.offersfront.presentation.navigation.OffersfrontToBrochureViewerNavigationActions
import ch.evtevex.common.offers.model.Brochure
import java.io.IOException

class BringOffersfrontNavigator(val activity: BringBaseActivity) {

    companion object {
        fun navigateToBrowseViewForDataPath(
            fragment: BringOffersFrontFragment,
            dataPath: String?,
            title: StringPreferredText,
        ) {
            // The fragment's context resolves the title, so the fragment must be attached; a null
            // data path is passed on unchanged.
            fragment.findNavController().navigate(
                BringOffersFrontFragmentDirections.actionOffersfrontFragmentToBringOffersBrowseFragment(
                    dataPath, title.getString(fragment.requireContext())
                )
            )
        }
    }

    fun openBringBrochureViewer(brochure: Brochure, brochureIds: List<AutoOpenBrochure>) {
        activity.navigateTo(
            OffersfrontToBrochureViewerNavigationActions(
                brochure.identifier,
                brochure.providerId,
                brochureIds,
                brochure.companyIdentifier,
                brochure.identifier,
            )
        )
    }

    fun showError(t: Throwable) {
        activity.apply {
            // Closes any progress dialog before the toast. An IOException, such as a failed
            // connection, gives the offline toast; any other error gives the generic toast with
            // the brochure-unavailable text.
            dismissProgressDialog()

            if (t is IOException) {
                showToastDialog(ToastDialogType.GENERIC_OFFLINE)
            } else {
                showToastDialog(ToastDialogType.GENERIC_ERROR, getString(R.string.OFFERS_BROCHURE_UNAVAILABLE))
            }
        }
    }

    fun showFavouriteStatusChange(companyName: String?, isFavouriteAfterUpdate: Boolean) {
        val string = if (isFavouriteAfterUpdate) {
            // A null company name is formatted as an empty string, so the message is still shown.
            activity.getString(R.string.OFFERS_FAVOURITE_MESSAGE_ADDED, companyName ?: "")
        } else {
            activity.getString(R.string.OFFERS_FAVOURITE_MESSAGE_REMOVED, companyName ?: "")
        }
        Toast.makeText(activity, string, Toast.LENGTH_SHORT).show()
    }
}
