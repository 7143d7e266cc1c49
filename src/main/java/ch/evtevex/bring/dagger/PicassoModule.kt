/*
 * Builds a Picasso instance that downloads through its own copy of the injected OkHttp client.
 * providesPicasso calls providesPicassoBuilder, then sets logging and indicators before build. The
 * builder path adds a disk cache, a scheme-rewriting interceptor, a logging interceptor and a
 * listener that reports load failures to Timber.
 */
package ch.evtevex.bring.dagger

import android.content.Context
import android.os.Build

import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor

import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import java.io.File

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request

import timber.log.Timber

object PicassoModule {

    @JvmStatic
    @Singleton
    fun providesPicasso(
            context: Context, okHttpClient: OkHttpClient,
            okHttpCacheDisabled: Boolean,
            restLoggingEnabled: Boolean,
            picassoDebuggingEnabled: Boolean): Picasso {
        // The builder comes back unbuilt, so these two settings are applied last, and indicators
        // show only when picassoDebuggingEnabled is true.
        val builder = providesPicassoBuilder(context, okHttpClient, okHttpCacheDisabled, restLoggingEnabled)
        builder.loggingEnabled(false)
        builder.indicatorsEnabled(picassoDebuggingEnabled)
        return builder.build()
    }

    fun providesPicassoBuilder(context: Context, okHttpClient: OkHttpClient, okHttpCacheDisabled: Boolean,
            restLoggingEnabled: Boolean): Picasso.Builder {
        val builder = Picasso.Builder(context)

        // 50 * 1024 * 1024 = 52,428,800 bytes in cacheDir/okhttp-picasso; the Cache object is
        // created even when caching is disabled, but it is then not attached.
        val cache = Cache(File(context.cacheDir, "okhttp-picasso"), 50 * 1024 * 1024)

        Timber.i("okhttp cache disabled? $okHttpCacheDisabled")

        val interceptor = BringHttpLoggingInterceptor()
        interceptor.setLevel(if (restLoggingEnabled) BringHttpLoggingInterceptor.Level.HEADERS else BringHttpLoggingInterceptor.Level.NONE)

        // On API 23 and above, plain http image URLs are rewritten to https
        val needsToOverrideHttpRequests: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        // newBuilder starts from the injected client's settings without changing that shared
        // client; the scheme interceptor is added before the logging one, so logging sees the
        // rewritten URL.
        val clientBuilder = okHttpClient.newBuilder()
                .cache(if (okHttpCacheDisabled) null else cache)
                .addInterceptor { chain ->
                    val url = chain.request().url
                    val request: Request = if (!needsToOverrideHttpRequests) {
                        chain.request()
                    } else if (!url.isHttps) {
                        // This is the request builder, which shadows the method's Picasso builder.
                        val builder = chain.request().newBuilder()
                        val urlBuilder = url.newBuilder()
                        urlBuilder.scheme("https")
                        builder.url(urlBuilder.build())
                        builder.build()
                    } else {
                        chain.request()
                    }
                    chain.proceed(request)
                }
                .addInterceptor(interceptor)

        builder.downloader(OkHttp3Downloader(clientBuilder.build()))

        // Picasso calls this only when a load fails, and it logs the uri and the exception at
        // error level.
        builder.listener { _, uri, exception ->
            Timber.e(exception, "picasso failed to load image from $uri")
        }

        return builder
    }
}
