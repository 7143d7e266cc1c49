/*
 * Holds fixed parameter values; get gives null for any parameter without an override.
 */
package ch.evtevex.bring.firebase.remoteconfig

import java.util.LinkedHashMap

data class BringRemoteConfigOverrides(val overrides: Map<String, String>) {

    fun get(remoteConfigParameter: String): String? {
        return overrides[remoteConfigParameter]
    }
}
