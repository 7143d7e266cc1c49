package ch.evtevex.bring.templates.common.dagger

import ch.evtevex.bring.templates.common.rest.retrofit.service.RetrofitBringTemplateContentService
import ch.evtevex.bring.templates.common.rest.retrofit.service.RetrofitBringTemplateService
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Bindings of the template services, as the checked-in BringTemplatesCommonModule_Provides*
 * factories build them.
 */
@Module
object BringTemplatesCommonModule {

	@JvmStatic
	@Provides
	fun providesRetrofitBringTemplateService(@Named("bringSecureApiMoshi") retrofit: Retrofit): RetrofitBringTemplateService {
		return retrofit.create(RetrofitBringTemplateService::class.java)
	}

	/**
	 * Template content is loaded through the offline-capable client, so content seen before is
	 * served from the cache without network.
	 */
	@JvmStatic
	@Provides
	fun providesRetrofitBringTemplateContentService(
		@Named("bringSecureApiMoshi") retrofitBase: Retrofit,
		@Named("okHttpBringSecureAPIOffline") okHttpBringSecureAPIOffline: OkHttpClient,
	): RetrofitBringTemplateContentService =
		retrofitBase.newBuilder()
			.client(okHttpBringSecureAPIOffline)
			.build()
			.create(RetrofitBringTemplateContentService::class.java)

	@JvmStatic
	@Provides
	@IntoSet
	fun providesFactoryResetter(localStore: BringLocalTemplateStore): FactoryResetWorker = localStore
}
