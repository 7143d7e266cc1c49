/*
 * Wraps one activity to carry out the offers front's navigation and feedback: opening a brochure
 * in the gallery or web view screen, showing error, offline and favourite toasts, showing or
 * dismissing the progress dialog, and starting a share. Each viewer launch dismisses the progress
 * dialog first, then starts the new activity and applies the in and out animations. A caller can
 * therefore show the dialog while a brochure loads and leave closing it to the opener. Every call
 * is forwarded to the wrapped activity.
 */
package ch.evtevex.bring.offers.ui.offersfront

import android.content.Intent
import android.widget.Toast
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.base.views.showOfflineToast
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.ui.viewer.BringBrochureWebviewActivity
import ch.evtevex.bring.offers.ui.viewer.offerista.BringBrochureGalleryActivity
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BrochureGalleryJump
import ch.evtevex.bring.offers.ui.viewer.offerista.BrochureGalleryParameters
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.misc.intenthelpers.startShareText
import java.io.IOException

class BringOffersNavigator(private val activity: BringBaseActivity) {

    /**
     * Starts the gallery screen with one parameters object under the "brochureGalleryParameters"
     * key. The brochure id fills both the first and third positions, galleryItemCorrenctIndex is
     * the second, and the jump is NONE.
     */
    fun openBringBrochureViewer(bringBrochure: BringBrochure,
                                galleryItemCorrenctIndex: Int,
                                favourite: Boolean,
                                brochureList: List<Long>,
                                trackings: Map<String, List<BringConfigurableTracking>>) {
        activity.let {
            val intent = Intent(it, BringBrochureGalleryActivity::class.java)
            intent.putExtra("brochureGalleryParameters", BrochureGalleryParameters(
                    bringBrochure.id,
                    galleryItemCorrenctIndex,
                    bringBrochure.id,
                    brochureList,
                    0,
                    favourite,
                    trackings,
                    BrochureGalleryJump.NONE,
                    false
            ))
            // Closes any dialog shown while the brochure was loading before this screen is left.
            it.dismissProgressDialog()
            it.startActivity(intent)
            it.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        }
    }

    fun openWebViewBrochureViewer(bringBrochure: BringBrochure) {
        activity.let {
            val intent = Intent(it, BringBrochureWebviewActivity::class.java)
            // The web view screen receives the whole brochure object under the "brochure" key, not
            // just its id.
            intent.putExtra("brochure", bringBrochure)
            it.dismissProgressDialog()
            it.startActivity(intent)
            it.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        }
    }

    fun showError(t: Throwable) {
        activity.dismissProgressDialog()
        // Network failures arrive as IOException and get the offline toast; any other throwable is
        // reported with the brochure-not-found message.
        if (t is IOException) {
            showOfflineToast(activity)
        } else {
            showErrorToast(activity, R.string.SHARE_BROCHURE_NOT_FOUND)
        }
    }

    fun showFavouriteStatusChange(brochureName: String?, addFavouriteEvent: Boolean) {
        // A null brochure name is formatted as an empty string, so the added or removed message
        // still shows, only without a name.
        val message: String = if (addFavouriteEvent) {
            activity.getString(R.string.OFFERS_FAVOURITE_MESSAGE_ADDED, brochureName ?: "")
        } else {
            activity.getString(R.string.OFFERS_FAVOURITE_MESSAGE_REMOVED, brochureName ?: "")
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    fun showProgressDialog() {
        activity.showProgressDialog()
    }

    fun dismissProgressDialog() {
        activity.dismissProgressDialog()
    }

    fun showGenericError() {
        activity.showGenericErrorToast()
    }

    /**
     * The share text already contains the link to the brochure page.
     */
    fun shareBrochure(shareText: String) {
        startShareText(activity, 123, shareText)
    }
}
