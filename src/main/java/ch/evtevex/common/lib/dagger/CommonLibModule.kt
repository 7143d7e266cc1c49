package ch.evtevex.common.lib.dagger

import android.content.Context
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfigOverrides
import ch.evtevex.bring.lib.dagger.BringRESTLoggingEnabled
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.common.lib.preferences.AppSettings
import ch.evtevex.common.lib.rest.okhttp.BringUserUuidHeaderProvider
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import okhttp3.Interceptor

/**
 * Shared bindings of the common library: the event bus, the network helpers, the developer
 * settings read from the app settings, and the user uuid header of every Bring request. Written
 * from the checked-in CommonLibModule_Provides*Factory classes.
 */
@Module
object CommonLibModule {

	/**
	 * Events may be posted from any thread.
	 */
	@JvmStatic
	@Provides
	@Singleton
	fun providesBus(): Bus = Bus(ThreadEnforcer.ANY)

	@JvmStatic
	@Provides
	fun providesBringBringNetworkUtil(context: Context): BringNetworkUtil = BringNetworkUtil(context)

	/**
	 * The developer setting "dev-file-logging-enabled"; off by default.
	 */
	@JvmStatic
	@Provides
	@BringRESTLoggingEnabled
	fun providesBringRestLoggingEnabled(appSettings: AppSettings): Boolean =
		appSettings.preferenceHelper.readBooleanPreference("dev-file-logging-enabled", false)

	/**
	 * Remote config values the developer screen overrides.
	 */
	@JvmStatic
	@Provides
	fun providesRemoteConfigOverrides(appSettings: AppSettings): BringRemoteConfigOverrides = appSettings.remoteConfigOverrides

	/**
	 * Interceptors that record the traffic; the production build records nothing.
	 */
	@JvmStatic
	@Provides
	@ElementsIntoSet
	fun providesRecorderInterceptor(): Set<Interceptor> = emptySet()

	@JvmStatic
	@Provides
	@IntoSet
	fun providesHeaderProvider(headerProvider: BringUserUuidHeaderProvider): HeaderProvider = headerProvider
}
