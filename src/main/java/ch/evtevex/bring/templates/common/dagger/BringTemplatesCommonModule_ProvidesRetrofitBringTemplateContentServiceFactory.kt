/*
 * Dagger factory for the Retrofit template content service. get() reads the base Retrofit and the
 * OkHttpClient from their providers and passes them to the static provides method. That method
 * derives a separate Retrofit instance with the client replaced and creates the service interface
 * from it.
 */
package ch.evtevex.bring.templates.common.dagger

import ch.evtevex.bring.templates.common.rest.retrofit.service.RetrofitBringTemplateContentService

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class BringTemplatesCommonModule_ProvidesRetrofitBringTemplateContentServiceFactory : Factory<RetrofitBringTemplateContentService> {
	private val retrofitBaseProvider: Provider<Retrofit>
	private val okHttpBringSecureAPIOfflineProvider: Provider<OkHttpClient>

	constructor(
			retrofitBaseProvider: Provider<Retrofit>,
			okHttpBringSecureAPIOfflineProvider: Provider<OkHttpClient>) {
		this.retrofitBaseProvider = retrofitBaseProvider
		this.okHttpBringSecureAPIOfflineProvider = okHttpBringSecureAPIOfflineProvider
	}

	/**
	 * Nothing is cached here, so every call builds a fresh Retrofit instance and service.
	 */
	override fun get(): RetrofitBringTemplateContentService {
		return providesRetrofitBringTemplateContentService(
				retrofitBaseProvider.get(), okHttpBringSecureAPIOfflineProvider.get())
	}

	companion object {
		@JvmStatic
		fun providesRetrofitBringTemplateContentService(
				retrofitBase: Retrofit, okHttpBringSecureAPIOffline: OkHttpClient): RetrofitBringTemplateContentService {
			// Reuse the base Retrofit setup but route calls through the offline-capable client
			val retrofit = retrofitBase.newBuilder()
					.client(okHttpBringSecureAPIOffline)
					.build()
			// A null result fails at this point instead of being injected.
			return Preconditions.checkNotNullFromProvides<RetrofitBringTemplateContentService>(
					retrofit.create(RetrofitBringTemplateContentService::class.java))
		}
	}
}
