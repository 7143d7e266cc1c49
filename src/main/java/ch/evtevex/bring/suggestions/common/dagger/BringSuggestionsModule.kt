package ch.evtevex.bring.suggestions.common.dagger

import ch.evtevex.bring.suggestions.common.rest.retrofit.service.RetrofitBringStatisticsService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object BringSuggestionsModule {
    @Provides
    @JvmStatic
    fun providesRetrofitBringStatisticsService(retrofit: Retrofit): RetrofitBringStatisticsService = retrofit.create(RetrofitBringStatisticsService::class.java)
}
