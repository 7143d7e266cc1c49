package ch.evtevex.bring.templates.common.dagger

import ch.evtevex.bring.templates.common.rest.retrofit.service.RetrofitBringTemplateService
import retrofit2.Retrofit

object BringTemplatesCommonModule {

	@JvmStatic
	fun providesRetrofitBringTemplateService(retrofit: Retrofit): RetrofitBringTemplateService {
		return retrofit.create(RetrofitBringTemplateService::class.java)
	}
}
