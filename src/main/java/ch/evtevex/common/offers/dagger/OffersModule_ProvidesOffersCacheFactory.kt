package ch.evtevex.common.offers.dagger

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Provider
import java.io.File
import okhttp3.Cache

/**
 * Class used by the Dagger dependency injector in order to provide the Okhttp cache used for the offers api.
 */
class OffersModule_ProvidesOffersCacheFactory(private val contextProvider: Provider<Context>) : Factory<Cache?> {

  override fun get(): Cache? {
    val context = contextProvider.get()
    val cacheDisabled = false
    if (cacheDisabled) {
      return null
    }
    // 50 * 1024 * 1024 = 52,428,800 bytes (50 MiB). It fits in an Int before widening to Long.
    return Cache(File(context.cacheDir, "okhttp-offers"), (50 * 1024 * 1024).toLong())
  }
}
