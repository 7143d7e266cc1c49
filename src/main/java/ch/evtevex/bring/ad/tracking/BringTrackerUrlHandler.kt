/*
 * Fills bracketed placeholders in tracker URLs with values computed at call time, then fires the
 * URL as a GET request. replaceTrackerParameters is meant to run first, and call then sends its
 * result with the configured User-Agent. Advertising data is read from the provider on every
 * lookup and is never cached between calls.
 */
package ch.evtevex.bring.ad.tracking

import ch.evtevex.bring.ad.avertisingid.BringAdvertisingIdProvider
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.bring.utils.hashSha256
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.DateTime
import timber.log.Timber
import java.io.IOException
import java.util.UUID

class BringTrackerUrlHandler(
        private val advertisingIdProvider: BringAdvertisingIdProvider,
        private val okHttpClient: OkHttpClient,
        private val userAgent: String) {

    /**
     * Each lambda runs only when its key occurs in the URL. All four opt flags derive from
     * limitedAdTrackingEnabled, and the opt-in variants are its inverse.
     */
    private val bringTrackerParameterReplacers: Map<String, () -> String> = mapOf<String, () -> String>(
            "[BRING_TIMESTAMP]" to { DateTime.now().millis.toString() },
            "[BRING_CACHEBUSTER]" to { UUID.randomUUID().toString() },
            "[BRING_AD_ID]" to { getAdId() },
            "[BRING_AD_ID_HASHED]" to { hashSha256(getAdId()) },
            "[BRING_OPT_OUT_AD_TRACKING_NUMERIC]" to { if (hasUserOptedOutOfAdTracking()) "1" else "0" },
            "[BRING_OPT_OUT_AD_TRACKING_BOOLEAN]" to { if (hasUserOptedOutOfAdTracking()) "true" else "false" },
            "[BRING_OPT_IN_AD_TRACKING_NUMERIC]" to { if (hasUserOptedOutOfAdTracking()) "0" else "1" },
            "[BRING_OPT_IN_AD_TRACKING_BOOLEAN]" to { if (hasUserOptedOutOfAdTracking()) "false" else "true" })

    private fun getAdId(): String {
        val advertisingSystemSettings = advertisingIdProvider.advertisingSystemSettings
        // If the system settings are absent, the id falls back to an empty string.
        return if (advertisingSystemSettings.isPresent()) advertisingSystemSettings.get().advertisingId.orDefaultIfBlank("") else ""
    }

    private fun hasUserOptedOutOfAdTracking(): Boolean {
        val advertisingSystemSettings = advertisingIdProvider.advertisingSystemSettings
        return if (advertisingSystemSettings.isPresent()) advertisingSystemSettings.get().limitedAdTrackingEnabled else false
    }

    /**
     * Blocks on the network, so it must not run on the main thread. The response is closed unread.
     */
    @Throws(IOException::class)
    fun call(trackerUrl: String) {
        Timber.d("perform GET on $trackerUrl")
        val builder = Request.Builder()
        builder.addHeader("User-Agent", userAgent)
        builder.url(trackerUrl)
        okHttpClient.newCall(builder.build()).execute().close()
    }

    fun replaceTrackerParameters(trackerUrl: String): String {
        var replacementUrl = trackerUrl
        for (parameterReplacerEntry in bringTrackerParameterReplacers.entries) {
            if (replacementUrl.contains(parameterReplacerEntry.key)) {
                // replace swaps every occurrence for one computed value, so a URL using
                // [BRING_CACHEBUSTER] twice gets the same UUID in both places.
                replacementUrl = replacementUrl.replace(parameterReplacerEntry.key, parameterReplacerEntry.value.invoke())
            }
        }
        return replacementUrl
    }
}
