package ch.evtevex.bring.settings.statistics.dagger

import ch.evtevex.bring.settings.statistics.retrofit.RetrofitStatisticsService

import dagger.Module
import dagger.Provides

import javax.inject.Named

import retrofit2.Retrofit

/**
 * The year-in-review backend service; its response is read by Moshi, over the authorized API.
 */
@Module
object BringStatisticsModule {
    @Provides
    @JvmStatic
    fun providesRetrofitStatisticsService(@Named("bringSecureApiMoshi") retrofit: Retrofit): RetrofitStatisticsService {
        // Retrofit generates the implementation from the interface's annotations.
        return retrofit.create(RetrofitStatisticsService::class.java)
    }
}
