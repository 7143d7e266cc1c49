/*
 * Supplies the user UUID header for outgoing requests. It reads user settings on each call, so a
 * changed UUID is picked up without rebuilding the provider.
 */
package ch.evtevex.bring.lib.rest.okhttp

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import javax.inject.Inject

class BringUserUuidHeaderProvider @Inject constructor(
        val userSettings: BringUserSettings
) : HeaderProvider {
    override fun provideHeaders(): Map<String, String> {
        val uuid = userSettings.bringUserUuid

        // A blank UUID (empty or whitespace only) sends no header rather than an empty value.
        return if (uuid.isNotBlank()) {
            mapOf(HEADER_KEY to uuid)
        } else {
            emptyMap()
        }
    }

    private companion object {
        private const val HEADER_KEY = "X-BRING-USER-UUID"
    }
}
