/*
 * Builds either the catalog manager or an OkHttp client for ExoPlayer, choosing by classId. In the
 * client branch the two providers yield a Context and a base OkHttpClient instead of their named
 * types.
 */
package ch.evtevex.bring.core.catalog

import android.content.Context

import ch.evtevex.bring.core.catalog.store.BringLocalCatalogStore
import ch.evtevex.bring.inspirations.dagger.OkHttpExoPlayerLogger
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor

import dagger.internal.Factory
import dagger.internal.Provider

import java.io.File

import okhttp3.Cache
import okhttp3.OkHttpClient

// Shared factory: classId selects which dependency is built from the two providers
class BringCatalogManager_Factory(
    val localCatalogStoreProvider: Provider<*>,
    val bringUserSettingsProvider: Provider<*>,
    val classId: Int
) : Factory<Any> {

  override fun get(): Any = when (classId) {
    0 -> {
      val localCatalogStore = localCatalogStoreProvider.get() as BringLocalCatalogStore
      val bringUserSettings = bringUserSettingsProvider.get() as BringUserSettings
      BringCatalogManager(localCatalogStore, bringUserSettings)
    }
    else -> {
      val context = localCatalogStoreProvider.get() as Context
      val isCacheDisabled = false
      val okHttpBasic = bringUserSettingsProvider.get() as OkHttpClient
      val cache = if (isCacheDisabled) {
        null
      } else {
        // A 25 MiB (26214400 bytes) disk cache in the okhttp-exoplayer folder of the app cache
        // directory.
        Cache(File(context.cacheDir, "okhttp-exoplayer"), 26214400L)
      }
      val loggingInterceptor = BringHttpLoggingInterceptor(OkHttpExoPlayerLogger())
      loggingInterceptor.level = BringHttpLoggingInterceptor.Level.HEADERS
      // newBuilder derives a new client from the base one and adds the cache and the header-level
      // logging interceptor, leaving the base client unchanged.
      okHttpBasic.newBuilder()
          .cache(cache)
          .addInterceptor(loggingInterceptor)
          .build()
    }
  }
}
