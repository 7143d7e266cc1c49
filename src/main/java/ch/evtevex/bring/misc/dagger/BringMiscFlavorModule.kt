package ch.evtevex.bring.misc.dagger

import ch.evtevex.bring.misc.messages.rest.RetrofitBringMessageService
import ch.evtevex.bring.networking.okhttp.BringOkHttpModule
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.networking.retrofit.RetrofitModule
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
object BringMiscFlavorModule {

    /**
     * The user's in-app messages from the core API, over the authorized client with logging (after
     * the checked-in BringMiscModule_ProvidesRetrofitBringMessageServiceFactory). The messages are
     * read with Gson, so the parent is the Retrofit that carries the Gson converter.
     */
    @Provides
    @JvmStatic
    fun providesRetrofitBringMessageService(@Named("okHttpBringSecureAPI") okHttpBringSecureAPI: OkHttpClient,
                                            bringEndpoints: BringEndpoints,
                                            loggingInterceptor: BringHttpLoggingInterceptor,
                                            @Named("bringNonSecureApi") retrofitBase: Retrofit): RetrofitBringMessageService {
        return RetrofitModule.reconfigureRetrofit(
            retrofitBase,
            bringEndpoints.coreApi,
            BringOkHttpModule.addLoggingInterceptor(okHttpBringSecureAPI, loggingInterceptor),
        ).create(RetrofitBringMessageService::class.java)
    }
}
