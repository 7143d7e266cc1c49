/*
 * Analytics side effect attached to the error path of the magic-link request, labelled with the
 * same launch-origin suffix as the rest of the screen.
 */
package ch.evtevex.bring.activators.web

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import io.reactivex.rxjava3.functions.Consumer

class MagicLinkFailedConsumer(private val presenter: BringWebActivatorPresenter, private val launchedFromBringMenu: Boolean) : Consumer<Throwable> {

    /**
     * Only tracks; the throwable is not handled here and still reaches the activity's error
     * handler.
     */
    override fun accept(it: Throwable) {
        val trackingContext = BringWebActivatorPresenter.getTrackingContext(launchedFromBringMenu)
        presenter.googleAnalyticsTracker.trackGAEvent(
            "web_intro",
            "%s%s".format("SendMagicLinkFailed", if (trackingContext.isNotNullOrBlank()) "-$trackingContext" else ""),
            null,
        )
    }
}
