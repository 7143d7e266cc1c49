/*
 * Opens up to two deeplinks in sequence and then closes itself. The first onResume starts the
 * primary link for a result. After that, onActivityResult and later resumes go to
 * launchSecondaryLink, which starts the secondary link if one is set and not yet opened, and
 * otherwise finishes. The firstResume and secondaryDeeplinkLaunched flags carry this progress from
 * one callback to the next.
 */
package ch.evtevex.bring.activators.configurable

import android.content.Intent
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.deeplink.helpers.convertToInternalDeeplink
import ch.evtevex.common.tracking.manger.TrackingManager
import ch.evtevex.common.tracking.model.ConfigurableTracking
import javax.inject.Inject
import timber.log.Timber

class BringWrapperActivity:BringBaseActivity() {

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * Cleared once the primary link is started, so later resumes take the secondary-link-or-finish
     * path instead of opening it again.
     */
    var firstResume = true
    /**
     * Set once the secondary link starts. Both onResume and launchSecondaryLink check it, so that
     * link opens at most once per instance.
     */
    var secondaryDeeplinkLaunched = false

    /**
     * Falls back to an empty string when the extra is absent, so the first resume still builds and
     * starts an intent from it.
     */
    private val primaryDeeplink: String by lazy { intent.getStringExtra("primary_link") ?: "" }
    private val secondaryDeeplink: String? by lazy { intent.getStringExtra("secondary_link") }
    private val trackingCategory: ConfigurableTracking? by lazy { intent.getParcelableExtra(EXTRA_TRACKING_CATEGORY) }

    override val screenTrackingName: String? = null

    override fun onResume() {
        super.onResume()
        Timber.d("onResume()")
        if (firstResume) {
            startActivityForResult(Intent(Intent.ACTION_VIEW, primaryDeeplink.convertToInternalDeeplink()), REQUEST_CODE)
            firstResume = false
        } else {
            //case 1 - primary deeplink has been given and we have no secondary link - finishing this activity
            //case 2 - primary deeplink has been given and we have a secondary link and we already launched it: finishing this activity
            //finishing on every other case as well
            if (secondaryDeeplink.isNotNullOrBlank() && !secondaryDeeplinkLaunched) {
                launchSecondaryLink()
            } else {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("onActivityResult()")
        // Runs for any request or result code, so the secondary link follows the primary whether
        // it succeeded or was cancelled.
        launchSecondaryLink()
    }

    fun launchSecondaryLink() {
        if (secondaryDeeplink.isNotNullOrBlank() && !secondaryDeeplinkLaunched) {
            startActivityForResult(Intent(Intent.ACTION_VIEW, secondaryDeeplink!!.convertToInternalDeeplink()), REQUEST_CODE)
            secondaryDeeplinkLaunched = true
            // Tracking is enqueued only when the secondary link actually starts and a tracking
            // extra was supplied. Null fields are sent as empty strings.
            trackingCategory?.run {
                trackingManager.enqueueSampleDBBringTracking(category.orEmpty(), action.orEmpty(), label.orEmpty(), value.orEmpty())
            }
        } else {
            finish()
        }
    }

    companion object {
        const val EXTRA_TRACKING_CATEGORY = "trackingCategory"

        private const val REQUEST_CODE = 12
    }
}
