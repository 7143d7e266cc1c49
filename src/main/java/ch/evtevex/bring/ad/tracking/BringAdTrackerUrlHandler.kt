/*
 * Sends one blocking GET request to a tracker URL with the configured User-Agent and then discards
 * the response.
 */
package ch.evtevex.bring.ad.tracking

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

class BringAdTrackerUrlHandler(private val okHttpClient: OkHttpClient,
                               private val userAgent: String) {

    /**
     * Network failures surface as IOException, but any HTTP status, including an error status,
     * returns normally because the status is never read.
     */
    @Throws(IOException::class)
    fun call(trackerUrl: String) {
        val request = Request.Builder()
                .addHeader("User-Agent", userAgent)
                .url(trackerUrl)
                .build()

        // Closing the response releases its body and connection.
        okHttpClient
                .newCall(request)
                .execute()
                .close()
    }
}
