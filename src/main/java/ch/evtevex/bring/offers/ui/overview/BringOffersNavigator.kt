/*
 * Handles navigation for an offers screen through the given activity. It opens a brochure in the
 * gallery viewer or the web view viewer, shows an error toast, or opens the app's store listing.
 * The viewer and error methods all dismiss the activity's progress dialog first, so a loading
 * state ends through whichever one is called.
 */
package ch.evtevex.bring.offers.ui.overview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.base.views.showOfflineToast
import ch.evtevex.bring.offers.R
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder
import ch.evtevex.bring.offers.ui.viewer.offerista.BringBrochureGalleryActivity
import ch.evtevex.bring.offers.ui.viewer.BringBrochureWebviewActivity
import ch.evtevex.bring.offers.ui.viewer.BrochureGalleryJump
import ch.evtevex.bring.offers.ui.viewer.BrochureGalleryParameters

import java.io.IOException

class BringOffersNavigator(
    private val activity: BringBaseActivity,
    authTokenHolder: BonialAuthTokenHolder
) {
    fun openBringBrochureViewer(
        bringBrochure: BringBrochure,
        page: Int,
        currentNextMap: Map<Long, Long>,
        currentPreviousMap: Map<Long, Long>
    ) {
        val intent = Intent(activity, BringBrochureGalleryActivity::class.java)
        // The brochure id fills two parameter positions, next to the page, the next and previous
        // maps and no jump.
        intent.putExtra(
            "brochureGalleryParameters",
            BrochureGalleryParameters(
                bringBrochure.id,
                page,
                bringBrochure.id,
                currentNextMap,
                currentPreviousMap,
                BrochureGalleryJump.NONE
            )
        )
        // With no history, the gallery is not kept in the back stack once the user leaves it.
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        activity.dismissProgressDialog()
        activity.startActivity(intent)
        // Replaces the default transition; it must follow startActivity to apply to this launch.
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
    }

    fun showError(t: Throwable) {
        activity.dismissProgressDialog()
        // IO exceptions get the offline toast; any other throwable is shown as a brochure that was
        // not found.
        if (t is IOException) {
            showOfflineToast(activity)
        } else {
            showErrorToast(activity, R.string.SHARE_BROCHURE_NOT_FOUND)
        }
    }

    fun openWebViewBrochureViewer(bringBrochure: BringBrochure) {
        val intent = Intent(activity, BringBrochureWebviewActivity::class.java)
        // putExtra only accepts the whole brochure if BringBrochure is Parcelable or Serializable.
        intent.putExtra("brochure", bringBrochure)
        activity.dismissProgressDialog()
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
    }

    fun openPlayStore() {
        // The market scheme needs a store app to handle it; without one, startActivity throws
        // ActivityNotFoundException.
        try {
            ContextCompat.startActivity(
                activity,
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ch.evtevex.bring")),
                null
            )
        } catch (e: ActivityNotFoundException) {
            // No Play Store app installed, fall back to the web page
            ContextCompat.startActivity(
                activity,
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ch.evtevex.bring")),
                null
            )
        }
    }
}
