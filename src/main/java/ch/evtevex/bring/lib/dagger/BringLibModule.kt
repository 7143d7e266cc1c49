/*
 * Dagger bindings that supply location and language services, map settings interfaces onto
 * concrete settings classes, add a local store to the backend settings processor set, and provide
 * a connectivity stream and SharedPreferences. Only the location provider is a singleton, so its
 * mocked developer values are read once, when the graph first builds it. The language manager,
 * connectivity observable and preferences wrapper are rebuilt on each injection. The interface
 * bindings return their argument unchanged, so each interface resolves to whatever the graph
 * supplies for the concrete class.
 */
package ch.evtevex.bring.lib.dagger

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.net.Uri

import androidx.preference.PreferenceManager

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfigOverrides
import ch.evtevex.bring.lib.preferences.BringAppSettings
import ch.evtevex.bring.lib.preferences.BringPreferences
import ch.evtevex.bring.lib.preferences.BringTrackingSettings
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.okhttp.BringUserUuidHeaderProvider
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.location.BringLanguageManager
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.bring.preferences.changezipcode.ChangeZipCodePreferences
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.utils.extensions.splitToPair
import ch.evtevex.common.featuretoggles.toggles.BringChangeZipCodeLocationToggle
import ch.evtevex.common.lib.preferences.AppSettings
import ch.evtevex.common.persistence.preferences.processor.BackendUserSettingsProcessing
import ch.evtevex.common.lib.preferences.OffersSettings
import ch.evtevex.common.lib.preferences.ThirdPartySettings
import ch.evtevex.common.lib.preferences.TrackingSettings
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.location.LanguageManager

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.strategy.SocketInternetObservingStrategy
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Observable

import javax.inject.Singleton

import okhttp3.OkHttpClient

/**
 * Bindings of the lib package. Bus, network util, REST logging flag, remote config overrides and
 * the user uuid header provider are bound by common/lib/dagger/CommonLibModule; the interceptor
 * sets of the old OkHttp clients gave way to networking/okhttp/BringOkHttpModule. The rx2 internet
 * connectivity checker below carries no @Provides: its qualifier was stripped and no current
 * injection site names it.
 */
@Module
object BringLibModule {

	/**
	 * The developer settings can mock the country, the location ("latitude,longitude") and the zip
	 * code; an unreadable mocked location counts as none.
	 */
	@JvmStatic
	@Provides
	@Singleton
	fun providesBringLocationProvider(
		context: Context,
		bringAppSettings: AppSettings,
		changeZipCodePreferences: ChangeZipCodePreferences,
		changeZipCodeLocationToggle: Lazy<BringChangeZipCodeLocationToggle>,
	): BringLocationProvider {
		val mockedLocation = runCatching {
			bringAppSettings.mockedLocation.get().splitToPair(",")?.let { pair ->
				Location("mock").apply {
					latitude = pair.first.toDouble()
					longitude = pair.second.toDouble()
				}
			}
		}.getOrNull()
		// The toggle is passed as a Lazy, so it is not requested from the graph until the provider
		// calls get on it.
		return BringLocationProvider(
			context,
			bringAppSettings.mockedCountry.get(),
			mockedLocation,
			bringAppSettings.mockedZipCode.get(),
			changeZipCodePreferences,
			changeZipCodeLocationToggle,
		)
	}

	/**
	 * This binding is unscoped, so every injection gets a new manager with the mocked language
	 * read at that moment.
	 */
	@JvmStatic
	@Provides
	fun providesBringLanguageManager(context: Context, bringAppSettings: AppSettings): BringLanguageManager {
		return BringLanguageManager(context, bringAppSettings.mockedLanguage.get())
	}

	/**
	 * Returning the argument makes LanguageManager injections resolve to the BringLanguageManager
	 * binding above.
	 */
	@JvmStatic
	@Provides
	fun providesLanguageManager(bringLanguageManager: BringLanguageManager): LanguageManager = bringLanguageManager

	/**
	 * UserSettings, OffersSettings and ThirdPartySettings all resolve to the BringUserSettings
	 * binding, and whether they share one instance depends on how that class is scoped.
	 */
	@JvmStatic
	@Provides
	fun providesUserSettings(settings: BringUserSettings): UserSettings = settings

	@JvmStatic
	@Provides
	fun providesOffersSettings(settings: BringUserSettings): OffersSettings = settings

	@JvmStatic
	@Provides
	fun providesThirdPartySettings(settings: BringUserSettings): ThirdPartySettings = settings

	@JvmStatic
	@Provides
	fun providesTrackingSettings(settings: BringTrackingSettings): TrackingSettings = settings

	@JvmStatic
	@Provides
	@IntoSet
	fun providesBringBackendUserSettingsProcessing(settingsStore: BringLocalUserSettingsStore): BackendUserSettingsProcessing = settingsStore

	/**
	 * Whether the API host is reachable, checked every second (RxJava 3 for its injectors: the
	 * connectivity library emits RxJava 2).
	 */
	@JvmStatic
	@Provides
	fun providesInternetConnectivityChecker(apiEndpoint: BringEndpoints): Observable<Boolean> {
		// Host and port come from the coreApi URL. Uri reports -1 when no port is written, and
		// that case is mapped to 80.
		val host =Uri.parse(apiEndpoint.coreApi).host
		val port = Uri.parse(apiEndpoint.coreApi).port.let { if (it<0) 80 else it }

		// The socket strategy opens a TCP connection to host and port, giving each attempt 5000 ms
		// and repeating every 1000 ms.
		val settings = InternetObservingSettings.builder()
			.host(host)
			.port(port)
			.strategy(SocketInternetObservingStrategy())
			.timeout(5000)
			.interval(1000)
			.build()

		return RxJavaBridge.toV3Observable(ReactiveNetwork
			.observeInternetConnectivity(settings))
	}

	@JvmStatic
	@Provides
	fun providesAppSharedPreferences(context: Context): SharedPreferences {
		// Android caches SharedPreferences per file, so repeated injections reach the same
		// underlying default preferences object.
		return PreferenceManager.getDefaultSharedPreferences(context)
	}

	@JvmStatic
	@Provides
	fun providesUserDataPreferences(context: Context): BringPreferences {
		// "user-data" is a private file kept apart from the default preferences, and a new
		// BringPreferences wrapper is built around it on each injection.
		return BringPreferences(context.getSharedPreferences("user-data", Context.MODE_PRIVATE))
	}

}
