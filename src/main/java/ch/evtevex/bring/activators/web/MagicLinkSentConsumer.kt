/*
 * Analytics side effect attached to each value the magic-link request emits, labelled with the
 * same launch-origin suffix as the rest of the screen.
 */
package ch.evtevex.bring.activators.web

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import io.reactivex.rxjava3.functions.Consumer

class MagicLinkSentConsumer(private val presenter: BringWebActivatorPresenter, private val launchedFromBringMenu: Boolean) : Consumer<Boolean> {

    /**
     * The emitted Boolean is not inspected, so true and false are both tracked as sent.
     */
    override fun accept(it: Boolean) {
        val trackingContext = BringWebActivatorPresenter.getTrackingContext(launchedFromBringMenu)
        presenter.googleAnalyticsTracker.trackGAEvent(
            "web_intro",
            "%s%s".format("SentMagicLink", if (trackingContext.isNotNullOrBlank()) "-$trackingContext" else ""),
            null,
        )
    }
}
