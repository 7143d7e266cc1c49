/*
 * Sets up the AppsFlyer SDK for this app and keeps its uninstall token current.
 * initAndStartTracking first checks the dev key. It then sets logging, the uninstall token, the
 * link domain and the customer id, and calls init before start. Bus registration comes last, so
 * updateFirebaseToken receives token events only from then on.
 */
package ch.evtevex.common.tracking.model

import android.app.Application
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.common.lib.BringBaseApplication
import ch.evtevex.common.lib.bus.BringFirebaseTokenUpdatedEvent
import com.appsflyer.AFLogger
import com.appsflyer.AppsFlyerLib
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import timber.log.Timber

class ProductionAppsFlyerWrapper(private val application: BringBaseApplication, appsFlyerLib: AppsFlyerLib,
                                 appsFlyerDevKey: String,
                                 senderId: String, val userSettings: BringUserSettings, private val bus: Bus) :
	BaseProductionAppsFlyerWrapper(appsFlyerLib, appsFlyerDevKey, senderId) {

	val deeplinkScheme = "bring"
	private val oneLink = "links.example"

	/**
	 * Read on first access and then cached, so later changes to the stored uuid are not picked up.
	 */
	private val userIdentifier: String? by lazy { userSettings.bringUserPublicUuid }

	@Subscribe
	override fun updateFirebaseToken(event: BringFirebaseTokenUpdatedEvent) {
		val newToken = event.newToken
		// A null, empty or whitespace-only token is ignored.
		if (newToken != null && newToken.isNotBlank()) {
			Timber.d("Updating firebase token")
			appsFlyerLib.updateServerUninstallToken(application.context, newToken)
		}
	}

	override fun initAndStartTracking(application: Application) {
		// A blank key throws IllegalStateException before any SDK call is made.
		check(appsFlyerDevKey.isNotBlank()) { "no AppsFlyer Dev Key" }

		val conversionDataListener = InitAndStartTrackingConversionDataListener(this)

		with(appsFlyerLib) {
			setDebugLog(false)
			setLogLevel(AFLogger.LogLevel.NONE)
			if (senderId != null && senderId.isNotBlank()) {
				Timber.d("Tracking uninstalls")
				// Uninstalls are measured through the device's Firebase token as registered last;
				// the SDK skips a missing one, which arrives with the device's registration.
				updateServerUninstallToken(application, userSettings.gcmRegistrationId)
			}
		}

		appsFlyerLib.setOneLinkCustomDomain(oneLink)

		updateCustomerId(userIdentifier)

		appsFlyerLib.init(appsFlyerDevKey, conversionDataListener, application)
		Timber.i("AppsFlyer initialized")

		appsFlyerLib.start(application)
		Timber.i("AppsFlyer started tracking")

		// Token events posted before this point are not delivered to this object.
		bus.register(this)
	}
}
