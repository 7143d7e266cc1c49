/*
 * Contract for reading the profile banner and for asking Braze to refresh banners.
 */
package ch.evtevex.bring.core.braze.banners

import com.braze.models.Banner

interface BrazeBannerApi {
   val banner: Banner?

   fun requestBannersRefresh(placementIds: ArrayList<String>)
}
