/*
 * Logs custom events, with or without properties, on the Braze instance obtained from the injected
 * context, handling one event per call.
 */
package ch.evtevex.common.braze.data

import android.content.Context
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BrazeRepositoryImpl @Inject constructor(
    private val context: Context,
) : BrazeRepository {
    override fun trackEvent(eventName: String) {
        Braze.getInstance(context).apply {
            logCustomEvent(eventName)
            // Requested after every event so it is sent now rather than held for a later batch.
            requestImmediateDataFlush()
        }
    }

    override fun trackEvent(eventName: String, properties: BrazeProperties) {
        Braze.getInstance(context).apply {
            logCustomEvent(eventName, properties)
            requestImmediateDataFlush()
        }
    }
}
