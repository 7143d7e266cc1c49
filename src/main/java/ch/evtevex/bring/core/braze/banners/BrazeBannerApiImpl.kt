/*
 * Implements the banner contract on the Braze SDK instance, which it fetches from the injected
 * context on every call; the banner getter always asks for the "profile" placement.
 */
package ch.evtevex.bring.core.braze.banners

import android.content.Context

import com.braze.Braze
import com.braze.models.Banner

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BrazeBannerApiImpl @Inject constructor(private val context: Context) : BrazeBannerApi {

   override val banner: Banner?
      get() = Braze.getInstance(context).getBanner("profile")

   override fun requestBannersRefresh(placementIds: ArrayList<String>) {
      Braze.getInstance(context).requestBannersRefresh(placementIds)
   }
}
