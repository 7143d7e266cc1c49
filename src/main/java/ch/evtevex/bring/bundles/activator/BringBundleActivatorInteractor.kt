/*
 * Turns bundle-activator screen events into Rx streams of short result labels and bundle content,
 * driving the screen's progress dialog, toasts and closing through the navigator's activity. Both
 * public methods only build streams, so nothing runs until the caller subscribes. Each successful
 * load, activation or dismissal also queues a tracking event by looking the bundle up again in a
 * separate, self-subscribed chain.
 */
package ch.evtevex.bring.bundles.activator

import androidx.annotation.CheckResult
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.bundles.activator.model.BundleClickEvent
import ch.evtevex.bring.bundles.common.BringBundleManager
import ch.evtevex.bring.bundles.common.model.BringBundleContent
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.common.tracking.manger.TrackingManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import timber.log.Timber

class BringBundleActivatorInteractor @Inject constructor(
    val bundleManager: BringBundleManager,
    val bringLocalUserSettingsStore: BringLocalUserSettingsStore,
    val trackingManager: TrackingManager,
    val navigator: BringBundleActivatorNavigator
) {

    /**
     * Fire-and-forget: if no bundle matches the id, or it has no tracking category, nothing is
     * sent, and a lookup failure is only logged.
     */
    private fun trackEvent(bundleId: String, label: String) {
        bundleManager.getBundleForId(bundleId).doOnSuccess { bundleContent ->
            val trackingCategory: String? = bundleContent.bringTrackingCategory
            if (trackingCategory.isNullOrBlank()) {
                return@doOnSuccess
            }
            trackingManager.enqueueSampleDBBringTracking(trackingCategory, "Activator", label)
        }.subscribe({}, { Timber.e(it, "failed to track bundle event $label") })
    }

    @CheckResult
    fun handleClickEvent(clickEvents: Observable<BundleClickEvent>): Observable<String> {
        // flatMapSingle does not wait for earlier clicks, so a second Enable click while one is
        // still pending starts another activation.
        return clickEvents.flatMapSingle { event ->
            when (event) {
                is BundleClickEvent.Enable -> bundleManager.activateBundle(event.bundle)
                    .doOnSubscribe { navigator.activity.showProgressDialog() }
                    .doOnSuccess {
                        navigator.apply {
                            activity.dismissProgressDialog()
                            activity.showToastDialog(ToastDialogType.GENERIC_SUCCESS)
                        }
                        trackEvent(event.bundle, "PrimaryAction")
                        navigator.activity.finish()
                    }
                    .doOnError {
                        navigator.apply {
                            activity.dismissProgressDialog()
                            activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
                        }
                    }
                    .doOnComplete {
                        navigator.apply {
                            activity.dismissProgressDialog()
                            activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
                        }
                    }
                    .map { "Enable Bundle" }
                    .defaultIfEmpty("Enabling bundle failed")
                    .onErrorReturnItem("Enabling bundle failed")

                is BundleClickEvent.Cancel -> Single.just(Unit)
                    .doOnSuccess {
                        trackEvent(event.bundle, "Dismiss")
                        navigator.activity.finish()
                    }
                    .map { "Cancel Bundle" }
            }
        }
    }

    @CheckResult
    fun loadBundle(initEvents: Observable<String>): Observable<BringBundleContent> {
        // Init ids are handled one after another in order, and an id with no bundle emits nothing.
        return initEvents.concatMapMaybe { bundleId ->
            bundleManager.getBundleForId(bundleId)
        }
            .doOnNext { bundleContent ->
                val bundleId = bundleContent.bundleId
                // Content without an id is still emitted but is not tracked.
                if (bundleId != null) {
                    trackEvent(bundleId, "View")
                }
            }
    }
}
