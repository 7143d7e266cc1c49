/*
 * Builds the OkHttp disk cache for offers front requests: a 25 MiB cache in an okhttp-offersfront
 * folder under the cache directory of the injected Context.
 */
package ch.evtevex.common.offersfront.dagger

import android.content.Context

import dagger.internal.Factory
import dagger.internal.Provider

import java.io.File

import okhttp3.Cache

class OffersFrontModule_ProvidesOffersFrontCacheFactory(module: OffersFrontModule, val contextProvider: Provider<Context>, ) : Factory<Cache?> {

	override fun get(): Cache? {
		return provideOffersFrontCache(contextProvider.get())
	}

	private fun provideOffersFrontCache(context: Context): Cache? {
		val isCacheDisabled = false
		if (isCacheDisabled) {
			return null
		}
		val cacheSize = 25 * 1024 * 1024.toLong() // 25 MiB
		val cacheDir = File(context.cacheDir, "okhttp-offersfront")
		return Cache(cacheDir, cacheSize)
	}

}
