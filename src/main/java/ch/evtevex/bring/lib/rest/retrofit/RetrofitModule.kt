/*
 * Builds the Retrofit instances and REST service proxies that this library's Dagger graph hands
 * out. The root is a plain base Retrofit with an RxJava2 adapter on the io scheduler and a scalars
 * converter. providesRetrofitBringNonSecureAPI copies it and adds the core endpoint, the shared
 * Gson and a logging client. providesRetrofitBringSecureAPI copies that result again and changes
 * only the client. Most services are created from one of these two; a few build a further copy
 * with their own client, base URL or call adapter through the reconfigureRetrofit overloads. Each
 * copy goes through newBuilder, so it keeps its parent's factories and leaves the parent
 * unchanged.
 */
package ch.evtevex.bring.lib.rest.retrofit

import ch.evtevex.bring.lib.dagger.BringClientInstanceId
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor
import ch.evtevex.bring.lib.rest.okhttp.BringOkHttpModule
import ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringAuthService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringDeviceService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringDynamicLinkShortenerService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringInvitationService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListItemDetailsService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListItemUpdateService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringNotificationService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringS3Service
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserProfileService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserService
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserSettingsService

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * complete = false lets the module depend on bindings that other modules supply, such as the
 * OkHttp clients, Gson and BringEndpoints. library = true keeps Dagger from reporting bindings
 * here that nothing injects.
 */
@Module(complete = false, library = true)
class RetrofitModule {

	/**
	 * This provider is unscoped: the adapter registers it with the singleton flag set to false, so
	 * each consumer gets its own instance to derive from. No client is set here, which Retrofit
	 * allows, and every copy made in this file sets a client of its own.
	 */
	@Provides
	internal fun providesBaseRetrofit(): Retrofit {
		return Retrofit.Builder()
				.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
				.addConverterFactory(ScalarsConverterFactory.create())
				.baseUrl("https://api-testing.shoplist.example/rest/")
				.build()
	}


	/**
	 * The retrofit argument is the unscoped base instance. The result carries the core endpoint as
	 * base URL, Gson behind scalars, and the non-secure client passed through the logging step.
	 */
	@Provides
	@Singleton
	internal fun providesRetrofitBringNonSecureAPI(retrofit: Retrofit,
	                                               bringApiGson: Gson,
	                                               bringApiEndpoints: BringEndpoints,
	                                               okHttpBringNonSecureAPI: OkHttpClient,
	                                               loggingInterceptor: BringHttpLoggingInterceptor): Retrofit {
		return RetrofitModule.reconfigureRetrofit(retrofit, bringApiGson, bringApiEndpoints.coreApi, BringOkHttpModule.addLoggingInterceptor(okHttpBringNonSecureAPI, loggingInterceptor))
	}

