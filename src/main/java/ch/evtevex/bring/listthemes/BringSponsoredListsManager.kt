/*
 * Accepts sponsored-list tracking events from themes and forwards them to the tracking manager in
 * batches. Callers push events through bringTrack onto a relay, and the pipeline built once in
 * init collects them into one-second windows. Empty windows are dropped and duplicates within a
 * window are removed, so each remaining event is enqueued under the "AdTracking" category.
 */
package ch.evtevex.bring.listthemes

import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.common.tracking.manger.TrackingManager

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class BringSponsoredListsManager
@Inject constructor(private val trackingManager: TrackingManager) {
    // Data-class equality covers both campaign and label, so distinct() keeps one event per
    // campaign-label pair within a window.
    internal data class SponsoredListEvent(val campaign: String, val label: String)

    // Accepts events from any caller and feeds them into the buffering pipeline.
    private val bufferingTracker = PublishRelay.create<SponsoredListEvent>()

    init {
        // Collect events per second and track each distinct one only once
        bufferingTracker.buffer(1000, TimeUnit.MILLISECONDS, Int.MAX_VALUE)
                .filter({ events -> events.isNotEmpty() })
                .doOnNext { events -> Timber.d("Buffered ${events.size} events") }
                .map { sponsoredListEvents -> sponsoredListEvents.distinct() }
                .doOnNext { events -> Timber.d("Tracking ${events.size} events") }
                .flatMap { events -> Observable.fromIterable(events) }
                .doOnNext { event ->
                    trackingManager.enqueueSampleDBBringTracking(
                        "AdTracking",
                        event.campaign,
                        event.label
                    )
                }
                .subscribe()
    }

    internal fun bringTrack(theme: BringListTheme, label: String) {
        val themeCampaign = theme.themeActivator.campaign
        // Themes with a blank campaign never reach the relay, so they are not tracked.
        if (themeCampaign.isNotBlank()) {
            val event = SponsoredListEvent(themeCampaign, label)
            bufferingTracker.accept(event)
        }
    }
}
