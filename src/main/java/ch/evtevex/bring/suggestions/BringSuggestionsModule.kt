/*
 * Dagger 1 module that supplies one app-wide RetrofitBringStatisticsService, which the received
 * Retrofit instance creates as an implementation of that interface.
 */
package ch.evtevex.bring.suggestions

import ch.evtevex.bring.suggestions.rest.retrofit.service.RetrofitBringStatisticsService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module(complete = false, library = true) class BringSuggestionsModule {
    @Provides
    @Singleton
    internal fun providesRetrofitBringStatisticsService(retrofit: Retrofit): RetrofitBringStatisticsService =
            retrofit.create(RetrofitBringStatisticsService::class.java)
}
