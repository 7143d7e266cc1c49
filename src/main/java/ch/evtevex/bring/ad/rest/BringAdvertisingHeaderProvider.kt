/*
 * Supplies two advertising request headers from the platform ad settings, or no headers when those
 * settings are unavailable.
 */
package ch.evtevex.bring.ad.rest

import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.bring.tracking.advertising.BringAdvertisingIdProvider
import javax.inject.Inject

class BringAdvertisingHeaderProvider @Inject constructor(
	val advertisingIdProvider: BringAdvertisingIdProvider
) : HeaderProvider {
	public override fun provideHeaders(): Map<String, String> {
		// An empty Optional becomes null, which the orEmpty below turns into an empty map.
		val advertisingSystemSettings = advertisingIdProvider.getAdvertisingSystemSettings().orElse(null)

		// The tracking header inverts the limit flag, so limited tracking sends "false".
		return advertisingSystemSettings
			?.let { settings ->
				mapOf(
					"X-BRING-USER-AD-TRACKING-ENABLED" to (!settings.limitedAdTrackingEnabled).toString(),
					"X-BRING-USER-AD-ID" to settings.advertisingId
				)
			}
			.orEmpty()
	}
}
