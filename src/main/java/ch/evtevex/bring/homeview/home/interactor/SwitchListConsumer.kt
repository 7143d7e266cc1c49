/*
 * Scrolls the home view to the top after a list switch has synced, when isFragmentSafe() holds and
 * a fragment exists; the sync result is ignored.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.functions.Consumer

internal class SwitchListConsumer(private val interactor: BringHomeInteractor) : Consumer<SyncResult> {
    override fun accept(syncResult: SyncResult) {
        with(interactor.navigator) {
            if (isFragmentSafe()) {
                fragment?.scrollToTop()
            }
        }
    }
}
