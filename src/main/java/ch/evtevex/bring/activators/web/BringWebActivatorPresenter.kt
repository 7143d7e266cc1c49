/*
 * Holds the dependencies the activity reaches through it and sends the skip analytics event. A
 * shared helper turns the launch-origin flag into the suffix that every label on this screen uses.
 */
package ch.evtevex.bring.activators.web

import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import ch.evtevex.bring.core.user.rest.service.BringUserService
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import javax.inject.Inject

class BringWebActivatorPresenter @Inject constructor(
    val localUserStore: BringLocalUserStore,
    val messageManager: BringMessageManager,
    val userService: BringUserService,
    val googleAnalyticsTracker: BringFirebaseAnalyticsTracker,
) : BringMvpBasePresenter<MvpView>() {

    /**
     * Called from the back key and from both dismiss buttons; a true flag yields "Skipped-" plus
     * the context, and false yields just "Skipped".
     */
    fun skip(launchedFromBringMenu: Boolean) {
        val trackingContext = getTrackingContext(launchedFromBringMenu)
        googleAnalyticsTracker.trackGAEvent(
            "web_intro",
            "%s%s".format("Skipped", if (trackingContext.isNotNullOrBlank()) "-$trackingContext" else ""),
            null,
        )
    }

    companion object {
        @JvmStatic
        fun getTrackingContext(launchedFromBringMenu: Boolean): String {
            return if (launchedFromBringMenu) {
                "BringMenu"
            } else {
                ""
            }
        }
    }
}
