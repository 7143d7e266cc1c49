package ch.evtevex.bring.settings.statistics.dagger

import ch.evtevex.bring.settings.statistics.retrofit.RetrofitStatisticsService

import retrofit2.Retrofit

object BringStatisticsModule {
    @JvmStatic
    fun providesRetrofitStatisticsService(retrofit: Retrofit): RetrofitStatisticsService {
        // Retrofit generates the implementation from the interface's annotations.
        return retrofit.create(RetrofitStatisticsService::class.java)
    }
}
