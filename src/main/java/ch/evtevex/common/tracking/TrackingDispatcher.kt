/*
 * Fans one tracking trigger or configuration out to four channels: the native tracking queue,
 * external tracker URLs fetched by HTTP GET, AppsFlyer events and Braze events. Each
 * handleTracking overload turns a null replacement set into TrackingPlaceholderReplacements.EMPTY
 * and then calls the four handlers in a fixed order. Every handler skips a null list and handles
 * each entry in turn, running string fields through placeholder replacement before passing them
 * on. External GETs are enqueued asynchronously, so handleExternalTracking returns before the
 * requests finish.
 */
package ch.evtevex.common.tracking

import ch.evtevex.bring.utils.extensions.addIfValueNotNull
import ch.evtevex.common.braze.data.BrazeRepository
import ch.evtevex.common.tracking.manger.TrackingManager
import ch.evtevex.common.tracking.model.TrackingConfiguration
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse.TrackingTriggerResponse
import ch.evtevex.common.tracking.tracker.AppsFlyerTracker
import ch.evtevex.common.tracking.tracker.ExternalTrackersManager
import com.braze.models.outgoing.BrazeProperties
import com.braze.support.isEqualTo
import java.io.IOException
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import timber.log.Timber

class TrackingDispatcher @Inject constructor(
        val nativeTrackingManager: TrackingManager,
        val externalTrackersManager: ExternalTrackersManager,
        val appsFlyerTracker: AppsFlyerTracker,
        val brazeRepository: BrazeRepository,
) {
    //region Handle tracking overloads
    fun handleTracking(trackingConfiguration: TrackingConfiguration, placeholderReplacements: TrackingPlaceholderReplacements?) {
        // The null check is repeated per call, so every handler receives a non-null replacement
        // set, at worst EMPTY.
        handleNativeTracking(trackingConfiguration.nativeTracking, placeholderReplacements ?: TrackingPlaceholderReplacements.EMPTY)
        handleExternalTracking(trackingConfiguration.externalTracking, placeholderReplacements ?: TrackingPlaceholderReplacements.EMPTY)
        handleAppsflyerTracking(trackingConfiguration.appsFlyerTracking, placeholderReplacements ?: TrackingPlaceholderReplacements.EMPTY)
        handleBrazeTracking(trackingConfiguration.brazeTracking, placeholderReplacements ?: TrackingPlaceholderReplacements.EMPTY)
    }

    /**
     * Unlike the configuration overload, a null trigger is logged as a warning and nothing is
     * tracked.
     */
    fun handleTracking(trigger: TrackingTriggerResponse?, placeholderReplacements: TrackingPlaceholderReplacements?) {
        if (trigger == null) {
            Timber.w("trigger is null --> not performing tracking")
            return
        }

        handleNativeTracking(trigger.nativeTracking, placeholderReplacements ?: TrackingPlaceholderReplacements.EMPTY)
        handleExternalTracking(trigger.externalTracking, placeholderReplacements ?: TrackingPlaceholderReplacements.EMPTY)
        handleAppsflyerTracking(trigger.appsFlyerTracking, placeholderReplacements ?: TrackingPlaceholderReplacements.EMPTY)
        handleBrazeTracking(trigger.brazeTracking, placeholderReplacements ?: TrackingPlaceholderReplacements.EMPTY)
    }

    /**
     * Behaves like handleTracking for a trigger, except that a null trigger is dropped without the
     * warning log.
     */
    fun handleOptionalTracking(trigger: TrackingTriggerResponse?, placeholderReplacements: TrackingPlaceholderReplacements?) {
        if (trigger != null) {
            handleTracking(trigger, placeholderReplacements)
        }
    }
    //endregion

    //region Specific Tracking handlers
    fun handleNativeTracking(
            nativeTrackings: List<TrackingTriggerResponse.NativeTrackingResponse>?,
            placeholderReplacements: TrackingPlaceholderReplacements,
    ) {
        // Each entry becomes one enqueued native event, with category, action, label and value all
        // passed through placeholder replacement first.
        nativeTrackings?.forEach {
            nativeTrackingManager.enqueueSampleDBBringTracking(
                    placeholderReplacements.replacePlaceholders(it.category),
                    placeholderReplacements.replacePlaceholders(it.action),
                    placeholderReplacements.replacePlaceholders(it.label),
                    placeholderReplacements.replacePlaceholders(it.value)
            )
        }
    }

    /**
     * Each entry leads to at most one GET request, sent without waiting for its result.
     */
    fun handleExternalTracking(externalTrackings: List<TrackingTriggerResponse.ExternalTrackingResponse>?, placeholderReplacements: TrackingPlaceholderReplacements) {
        externalTrackings?.forEach { externalTracking ->
            val urlWithReplacedPlaceholder = placeholderReplacements.replacePlaceholders(externalTracking.trackerUrl)
            // App placeholders are replaced first, and the tracker macros are then expanded on
            // that result.
            val trackingUrl = externalTrackersManager.replaceTrackerMacros(urlWithReplacedPlaceholder)

            // A null or blank URL after both passes skips the request, leaving only the debug log
            // line.
            if (trackingUrl.isNullOrBlank()) {
                Timber.d("not performing GET on $trackingUrl")
            } else {
                Timber.d("perform GET on $trackingUrl")
                // The request goes through the manager's OkHttp client and carries the manager's
                // User-Agent header.
                externalTrackersManager.okHttpClient.newCall(
                        Request.Builder()
                                .addHeader("User-Agent", externalTrackersManager.userAgent)
                                .url(trackingUrl)
                                .build()).enqueue(object : Callback {
                    // A failed request is only logged; nothing in this handler retries it.
                    override fun onFailure(call: Call, e: IOException) {
                        Timber.e(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The response is closed at once so OkHttp can release the connection; its
                        // status and body are never read.
                        response.close()
                    }
                })
            }
        }
    }

    fun handleAppsflyerTracking(appsflyerTrackings: List<TrackingTriggerResponse.AppsFlyerTrackingResponse>?, placeholderReplacements: TrackingPlaceholderReplacements) {
        appsflyerTrackings?.forEach { afTracking ->

            val values = mutableMapOf<String, Any>().apply {
                // Each AppsFlyer field is placeholder-replaced and handed to addIfValueNotNull
                // under its af_ key.
                addIfValueNotNull("af_content_type" to placeholderReplacements.replacePlaceholders(afTracking.contentType))
                addIfValueNotNull("af_content_id" to placeholderReplacements.replacePlaceholders(afTracking.contentId))
                addIfValueNotNull("af_revenue" to placeholderReplacements.replacePlaceholders(afTracking.revenue))
                addIfValueNotNull("af_currency" to placeholderReplacements.replacePlaceholders(afTracking.currency))
                addIfValueNotNull("af_quantity" to placeholderReplacements.replacePlaceholders(afTracking.quantity))
            }

            // The event name is passed as both of the first two arguments of trackEvent, followed
            // by the collected values.
            appsFlyerTracker.trackEvent(
                    afTracking.eventName,
                    afTracking.eventName,
                    values
            )
        }
    }

    fun handleBrazeTracking(brazeTrackings: List<TrackingTriggerResponse.BrazeTrackingResponse>?, placeholderReplacements: TrackingPlaceholderReplacements) {
        brazeTrackings?.forEach { brazeTracking ->
            val values = JSONObject().apply {
                // Only String property values get placeholder replacement; numbers, booleans and
                // other values go into the JSON unchanged. A null properties map leaves the object
                // empty.
                brazeTracking.properties?.forEach {
                    if (it.value is String) {
                        put(it.key, placeholderReplacements.replacePlaceholders(it.value as? String))
                    } else {
                        put(it.key, it.value)
                    }
                }
            }
            val brazeProperties = BrazeProperties(values)

            // An empty property object, from a null or empty map, sends the event by name alone;
            // otherwise the properties built above are attached.
            if (values.isEqualTo(JSONObject())) {
                brazeRepository.trackEvent(
                        eventName = brazeTracking.name
                )
            } else {
                brazeRepository.trackEvent(
                        eventName = brazeTracking.name,
                        properties = brazeProperties
                )
            }
        }
    }
    //endregion
}
