/*
 * Dagger module that creates the statistics Retrofit service from the Retrofit instance bound
 * under the qualifier "bringSecureApiMoshi".
 */
package ch.evtevex.bring.suggestions.common.dagger

import ch.evtevex.bring.suggestions.common.rest.retrofit.service.RetrofitBringStatisticsService
import javax.inject.Named
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object BringSuggestionsModule {
    /**
     * JvmStatic makes this a static method on the object, so Dagger's generated code calls it
     * without an instance.
     */
    @Provides
    @JvmStatic
    fun providesRetrofitBringStatisticsService(@Named("bringSecureApiMoshi") retrofit: Retrofit): RetrofitBringStatisticsService = retrofit.create(RetrofitBringStatisticsService::class.java)
}
