/*
 * Reads values from the push data map for the workers. It returns an optional string that treats
 * blank as absent. It also matches the push channel by its exact enum name, falling back to
 * INVALID.
 */
package ch.evtevex.bring.core.push

import ch.evtevex.bring.lib.push.BringPushChannel
import ch.evtevex.bring.utils.extensions.nullIfBlank
import java.util.LinkedHashMap
import java.util.Optional

object BringPushDataAccessor {
    fun getOptionalFromBundle(bundle: LinkedHashMap<String, String>, key: String): Optional<String> {
        return Optional.ofNullable(bundle[key].nullIfBlank())
    }

    fun getPushChannel(data: LinkedHashMap<String, String>): BringPushChannel {
        return BringPushChannel.values().firstOrNull {
            it.name == (data["channel"])
        } ?: BringPushChannel.INVALID
    }
}
