package ch.evtevex.bring.inspirations.dagger

import android.content.Context
import ch.evtevex.bring.BringFlavorModule
import ch.evtevex.bring.inspirations.rest.retrofit.response.InspirationStreamContentResponse
import ch.evtevex.bring.inspirations.rest.retrofit.service.RetrofitBringInspirationService
import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import com.squareup.moshi.JsonAdapter
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.io.File
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.joda.time.Hours
import retrofit2.Retrofit
import timber.log.Timber

/**
 * Bindings of the inspiration stream (J1): its Retrofit service (base Retrofit routed through the
 * secure offline-caching client), the moshi adapter for the stream's polymorphic entries, the
 * OkHttp client ExoPlayer streams post videos with, and the indicator sync interval.
 * Written from the checked-in BringInspirationsModule_Provides*Factory classes.
 */
@Module
object BringInspirationsModule {

    @JvmStatic
    @Provides
    @Singleton
    fun providesRetrofitBringInspirationService(
        @Named("bringSecureApiMoshi") retrofitBase: Retrofit,
        @Named("okHttpBringSecureAPIOffline") okHttpBringSecureAPIOffline: OkHttpClient,
    ): RetrofitBringInspirationService {
        // Reuse the base Retrofit setup but route calls through the offline-caching client.
        return retrofitBase.newBuilder()
            .client(okHttpBringSecureAPIOffline)
            .build()
            .create(RetrofitBringInspirationService::class.java)
    }

    /**
     * TEMPLATE, RECIPE and RECIPE_COLLECTION all decode to the template response; only POST
     * decodes to the post response. Unknown types become InspirationStreamUnknownResponse.
     */
    @JvmStatic
    @Provides
    @IntoSet
    fun providesInspirationStreamAdapter(): JsonAdapter.Factory =
        ExternalDiscriminatorPolymorphicJsonAdapterFactory
            .of(InspirationStreamContentResponse::class.java, "content", "type")
            .withSubtype(InspirationStreamContentResponse.InspirationStreamTemplateResponse::class.java, "TEMPLATE")
            .withSubtype(InspirationStreamContentResponse.InspirationStreamTemplateResponse::class.java, "RECIPE")
            .withSubtype(InspirationStreamContentResponse.InspirationStreamTemplateResponse::class.java, "RECIPE_COLLECTION")
            .withSubtype(InspirationStreamContentResponse.InspirationStreamPostResponse::class.java, "POST")
            .withDefaultValue(InspirationStreamContentResponse.InspirationStreamUnknownResponse)

    /**
     * The client ExoPlayer loads post videos with: the basic client plus a 25 MiB disk cache in
     * its own "okhttp-exoplayer" folder (none when the flavour disables the HTTP cache) and header
     * logging.
     */
    @JvmStatic
    @Provides
    @Singleton
    @Named("okHttpExoPlayer")
    fun providesOkHttpExoPlayer(context: Context, @Named("okHttpBasic") okHttpBasic: OkHttpClient): OkHttpClient {
        val cache = if (BringFlavorModule.providesHttpCacheDisabled()) {
            null
        } else {
            Cache(File(context.cacheDir, "okhttp-exoplayer"), 26214400)
        }
        val loggingInterceptor = BringHttpLoggingInterceptor(object : BringHttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Timber.d(message)
            }
        })
        loggingInterceptor.level = BringHttpLoggingInterceptor.Level.HEADERS
        return okHttpBasic.newBuilder()
            .cache(cache)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    /** How often the inspiration indicator may check for new entries: once a day, in seconds. */
    @JvmStatic
    @Provides
    @Named("inspirationIndicatorSyncInterval")
    fun providesInspirationIndicatorSyncInterval(): Int = Hours.hours(24).toStandardSeconds().seconds
}
