/*
 * Supplies the values that the included OkHttp module consumes: a remote configuration URL and a
 * web API key from string resources, REST endpoints, an empty interceptor list, a fixed client
 * type and account type, and an authorization failure handler. Every provider is a singleton, so
 * each value is built once per graph and shared. Context and BringAppSettings come from other
 * modules, which complete = false allows.
 */
package ch.evtevex.bring.slices.dagger

import android.content.Context

import ch.evtevex.bring.lib.dagger.BringAccountManagerAccountType
import ch.evtevex.bring.lib.dagger.BringFirebaseWebApiKey
import ch.evtevex.bring.lib.dagger.S3RemoteConfigurationUrl
import ch.evtevex.bring.lib.helpers.BringAppSettings
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.lib.rest.okhttp.BringAndroidClientType
import ch.evtevex.bring.lib.rest.okhttp.BringAuthorizationFailedHandler
import ch.evtevex.bring.lib.rest.okhttp.BringInterceptors
import ch.evtevex.bring.lib.rest.okhttp.BringOkHttpModule
import ch.evtevex.bring.slices.R

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import timber.log.Timber

@Module(complete = false, includes = [BringOkHttpModule::class], library = true)
class BringSliceHttpModule {

	@Provides
	@Singleton
	@S3RemoteConfigurationUrl
	fun providesS3RemoteConfigurationUrl(context: Context): String {
		return context.getString(R.string.s3_remote_config)
	}

	@Provides
	@Singleton
	fun providesBringAuthorizationFailedHandler(): BringAuthorizationFailedHandler {
		// Both callbacks only write an error log; neither logs out nor clears credentials.
		return object : BringAuthorizationFailedHandler {
			override fun authroizationFailedDueToInvalidRefreshToken() {
				Timber.e("authorization failed due to an invalid refresh token --> in phase 2 we would perform a logout")
			}

			override fun authorizationFailed() {
				Timber.e("authorization failed --> in phase 2 we would perform a logout")
			}
		}
	}

	@Provides
	@Singleton
	fun providesBringAPIEndpoint(context: Context, bringAppSettings: BringAppSettings): BringEndpoints {
		// Only the core API URL is filled in; the other five endpoint arguments are empty strings.
		val defaultEndpoints = BringEndpoints("testing", /*coreapi*/ context.getString(R.string.ENDPOINT_CORE_API), "", "", "", "", "")
		// Whatever BringAppSettings returns becomes the binding, with the default above passed as
		// its fallback.
		return bringAppSettings.getAPIEndpointWithDefault(defaultEndpoints)
	}

	@Provides
	@Singleton
	fun providesBringInterceptors(): BringInterceptors {
		// The client is configured with no extra interceptors.
		return BringInterceptors(ArrayList())
	}

	@Provides
	@Singleton
	fun providesBringAndroidClientType(): BringAndroidClientType {
		return BringAndroidClientType.MAIN_APP
	}

	@Provides
	@Singleton
	@BringFirebaseWebApiKey
	fun providesFirebaseWebApiKey(context: Context): String {
		return context.getString(R.string.FIREBASE_WEB_API_KEY)
	}

	@Provides
	@Singleton
	@BringAccountManagerAccountType
	fun providesAccountManagerType(): String {
		// The account type is a constant, so this binding needs no Context.
		return "ch.evtevex.bring.slices"
	}
}
