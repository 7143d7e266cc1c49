/*
 * Builds the production AppsFlyer tracker by wrapping the AppsFlyer SDK singleton together with
 * the SDK key from string resources, the GCM sender id, user settings and the event bus.
 */
package ch.evtevex.bring.tracking

import ch.evtevex.bring.lib.BringBaseApplication
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.appsflyer.BringProdAppsFlyerWrapper

import com.appsflyer.AppsFlyerLib
import com.squareup.otto.Bus

import javax.inject.Named
import javax.inject.Singleton

object BringTrackingFlavorModule {
    @JvmStatic
    @Singleton
    fun providesAppsFlyerTracker(application: BringBaseApplication,
                                 userSettings: BringUserSettings,
                                 @Named("GCMSenderId") gcmSenderId: String,
                                 bus: Bus): BringAppsFlyerTracker {
        // The key is read through application.context, so that context must exist before this
        // provider runs.
        val appsFlyerWrapper = BringProdAppsFlyerWrapper(application, AppsFlyerLib.getInstance(), application.context.getString(R.string.APPS_FLYER_SDK_KEY), gcmSenderId, userSettings, bus)
        return BringAppsFlyerTracker(appsFlyerWrapper, userSettings)
    }
}
