/*
 * Turns the device's advertising settings into request headers: none until the settings are known,
 * only a tracking-disabled flag when tracking is limited or there is no id, otherwise the flag
 * plus the id.
 */
package ch.evtevex.common.tracking.advertising

import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider

import javax.inject.Inject

class AdvertisingHeaderProvider @Inject constructor(
    val advertisingIdProvider: AdvertisingIdProvider,
) : HeaderProvider {

    override fun provideHeaders(): Map<String, String> {
        val advertisingSystemSettings = advertisingIdProvider.advertisingSystemSettings.orElse(null)
        return if (advertisingSystemSettings != null) {
            // Settings of (false, null) still send only the disabled flag, because the enabled
            // pair needs an id.
            if (advertisingSystemSettings.limitedAdTrackingEnabled || advertisingSystemSettings.advertisingId == null) {
                mapOf(Pair("X-BRING-USER-AD-TRACKING-ENABLED", "false"))
            } else {
                mapOf(
                    Pair("X-BRING-USER-AD-TRACKING-ENABLED", "true"),
                    Pair("X-BRING-USER-AD-ID", advertisingSystemSettings.advertisingId)
                )
            }
        } else {
            emptyMap()
        }
    }
}
