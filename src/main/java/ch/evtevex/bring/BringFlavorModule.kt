package ch.evtevex.bring

import dagger.Module
import dagger.Provides

import javax.inject.Named

import org.joda.time.Hours
import org.joda.time.Weeks

/**
 * Values of the production flavour. The remote config cache expiration is the unqualified Long;
 * the others are named.
 */
@Module
object BringFlavorModule {

  @Provides
  @JvmStatic
  fun providesCacheExpirationSeconds() = Hours.hours(1).toStandardSeconds().seconds.toLong()

  @Provides
  @JvmStatic
  @Named("bringIndicatorOffersSyncInterval")
  fun providesBringIndicatorOffersSyncInterval(): Int = Hours.hours(24).toStandardSeconds().seconds

  @Provides
  @JvmStatic
  @Named("bringOffersGeoLookupCacheDuration")
  fun providesBringOffersGeoLookupCacheDuration(): Int = Weeks.TWO.toStandardSeconds().seconds

  @Provides
  @JvmStatic
  @Named("httpCacheDisabled")
  fun providesHttpCacheDisabled() = false

  @Provides
  @JvmStatic
  @Named("picassoDebuggingEnabled")
  fun providesPicassoDebuggingEnabled() = false
}
