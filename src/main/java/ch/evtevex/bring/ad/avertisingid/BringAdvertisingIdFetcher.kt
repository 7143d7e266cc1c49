/*
 * Starts an advertising-info fetch on the io scheduler as soon as the singleton is built. The
 * result is passed to AdvertisingIdConsumer, which receives this instance, and errors go to
 * AdvertisingIdErrorConsumer. advertisingSystemSettings starts empty, so readers may see empty
 * while the fetch is still running.
 */
package ch.evtevex.bring.ad.avertisingid

import android.annotation.SuppressLint
import android.content.Context
import ch.evtevex.bring.lib.advertising.BringAdvertisingSystemSettings
import ch.evtevex.bring.tracking.advertising.BringAdvertisingIdProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringAdvertisingIdFetcher @Inject @SuppressLint("CheckResult") constructor(context: Context) : BringAdvertisingIdProvider {

    override var advertisingSystemSettings: Optional<BringAdvertisingSystemSettings> = Optional.empty()

    init {
        // The Disposable returned by subscribe is discarded, which is why the constructor
        // suppresses CheckResult.
        Single.fromCallable(AdvertisingIdCallable(context))
            .subscribeOn(Schedulers.io())
            .subscribe(AdvertisingIdConsumer(this), AdvertisingIdErrorConsumer)
    }

}
