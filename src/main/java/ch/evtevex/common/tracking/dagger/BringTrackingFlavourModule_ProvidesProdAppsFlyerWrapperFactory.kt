package ch.evtevex.common.tracking.dagger

import ch.evtevex.bring.R
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.common.lib.BringBaseApplication
import ch.evtevex.common.tracking.model.ProductionAppsFlyerWrapper
import com.appsflyer.AppsFlyerLib
import com.squareup.otto.Bus
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
)
public class BringTrackingFlavourModule_ProvidesProdAppsFlyerWrapperFactory(
    private val applicationProvider: Provider<BringBaseApplication>,
    private val gcmSenderIdProvider: Provider<String>,
    private val userSettingsProvider: Provider<BringUserSettings>,
    private val busProvider: Provider<Bus>
) : Factory<ProductionAppsFlyerWrapper> {
  override fun get(): ProductionAppsFlyerWrapper {
    val application: BringBaseApplication = applicationProvider.get()
    val gcmSenderId: String = gcmSenderIdProvider.get()
    val userSettings: BringUserSettings = userSettingsProvider.get()
    val bus: Bus = busProvider.get()
    val appsFlyerLib: AppsFlyerLib = AppsFlyerLib.getInstance()
    val appsFlyerDevKey: String = application.context.getString(R.string.APPS_FLYER_SDK_KEY)
    return ProductionAppsFlyerWrapper(application, appsFlyerLib, appsFlyerDevKey, gcmSenderId, userSettings, bus)
  }
}
