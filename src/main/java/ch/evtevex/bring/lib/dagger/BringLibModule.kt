package ch.evtevex.bring.lib.dagger

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

import androidx.preference.PreferenceManager

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfigOverrides
import ch.evtevex.bring.lib.preferences.BringAppSettings
import ch.evtevex.bring.lib.preferences.BringPreferences
import ch.evtevex.bring.lib.rest.okhttp.BringTokenAuthorizationInterceptor
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.location.rest.headers.BringLocaleHeaderProvider
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.networking.okhttp.interceptors.BringHeadersInterceptor
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.okhttp.interceptors.BringInterceptors
import ch.evtevex.bring.networking.okhttp.interceptors.BringOfflineCacheInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.utils.extensions.toLocale

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.strategy.SocketInternetObservingStrategy
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer

import io.reactivex.Observable

import java.util.Locale

import javax.inject.Singleton

import okhttp3.OkHttpClient

object BringLibModule {

	/**
	 * ThreadEnforcer.ANY allows posting and registering from any thread, not only the main thread.
	 */
	@JvmStatic
	@Singleton
	fun providesBus(): Bus = Bus(ThreadEnforcer.ANY)

	@JvmStatic
	@Singleton
	fun providesBringLocationManager(context: Context, okHttpClientBasic: OkHttpClient, bringAppSettings: BringAppSettings): BringLocationManager {
		return object : BringLocationManager(context, okHttpClientBasic) {
			override fun getCountry(): String {

				// A null or blank mocked country falls back to the real country detection.
				val mockedCountry = bringAppSettings.mockedCountry
				return if (mockedCountry?.isNotBlank() == true) {
					mockedCountry
				} else {
					super.getCountry()
				}
			}
		}
	}

	@JvmStatic
	@Singleton
	fun providesBringRestLoggingEnabled(): Boolean {
		return false
	}

	@JvmStatic
	fun providesBringNonSecureApiInterceptors(bringHeadersInterceptor: BringHeadersInterceptor): BringInterceptors {
		return BringInterceptors(listOf(bringHeadersInterceptor))
	}

	@JvmStatic
	fun providesBringSecureApiInterceptors(bringHeadersInterceptor: BringHeadersInterceptor,
	                                       bringTokenAuthorizationInterceptor: BringTokenAuthorizationInterceptor): BringInterceptors {
		return BringInterceptors(listOf(bringHeadersInterceptor, bringTokenAuthorizationInterceptor))
	}

	@JvmStatic
	fun providesBringSecureApiOfflineInterceptors(loggingInterceptor: BringHttpLoggingInterceptor,
	                                              bringHeadersInterceptor: BringHeadersInterceptor,
	                                              bringTokenAuthorizationInterceptor: BringTokenAuthorizationInterceptor,
	                                              offlineCacheInterceptor: BringOfflineCacheInterceptor): BringInterceptors {
		// Same headers and token as the secure set, with the offline cache and logging
		// interceptors added after them.
		return BringInterceptors(listOf(bringHeadersInterceptor,
				bringTokenAuthorizationInterceptor,
				offlineCacheInterceptor,
				loggingInterceptor))
	}

	@JvmStatic
	fun providesLocaleHeaderProvider(bringAppSettings: BringAppSettings, locationManager: BringLocationManager): BringLocaleHeaderProvider {
		return object : BringLocaleHeaderProvider(locationManager) {
			/**
			 * Computed on first access and then kept, so later changes to the mocked language or
			 * the country are not seen by this instance.
			 */
			private val acceptLanguage: Locale by lazy {
				val country = locationManager.country
				// For example, language "de" and country "CH" give the tag "de-CH".
				val language = bringAppSettings.mockedLanguage ?: Locale.getDefault().language
				("$language-$country").toLocale()
			}

			override val locale: Locale
				get() = acceptLanguage
		}
	}

	@JvmStatic
	fun providesInternetConnectivityChecker(apiEndpoint: BringEndpoints): Observable<Boolean> {
		val host =Uri.parse(apiEndpoint.coreApi).host
		// Uri.getPort returns -1 when the URL has no explicit port, and then port 80 is probed.
		val port = Uri.parse(apiEndpoint.coreApi).port.let { if (it<0) 80 else it }

		// Opens a socket to the API host every 1000 ms and counts it as offline after a 5000 ms
		// timeout.
		val settings = InternetObservingSettings.builder()
			.host(host)
			.port(port)
			.strategy(SocketInternetObservingStrategy())
			.timeout(5000)
			.interval(1000)
			.build()

		return ReactiveNetwork
			.observeInternetConnectivity(settings)
	}

	@JvmStatic
	fun providesBringBringNetworkUtil(context: Context): BringNetworkUtil {
		return BringNetworkUtil.withContext(context)
	}

	@JvmStatic
	fun providesAppSharedPreferences(context: Context): SharedPreferences {
		return PreferenceManager.getDefaultSharedPreferences(context)
	}

	@JvmStatic
	fun providesUserDataPreferences(context: Context): BringPreferences {
		// A separate "user-data" file, kept apart from the default preferences and private to the
		// app.
		return BringPreferences(context.getSharedPreferences("user-data", Context.MODE_PRIVATE))
	}

	@JvmStatic
	fun providesRemoteCOnfigOverrides(appSettings: BringAppSettings): BringRemoteConfigOverrides {
		return appSettings.remoteConfigOverrides
	}
}
