/*
 * Builds the AppsFlyer wrapper from the application, the AppsFlyerLib singleton, the GCM sender
 * id, the user settings and the event bus. Each get call creates a new BringAppsFlyerWrapper. The
 * AppsFlyerLib passed in is always the instance returned by getInstance.
 */
package ch.evtevex.bring.tracking.dagger

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.tracking.model.BringAppsFlyerWrapper
import ch.evtevex.common.lib.BringBaseApplication
import ch.evtevex.common.tracking.model.AppsFlyerWrapper

import com.appsflyer.AppsFlyerLib
import com.squareup.otto.Bus

import dagger.internal.Factory
import dagger.internal.Provider

class BringTrackingModule_ProvidesAppsFlyerWrapperFactory(
    @JvmField val applicationProvider: Provider<BringBaseApplication>,
    @JvmField val gcmSenderIdProvider: Provider<String>,
    @JvmField val userSettingsProvider: Provider<BringUserSettings>,
    @JvmField val busProvider: Provider<Bus>
) : Factory<AppsFlyerWrapper> {
    override fun get(): AppsFlyerWrapper {
        val application = applicationProvider.get()
        val gcmSenderId = gcmSenderIdProvider.get()
        val userSettings = userSettingsProvider.get()
        val bus = busProvider.get()
        return BringAppsFlyerWrapper(
            application,
            AppsFlyerLib.getInstance(),
            gcmSenderId,
            userSettings,
            bus
        )
    }
}
