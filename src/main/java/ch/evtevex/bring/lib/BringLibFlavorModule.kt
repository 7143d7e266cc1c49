package ch.evtevex.bring.lib

import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.networking.retrofit.BringEndpointsJsonAdapter
import ch.evtevex.common.lib.preferences.AppSettings
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import timber.log.Timber

@Module
object BringLibFlavorModule {

	/**
	 * The production endpoints, unless the developer setting "dev-bring-api-endpoint" (app-data
	 * preferences, the endpoints as JSON, as the dev screen and the old BringAppSettings stored
	 * them) names others – the one setting that points the app at another backend. An unreadable
	 * value counts as none.
	 */
	@JvmStatic
	@Provides
	@Singleton
	fun providesBringAPIEndpoint(appSettings: AppSettings): BringEndpoints {
		val endpointJson = appSettings.preferenceHelper.readStringPreference(DEV_BRING_API_ENDPOINT, null)
		if (endpointJson.isNullOrBlank()) {
			return productionRelease()
		}
		return runCatching { BringEndpointsJsonAdapter(Moshi.Builder().build()).fromJson(endpointJson) }
			.onFailure { Timber.w(it, "ignoring unreadable $DEV_BRING_API_ENDPOINT") }
			.getOrNull()
			?.adjustPathIfRequired()
			?: productionRelease()
	}

	/**
	 * No development endpoints are offered here, so consumers always get an empty map.
	 */
	@JvmStatic
	@Provides
	@Singleton
	fun providesDevelopmentEndpoints(): Map<String, BringEndpoints> = emptyMap()

	private const val DEV_BRING_API_ENDPOINT = "dev-bring-api-endpoint"
}
