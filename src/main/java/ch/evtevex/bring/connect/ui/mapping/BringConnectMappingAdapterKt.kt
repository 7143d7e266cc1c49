/*
 * Turns the payloads of a partial rebind into a Bundle, reading only the first element.
 */
@file:JvmName("BringConnectMappingAdapterKt")

package ch.evtevex.bring.connect.ui.mapping

import android.os.Bundle

internal fun getPayloadBundle(payloads: List<Any?>?): Bundle? {
    return when {
        // A null or empty list gives Bundle.EMPTY, and a NOTHING key gives null.
        payloads != null && !payloads.isNullOrEmpty() -> {
            // check for explicit 'nothing' in the payload
            val payload = payloads[0]
            (if (payload is Bundle && payload.containsKey("NOTHING")) {
                return null
            } else {
                payloads[0] as Bundle
            })
        }
        else -> {
            Bundle.EMPTY
        }
    }
}
