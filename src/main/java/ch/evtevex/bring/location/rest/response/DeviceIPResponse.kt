/*
 * Holds a response's ip string, and @Keep stops shrinking from removing it.
 */
package ch.evtevex.bring.location.rest.response

import androidx.annotation.Keep

@Keep
data class DeviceIPResponse(
    val ip: String
)
