/*
 * Builds the Picasso instance for offer images on the injected OkHttp client, with a separate disk
 * cache.
 */
package ch.evtevex.common.offers.dagger

import android.content.Context
import ch.evtevex.bring.networking.PicassoModule
import com.squareup.picasso.Picasso
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Class used by the Dagger dependency injector in order to provide the Picasso instance used for the offers api.
 */
class OffersModule_ProvidesOffersPicassoFactory(
  private val contextProvider: Provider<Context>,
  private val okHttpClientProvider: Provider<OkHttpClient>,
  private val httpLoggingEnabledProvider: Provider<Boolean>) : Factory<Picasso> {

  override fun get(): Picasso {
    val context = contextProvider.get()
    val okHttpClient = okHttpClientProvider.get()
    val httpLoggingEnabled = httpLoggingEnabledProvider.get()
    // The cache sits in its own folder under the application cache directory and is capped at 50 ×
    // 1024 × 1024 = 52,428,800 bytes; that product still fits in an Int before the conversion to
    // Long.
    val cache = Cache(File(context.applicationContext.cacheDir, "okhttp-picasso-offers"), (50 * 1024 * 1024).toLong())
    val picassoBuilder = PicassoModule.providesPicassoBuilder(
      context.applicationContext,
      okHttpClient,
      false,
      httpLoggingEnabled,
      false,
      cache,
    )
    // Dagger's check throws if the builder returns null.
    return Preconditions.checkNotNullFromProvides(picassoBuilder.build())
  }
}
