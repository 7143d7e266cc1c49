/*
 * Supplies Picasso to the injector by repeating providesPicasso's setup. get() reads the context,
 * client and logging flag from their providers and builds through
 * PicassoModule.providesPicassoBuilder with the cache on and indicators off.
 */
package ch.evtevex.bring.networking

import android.content.Context
import com.squareup.picasso.Picasso
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File

class PicassoModule_ProvidesPicassoFactory(
	val contextProvider: Provider<Context>, val okHttpClientProvider: Provider<OkHttpClient>,
	val httpLoggingEnabledProvider: Provider<Boolean>
) : Factory<Picasso?> {
	override fun get(): Picasso {
		return provideInstance(contextProvider, okHttpClientProvider, httpLoggingEnabledProvider)
	}
}

/**
 * Each call creates a new Cache and a new Picasso over the same okhttp-picasso-main directory.
 * checkNotNullFromProvides throws if the build returned null.
 */
private fun provideInstance(contextProvider: Provider<Context>, okHttpClientProvider: Provider<OkHttpClient>, httpLoggingEnabledProvider: Provider<Boolean>): Picasso {
	val context = contextProvider.get()
	val okHttpClient = okHttpClientProvider.get()
	val disableCache = false
	val httpLoggingEnabled = httpLoggingEnabledProvider.get()
	val indicatorsEnabled = false
	val cache = Cache(File(context.applicationContext.cacheDir, "okhttp-picasso-main"), 25L * 1024L * 1024L)
	
	val picasso = PicassoModule.providesPicassoBuilder(
			context.applicationContext,
			okHttpClient,
			disableCache,
			httpLoggingEnabled,
			indicatorsEnabled,
			cache
		).build()
	Preconditions.checkNotNullFromProvides(picasso)
	return picasso
}
