/*
 * Builds the app's singleton Picasso on a copy of the basic OkHttp client, which gets its own disk
 * cache, an interceptor that forces https and an optional header logger. providesPicasso fixes the
 * options and passes them to providesPicassoBuilder, which the generated factory also calls.
 * Before loading, Picasso requests whose URI has no scheme are rewritten to files under the app's
 * files directory.
 */
package ch.evtevex.bring.networking

import android.content.Context
import android.net.Uri
import ch.evtevex.bring.lib.dagger.BringRESTLoggingEnabled
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.io.File
import javax.inject.Named
import javax.inject.Singleton

@Module
object PicassoModule {

	/**
	 * The app's Picasso on the basic client, with its own 25 MiB cache ("okhttp-picasso-main")
	 * and without debug indicators.
	 */
	@Provides
	@Singleton
	@JvmStatic
	fun providesPicasso(context: Context,
	                    @Named("okHttpBasic") okHttpClient: OkHttpClient,
	                    @BringRESTLoggingEnabled httpLoggingEnabled: Boolean): Picasso {
		val disableCache = false
		val indicatorsEnabled = false
		// 25 MiB is 26,214,400 bytes, kept in its own subdirectory of the cache directory.
		val cache = Cache(File(context.applicationContext.cacheDir, "okhttp-picasso-main"), 25L * 1024L * 1024L)
		return providesPicassoBuilder(context.applicationContext, okHttpClient, disableCache, httpLoggingEnabled, indicatorsEnabled, cache).build()
	}

	@JvmStatic
	fun providesPicassoBuilder(context: Context,
	                           okHttpClient: OkHttpClient,
	                           disableCache: Boolean,
	                           httpLoggingEnabled: Boolean,
	                           indicatorsEnabled: Boolean,
	                           cache: Cache): Picasso.Builder {
		val builder = Picasso.Builder(context.applicationContext)
		val bringHttpLoggingInterceptor = BringHttpLoggingInterceptor()
		// When enabled, only request and response headers are logged, never bodies.
		bringHttpLoggingInterceptor.level = if (httpLoggingEnabled) BringHttpLoggingInterceptor.Level.HEADERS else BringHttpLoggingInterceptor.Level.NONE
		// newBuilder keeps the basic client's settings and interceptors and appends these two
		// after them, so the logger sees the already rewritten URL.
		val picassoClient = okHttpClient
			.newBuilder()
			.cache(if (disableCache) null else cache)
			.addInterceptor { chain: Interceptor.Chain ->
				// images are loaded over https, but from this machine's loopback address as they are
				val request = chain.request()
				val url = request.url
				val request1 = if (url.isHttps || url.host == "127.0.0.1") {
					request
				} else {
					val builder = request.newBuilder()
					val newUrl = url.newBuilder()
					newUrl.scheme("https")
					builder.url(newUrl.build())
					builder.build()
				}
				val response = chain.proceed(request1)
				response
			}.addInterceptor(bringHttpLoggingInterceptor).build()

		val absolutePath = context.filesDir.absolutePath
		return builder
			.downloader(OkHttp3Downloader(picassoClient))
			.loggingEnabled(false)
			.indicatorsEnabled(indicatorsEnabled)
			.listener(PicassoModuleListener())
			.requestTransformer { request ->
				// resolves relative local image paths against the app's files directory
				val uri = request.uri
				val path = uri?.path
				// Example: the scheme-less path images/a.png becomes a file URI under filesDir. A
				// path that already starts with filesDir is left alone so it is not prefixed
				// twice, and URIs with a scheme are not touched.
				if (uri != null && uri.scheme == null && path != null && !path.startsWith(absolutePath)) {
					request.buildUpon().setUri(Uri.fromFile(File(absolutePath, path))).build()
				} else {
					request
				}
			}
	}
}
