/*
 * Contract for logging named custom events to Braze, optionally with properties.
 */
package ch.evtevex.common.braze.data

import com.braze.models.outgoing.BrazeProperties

interface BrazeRepository {
    fun trackEvent(eventName: String)

    fun trackEvent(eventName: String, properties: BrazeProperties)
}
