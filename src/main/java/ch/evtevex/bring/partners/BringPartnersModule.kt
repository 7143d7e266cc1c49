package ch.evtevex.bring.partners

import ch.evtevex.bring.networking.okhttp.BringOkHttpModule
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.networking.retrofit.RetrofitModule
import ch.evtevex.bring.partners.persistence.BringPartnersSettings
import ch.evtevex.bring.partners.rest.retrofit.RetrofitBringPartnerService
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
public object BringPartnersModule {
    /**
     * Rebuilds the shared base Retrofit for the partner API, using the secure client with the
     * logging interceptor added. The base Retrofit only converts scalars, so Moshi (with its
     * reflective Kotlin adapter) reads the partner responses.
     */
    @JvmStatic
    @Provides
    public fun providesRetrofitBringPartnerService(
        bringEndpoints: BringEndpoints,
        @Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
        loggingInterceptor: BringHttpLoggingInterceptor,
        @Named("base") retrofitBase: Retrofit,
        moshi: Moshi,
    ): RetrofitBringPartnerService = RetrofitModule.reconfigureRetrofit(
      retrofitBase,
      bringEndpoints.partnerApi,
      BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor)
    ).newBuilder()
      .addConverterFactory(MoshiConverterFactory.create(moshi))
      .build()
      .create(RetrofitBringPartnerService::class.java)

    /**
     * The partner settings are cleared with the factory reset.
     */
    @JvmStatic
    @Provides
    @IntoSet
    public fun providesFactoryResetter(partnerSettings: BringPartnersSettings): FactoryResetWorker = partnerSettings
}
