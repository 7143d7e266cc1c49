package ch.evtevex.common.tracking.advertising

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Looks up the device's advertising id once, in the background, when it is created.
 */
@Singleton
class AdvertisingIdFetcher @Inject constructor(context: Context) : AdvertisingIdProvider {

    /**
     * Empty until the background lookup has finished, so early readers send no ad headers.
     */
    @Volatile
    override var advertisingSystemSettings: Optional<AdvertisingSystemSettings> = Optional.empty()

    init {
        Single.fromCallable {
            // The ID lookup blocks, which is why it runs on the io scheduler.
            val settings = try {
                val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                AdvertisingSystemSettings(advertisingIdInfo.isLimitAdTrackingEnabled, advertisingIdInfo.id)
            } catch (e: GooglePlayServicesNotAvailableException) {
                // Without Play services the settings still arrive, marked limited with no ID, so
                // headers report tracking disabled.
                AdvertisingSystemSettings(true, null)
            }
            Optional.of(settings)
        }
            .subscribeOn(Schedulers.io())
            .subscribe(AdvertisingSettingsConsumer(this)) { }
    }
}
