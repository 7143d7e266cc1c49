/*
 * Builds an AdvertisingIdFetcher and starts a lookup of the advertising id on the io scheduler,
 * whose result AdvertisingSettingsConsumer writes back into the fetcher. The fetcher is returned
 * at once, so its settings stay empty until that lookup finishes.
 */
package ch.evtevex.common.tracking.advertising

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException

import dagger.internal.Factory
import dagger.internal.Provider

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Optional

class AdvertisingIdFetcher_Factory(val contextProvider: Provider<Context>) : Factory<AdvertisingIdFetcher> {

    override fun get(): AdvertisingIdFetcher {
        val context = contextProvider.get()

        val fetcher = AdvertisingIdFetcher(context)

        // Loads the advertising settings in the background and stores them on the fetcher
        Single.fromCallable {
            val advertisingSystemSettings = try {
                val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                AdvertisingSystemSettings(advertisingIdInfo.isLimitAdTrackingEnabled, advertisingIdInfo.id)
            } catch (e: GooglePlayServicesNotAvailableException) {
                // Without Play Services the result counts as limited tracking with no id, so the
                // headers report tracking as disabled.
                AdvertisingSystemSettings(true, null)
            }
            Optional.of(advertisingSystemSettings)
        }
            .subscribeOn(Schedulers.io())
            .subscribe(AdvertisingSettingsConsumer(fetcher)) { }

        return fetcher
    }
}
