package ch.evtevex.common.tracking.tracker

import ch.evtevex.bring.utils.hashSha256
import ch.evtevex.common.tracking.advertising.AdvertisingIdProvider
import java.io.IOException
import java.util.UUID
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Calls the tracker urls of third parties (ad servers, partners) and fills the macros they
 * contain with values of this device and installation.
 */
class ExternalTrackersManager(
    private val advertisingIdProvider: AdvertisingIdProvider,
    val okHttpClient: OkHttpClient,
    private val isTablet: Boolean,
    private val versionName: String,
    private val osVersion: String,
    val userAgent: String
) {

    /**
     * Each value is a lambda, so it is computed fresh per url; timestamp and cache buster differ
     * between calls.
     */
    private val trackerMacroReplacers: Map<String, () -> String> = mapOf(
        "[BRING_TIMESTAMP]" to { DateTime.now().millis.toString() },
        "[BRING_CACHEBUSTER]" to { UUID.randomUUID().toString() },
        "[BRING_AD_ID]" to { getAdId() },
        "[BRING_AD_ID_HASHED]" to { hashSha256(getAdId()) },
        "[BRING_OPT_OUT_AD_TRACKING_NUMERIC]" to { if (hasUserOptedOutOfAdTracking()) "1" else "0" },
        "[BRING_OPT_OUT_AD_TRACKING_BOOLEAN]" to { if (hasUserOptedOutOfAdTracking()) "true" else "false" },
        "[BRING_OPT_IN_AD_TRACKING_NUMERIC]" to { if (hasUserOptedOutOfAdTracking()) "0" else "1" },
        "[BRING_OPT_IN_AD_TRACKING_BOOLEAN]" to { if (hasUserOptedOutOfAdTracking()) "false" else "true" },
        "[BRING_DEVICE_TYPE]" to { if (isTablet) "tablet" else "phone" },
        "[BRING_APP_VERSION]" to { versionName },
        "[BRING_OS_VERSION]" to { osVersion }
    )

    /**
     * Missing settings or a missing advertising id both give an empty string, so macros are still
     * replaced.
     */
    private fun getAdId(): String {
        val advertisingSystemSettings = advertisingIdProvider.advertisingSystemSettings
        return if (advertisingSystemSettings.isPresent) advertisingSystemSettings.get().advertisingId.orEmpty() else ""
    }

    /**
     * Missing settings count as not opted out.
     */
    private fun hasUserOptedOutOfAdTracking(): Boolean {
        val advertisingSystemSettings = advertisingIdProvider.advertisingSystemSettings
        return advertisingSystemSettings.isPresent && advertisingSystemSettings.get().limitedAdTrackingEnabled
    }

    /**
     * A null url stays null. Every occurrence of one macro gets the same value.
     */
    fun replaceTrackerMacros(trackerUrl: String?): String? {
        var replacementUrl = trackerUrl ?: return null
        for ((macro, replacer) in trackerMacroReplacers) {
            // Skipping absent macros avoids running their lambdas and the advertising id lookup.
            if (replacementUrl.contains(macro)) {
                replacementUrl = replacementUrl.replace(macro, replacer.invoke())
            }
        }
        return replacementUrl
    }

    /**
     * Fills the macros and performs a GET on the calling thread; a network failure surfaces as
     * IOException.
     */
    @Throws(IOException::class)
    fun callTracker(trackerUrl: String) {
        val url = replaceTrackerMacros(trackerUrl) ?: return
        Timber.d("perform GET on $url")
        val request = Request.Builder()
            .addHeader("User-Agent", userAgent)
            .url(url)
            .build()
        // The body is not read; closing the response releases the connection.
        okHttpClient.newCall(request).execute().close()
    }
}
