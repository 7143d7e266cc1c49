/*
 * Wires AppsFlyer as a chain. The production wrapper is built once and exposed as
 * AppsFlyerWrapper. That interface is then passed with the tracking settings into the Bring
 * tracker, which is in turn exposed as AppsFlyerTracker. Injecting the concrete class or its
 * interface gives the same singleton object.
 */
package ch.evtevex.common.tracking.dagger

import ch.evtevex.bring.R
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker
import ch.evtevex.common.lib.BringBaseApplication
import ch.evtevex.common.lib.preferences.TrackingSettings
import ch.evtevex.common.tracking.model.AppsFlyerWrapper
import ch.evtevex.common.tracking.model.ProductionAppsFlyerWrapper
import ch.evtevex.common.tracking.tracker.AppsFlyerTracker
import com.appsflyer.AppsFlyerLib
import com.squareup.otto.Bus
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * AppsFlyer of the production flavour: one wrapper around the shared AppsFlyerLib and one tracker
 * for the whole app. Written from the checked-in BringTrackingFlavourModule_Provides*Factory
 * classes.
 */
@Module
object BringTrackingFlavourModule {

	/**
	 * The SDK key comes from the string resources.
	 */
	@JvmStatic
	@Provides
	@Singleton
	fun providesProdAppsFlyerWrapper(
		application: BringBaseApplication,
		@Named("GCMSenderId") gcmSenderId: String,
		userSettings: BringUserSettings,
		bus: Bus,
	): ProductionAppsFlyerWrapper = ProductionAppsFlyerWrapper(
		application,
		AppsFlyerLib.getInstance(),
		application.context.getString(R.string.APPS_FLYER_SDK_KEY),
		gcmSenderId,
		userSettings,
		bus,
	)

	/**
	 * Unscoped, but it only hands back the singleton production wrapper, so every AppsFlyerWrapper
	 * injection gets that one instance.
	 */
	@JvmStatic
	@Provides
	fun providesAppsFlyerWrapper(wrapper: ProductionAppsFlyerWrapper): AppsFlyerWrapper = wrapper

	/**
	 * Receives the wrapper through the interface binding above, which resolves to the production
	 * wrapper. The constructor takes the wrapper first and the settings second, the reverse of the
	 * parameter order.
	 */
	@JvmStatic
	@Provides
	@Singleton
	fun providesBringAppsFlyerTracker(
		trackingSettings: TrackingSettings,
		appsFlyerWrapper: AppsFlyerWrapper,
	): BringAppsFlyerTracker = BringAppsFlyerTracker(appsFlyerWrapper, trackingSettings)

	/**
	 * Like the wrapper binding, this is unscoped but returns the singleton tracker, so
	 * AppsFlyerTracker and BringAppsFlyerTracker injections share one object.
	 */
	@JvmStatic
	@Provides
	fun providesAppsFlyerTracker(bringAppsFlyerTracker: BringAppsFlyerTracker): AppsFlyerTracker = bringAppsFlyerTracker
}
