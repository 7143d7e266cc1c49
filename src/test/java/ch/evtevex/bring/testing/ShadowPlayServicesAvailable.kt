package ch.evtevex.bring.testing

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric's device has no Google Play services package (and none could carry Google's
 * signature); with this shadow (robolectric.properties: shadows=, instrumentedPackages=
 * com.google.android.gms.common) it answers as a phone with Play services does. A test of a device
 * without them sets [result] (e.g. ConnectionResult.SERVICE_MISSING); StubBackendTestApplication
 * sets it back to SUCCESS at the start of every test.
 */
@Implements(GoogleApiAvailability::class)
class ShadowPlayServicesAvailable {

	@Implementation
	fun isGooglePlayServicesAvailable(context: Context): Int = result

	@Implementation
	fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = result

	companion object {
		@JvmStatic
		var result: Int = ConnectionResult.SUCCESS
	}
}
