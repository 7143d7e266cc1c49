/*
 * Throttles banner refresh requests to the Braze wrapper: it sends at most one per hour, and only
 * while the SDK preference is enabled.
 */
package ch.evtevex.bring.core.braze.banners

import ch.evtevex.bring.core.braze.BrazeSettings
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringBrazeBannerManager @Inject constructor(
        val bannerApi: BrazeBannerApi,
        val brazeSettings: BrazeSettings
) {

   /**
    * Starts at 0, so the first call always passes the hourly check. It is set only after a request
    * is sent, so calls made while the SDK is disabled don't start the wait.
    */
   private var lastRefreshTimestamp: Long = 0

   fun requestBannerUpdate(vararg placements: BrazeBannerPlacement) {
      // refresh at most once per hour
      if (System.currentTimeMillis() - lastRefreshTimestamp >= 3600000L) {
         if (brazeSettings.preferences.readBooleanPreference(BringPreferenceKey.BRAZE_SDK_ENABLED)) {
            // every placement uses the profile placement id
            bannerApi.requestBannersRefresh(placements
                    .map { "profile" }
                    .toCollection(ArrayList(placements.size)))
            lastRefreshTimestamp = System.currentTimeMillis()
         }
      }
   }
}
