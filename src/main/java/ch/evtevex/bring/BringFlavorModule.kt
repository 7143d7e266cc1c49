package ch.evtevex.bring

import org.joda.time.Hours
import org.joda.time.Weeks

object BringFlavorModule {

  @JvmStatic
  fun providesCacheExpirationSeconds() = Hours.hours(1).toStandardSeconds().seconds.toLong()

  @JvmStatic
  fun providesBringIndicatorOffersSyncInterval(): Int = Hours.hours(24).toStandardSeconds().seconds

  @JvmStatic
  fun providesBringOffersGeoLookupCacheDuration(): Int = Weeks.TWO.toStandardSeconds().seconds

  @JvmStatic
  fun providesHttpCacheDisabled() = false

  @JvmStatic
  fun providesPicassoDebuggingEnabled() = false
}
