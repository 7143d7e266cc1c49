/*
 * RxJava consumer that stores each emitted Optional on the given fetcher, replacing its previous
 * settings, even with an empty value.
 */
package ch.evtevex.common.tracking.advertising

import io.reactivex.rxjava3.functions.Consumer

import java.util.Optional

class AdvertisingSettingsConsumer(
    val fetcher: AdvertisingIdFetcher,
) : Consumer<Optional<AdvertisingSystemSettings>> {

    override fun accept(advertisingSystemSettingsOpt: Optional<AdvertisingSystemSettings>) {
        fetcher.apply {
            advertisingSystemSettings = advertisingSystemSettingsOpt
        }
    }
}