	/**
	 * The retrofit argument is the non-secure Retrofit. Base URL, converters and call adapter are
	 * inherited, and only the client is swapped for the secure one, so any change to the
	 * non-secure setup also reaches this instance.
	 */
	@Provides
	@Singleton
	internal fun providesRetrofitBringSecureAPI(retrofit: Retrofit,
	                                            okHttpBringSecureAPI: OkHttpClient,
	                                            loggingInterceptor: BringHttpLoggingInterceptor): Retrofit {
		return RetrofitModule.reconfigureRetrofit(retrofit, BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor))
	}

	/**
	 * This provider and the other one-argument service providers receive the secure Retrofit,
	 * except providesRetrofitBringAuthService, which receives the non-secure one. Each create call
	 * builds a proxy from the service interface's annotations.
	 */
	@Provides
	@Singleton
	internal fun providesRetrofitBringListItemDetailsService(
			retrofit: Retrofit): RetrofitBringListItemDetailsService {
		return retrofit.create(RetrofitBringListItemDetailsService::class.java)
	}

	/**
	 * The value is a random UUID string, 36 characters in 8-4-4-4-12 hex groups. The singleton
	 * scope makes it one value per object graph.
	 */
	@Provides
	@Singleton
	@BringClientInstanceId
	internal fun providesBringClientInstanceId(): String {
		return UUID.randomUUID().toString()
	}

	@Provides
	@Singleton
	internal fun providesRetrofitBringUserService(retrofit: Retrofit): RetrofitBringUserService {
		return retrofit.create(RetrofitBringUserService::class.java)
	}

	@Provides
	@Singleton
	internal fun providesRetrofitBringDeviceService(
			retrofit: Retrofit): RetrofitBringDeviceService {
		return retrofit.create(RetrofitBringDeviceService::class.java)
	}

	@Provides
	@Singleton
	internal fun providesRetrofitBringNotificationService(
			retrofit: Retrofit): RetrofitBringNotificationService {
		return retrofit.create(RetrofitBringNotificationService::class.java)
	}

	@Provides
	@Singleton
	internal fun providesRetrofitBringInvitationService(
			retrofit: Retrofit): RetrofitBringInvitationService {
		return retrofit.create(RetrofitBringInvitationService::class.java)
	}

	@Provides
	@Singleton
	internal fun providesRetrofitBringListService(retrofit: Retrofit): RetrofitBringListService {
		return retrofit.create(RetrofitBringListService::class.java)
	}

	@Provides
	@Singleton
	internal fun providesRetrofitBringListItemUpdateService(okHttpClient: OkHttpClient,
	                                                        loggingInterceptor: BringHttpLoggingInterceptor,
	                                                        retrofit: Retrofit): RetrofitBringListItemUpdateService {


		// newBuilder derives a client with 60-second connect, read and write limits and leaves the
		// injected secure client as it was. Only list item updates get these limits.
		val client = okHttpClient.newBuilder()
				.connectTimeout(60, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.writeTimeout(60, TimeUnit.SECONDS).build()
		// The secure Retrofit is the starting point, so only the client changes. The
		// longer-timeout Retrofit is used only for this one service and is not registered as a
		// binding of its own.
		return RetrofitModule.reconfigureRetrofit(retrofit, BringOkHttpModule.addLoggingInterceptor(client,
				loggingInterceptor)).create(
				RetrofitBringListItemUpdateService::class.java)

	}

	@Provides
	@Singleton
	internal fun providesRetrofitBringUserSettingsService(
			retrofit: Retrofit): RetrofitBringUserSettingsService {
		return retrofit.create(RetrofitBringUserSettingsService::class.java)
	}

	/**
	 * This provider skips the shared base Retrofit. It builds its own so that the call adapter has
	 * no scheduler, then applies the core endpoint, Gson and the logging secure client in the same
	 * way as the non-secure chain.
	 */
	@Provides
	@Singleton
	internal fun providesRetrofitBringUserProfileService(bringApiEndpoints: BringEndpoints,
	                                                     okHttpBringSecureAPI: OkHttpClient,
	                                                     bringApiGson: Gson,

	                                                     loggingInterceptor: BringHttpLoggingInterceptor): RetrofitBringUserProfileService {


		// Call adapter without a scheduler, so calls run on the subscribing thread
		val retrofit = Retrofit.Builder()
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(ScalarsConverterFactory.create())
				.baseUrl("https://api-testing.shoplist.example/rest/")
				.build()

		// The placeholder base URL above is replaced by bringApiEndpoints.coreApi. It is set at
		// all only because Retrofit.Builder.build rejects a builder that has no base URL.
		return RetrofitModule.reconfigureRetrofit(retrofit, bringApiGson, bringApiEndpoints.coreApi,
				BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI,
						loggingInterceptor))
				.create(
						RetrofitBringUserProfileService::class.java)
	}

	/**
	 * retrofitBase is the base Retrofit and okHttpClient is the OkHttpBasic client. Calls go to
	 * FIREBASE_API with Gson and io-scheduled RxJava, without the secure client.
	 */
	@Provides
	@Singleton
	internal fun providesRetrofitBringDynamicLinkShortenerService(retrofitBase: Retrofit,
	                                                     bringApiGson: Gson,
	                                                     okHttpClient: OkHttpClient,
	                                                     loggingInterceptor: BringHttpLoggingInterceptor): RetrofitBringDynamicLinkShortenerService {

		return RetrofitModule.reconfigureRetrofit(retrofitBase, bringApiGson,
				FIREBASE_API,
				BringOkHttpModule.addLoggingInterceptor(okHttpClient, loggingInterceptor))
				.create(RetrofitBringDynamicLinkShortenerService::class.java)

	}

	@Provides
	@Singleton
	internal fun providesRetrofitBringAuthService(retrofit: Retrofit): RetrofitBringAuthService {
		return retrofit.create(RetrofitBringAuthService::class.java)
	}

	/**
	 * retrofitBase here is the secure Retrofit, so Gson and the io-scheduled adapter carry over.
	 * The base URL becomes a fixed data host, and the client becomes OkHttpBasic with logging.
	 */
	@Provides
	@Singleton
	internal fun providesRetrofitBringS3Service(@OkHttpBasic okHttpBasic: OkHttpClient,
	                                                     loggingInterceptor: BringHttpLoggingInterceptor, retrofitBase: Retrofit): RetrofitBringS3Service {
		return RetrofitModule.reconfigureRetrofit(retrofitBase, "https://testing-data.shoplist.example/", BringOkHttpModule.addLoggingInterceptor(okHttpBasic, loggingInterceptor))
				.create(RetrofitBringS3Service::class.java)

	}


	companion object {

		/**
		 * This is the base URL for the link shortener service and is read only by its provider.
		 */
		private var FIREBASE_API = "https://firebasedynamiclinks.googleapis.com"


		/**
		 * Returns a new Retrofit built from [retrofit] with the given base URL, client
		 * and a Gson converter using [gson].
		 */
		fun reconfigureRetrofit(retrofit: Retrofit,
		                        gson: Gson,
		                        endpoint: String,
		                        okHttpClient: OkHttpClient): Retrofit {
			// The Gson factory goes after the converters that retrofit already has, so an
			// inherited scalars converter still wins for String bodies.
			return retrofit.newBuilder()
					.baseUrl(endpoint)
					.client(okHttpClient)
					.addConverterFactory(GsonConverterFactory.create(gson))
					.build()
		}

		/**
		 * Returns a new Retrofit built from [retrofit] with the given client.
		 */
		fun reconfigureRetrofit(retrofit: Retrofit,
		                        okHttpClient: OkHttpClient): Retrofit {
			return retrofit.newBuilder()
					.client(okHttpClient)
					.build()
		}

		/**
		 * Returns a new Retrofit built from [retrofit] with the given base URL and client.
		 */
		fun reconfigureRetrofit(retrofit: Retrofit,
		                        endpoint: String,
		                        okHttpClient: OkHttpClient): Retrofit {
			// Converters and call adapter are kept as they are, so a converter that the source
			// lacks stays missing.
			return retrofit.newBuilder()
					.baseUrl(endpoint)
					.client(okHttpClient)
					.build()
		}
	}

}
