/*
 * Error path of loadRemoteConfig: reports the throwable through the manager's crash reporting,
 * then ends the timer shared with the success consumer.
 */
package ch.evtevex.bring.core

import ch.evtevex.bring.utils.BringTicToc

import io.reactivex.rxjava3.functions.Consumer

class BringCoreRemoteConfigFailedConsumer(
    private val manager: BringCoreManager,
    private val tic: BringTicToc
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        manager.crashReporting.logAndReport(throwable, "failed to load remote config from firebase")
        tic.toc()
    }

}
