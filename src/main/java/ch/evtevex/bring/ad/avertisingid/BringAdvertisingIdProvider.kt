/*
 * Fetches the device's advertising ID and limit-ad-tracking flag once, on the IO scheduler, when
 * the singleton is constructed, and publishes the result through the volatile property. Until that
 * background fetch completes, or when it finds nothing, readers see an absent Optional.
 */
package ch.evtevex.bring.ad.avertisingid

import android.annotation.SuppressLint
import android.content.Context
import ch.evtevex.bring.utils.extensions.Optional
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BringAdvertisingIdProvider
@SuppressLint("CheckResult") @Inject constructor(context: Context) {
    @Volatile
    var advertisingSystemSettings: Optional<BringAdvertisingSystemSettings> = Optional.absent<BringAdvertisingSystemSettings>()
        private set

    init {
        Single.fromCallable {
            var advertisingSystemSettings: BringAdvertisingSystemSettings? = null
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                if (adInfo != null) {
                    // A null id makes the !! throw, which the catch below logs, so the callable
                    // still returns normally and the stored value becomes absent.
                    advertisingSystemSettings = BringAdvertisingSystemSettings(adInfo.id!!, adInfo.isLimitAdTrackingEnabled)
                    Timber.d("got advertising id info: $advertisingSystemSettings")
                }
            } catch (t: Throwable) {
                Timber.e(t, "failed to get advertising id info")
            }

            Optional.fromNullable(advertisingSystemSettings)
        }.subscribeOn(Schedulers.io())
                .subscribe({ this.advertisingSystemSettings = it },
                        { Timber.e(it, "failed to get advertising id") })
    }
}
