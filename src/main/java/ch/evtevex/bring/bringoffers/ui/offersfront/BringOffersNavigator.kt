/*
 * Wraps a BringBaseActivity to carry out offer-screen navigation and user feedback. It starts the
 * brochure gallery activity with a parameters extra and shows toast dialogs or toasts for errors
 * and favourite changes. A static helper moves from the offers front fragment to the browse
 * fragment through the navigation controller. The brochure-opening path and showError both dismiss
 * the activity's progress dialog before anything else appears.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import android.content.Intent
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import ch.evtevex.bring.R
import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BringBrochureGalleryActivity
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BrochureGalleryJump
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BrochureGalleryParameters
import ch.evtevex.common.offers.model.AutoOpenBrochure
import ch.evtevex.common.offers.model.Brochure
import java.io.IOException

class BringOffersNavigator(private val activity: BringBaseActivity) {

    /**
     * The public entry point always opens the gallery with BrochureGalleryJump.NONE.
     */
    fun openBringBrochureViewer(brochure: Brochure, pageNumber: Int, autoOpenBrochures: List<AutoOpenBrochure>) {
        openBringBrochureViewer(brochure, pageNumber, autoOpenBrochures, BrochureGalleryJump.NONE)
    }

    private fun openBringBrochureViewer(brochure: Brochure, pageNumber: Int, autoOpenBrochures: List<AutoOpenBrochure>, jumpMode: BrochureGalleryJump) {
        val intent = Intent(activity, BringBrochureGalleryActivity::class.java)
        // The brochure identifier fills two parameter slots. The remaining numeric and boolean
        // arguments are fixed at 0 and false.
        intent.putExtra("brochureGalleryParameters",
                BrochureGalleryParameters(
                        brochure.identifier, brochure.providerId, pageNumber,
                        brochure.identifier, autoOpenBrochures, 0,
                        jumpMode, false))
        // The progress dialog is dismissed before the new activity starts.
        activity.dismissProgressDialog()
        activity.startActivity(intent)
        // The custom in/out animations replace the default transition because this call follows
        // startActivity immediately.
        setTransitionAnimation()
    }

    fun showError(throwable: Throwable) {
        activity.dismissProgressDialog()
        // I/O failures show the offline dialog. Any other throwable shows a generic error with the
        // brochure-unavailable text.
        if (throwable is IOException) {
            activity.showToastDialog(ToastDialogType.GENERIC_OFFLINE, 3)
        } else {
            activity.showToastDialog(ToastDialogType.GENERIC_ERROR,
                    activity.getString(R.string.OFFERS_BROCHURE_UNAVAILABLE), 3)
        }
    }

    fun showFavouriteStatusChange(publisherName: String?, newFavoritesState: Boolean) {
        val message = if (newFavoritesState) {
            // A null publisher name becomes an empty string, so the message still formats.
            activity.getString(R.string.OFFERS_FAVOURITE_MESSAGE_ADDED, if (null == publisherName) "" else publisherName)
        } else {
            activity.getString(R.string.OFFERS_FAVOURITE_MESSAGE_REMOVED, if (null == publisherName) "" else publisherName)
        }
        // Favourite changes use a short plain Toast rather than the activity's toast dialog.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Unlike showError, this leaves any progress dialog showing.
     */
    fun showGenericError() {
        activity.showToastDialog(ToastDialogType.GENERIC_ERROR, 3)
    }

    private fun setTransitionAnimation() {
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
    }

    companion object {

        /**
         * JvmStatic exposes this as a static method to Java callers.
         */
        @JvmStatic
        fun goToBrowseViewForDataPath(offersFrontFragment: BringOffersFrontFragment, dataPagePath: String?, title: SafeText) {
            // The title is resolved with the fragment's context, and requireContext throws if the
            // fragment is not attached.
            offersFrontFragment.findNavController()
                    .navigate(BringOffersFrontFragmentDirections.actionOffersfrontFragmentToBringOffersBrowseFragment(dataPagePath, title.getString(offersFrontFragment.requireContext())))
        }
    }

}
