/*
 * Success path of loadRemoteConfig: logs the load and ends the BringTicToc, the same one the
 * failure consumer would otherwise end.
 */
package ch.evtevex.bring.core

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.utils.BringTicToc

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

class BringCoreRemoteConfigLoggedConsumer(
    private val tic: BringTicToc
) : Consumer<BringRemoteConfiguration> {
    override fun accept(config: BringRemoteConfiguration) {
        Timber.i("remote config loaded")
        tic.toc()
    }

}
