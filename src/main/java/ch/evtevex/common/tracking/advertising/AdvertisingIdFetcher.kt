package ch.evtevex.common.tracking.advertising

import java.util.Optional

import javax.inject.Singleton

@Singleton
class AdvertisingIdFetcher : AdvertisingIdProvider {

    /**
     * Stays empty until a consumer assigns the looked-up settings.
     */
    override var advertisingSystemSettings: Optional<AdvertisingSystemSettings> = Optional.empty()
}
