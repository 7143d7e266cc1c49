/*
 * Stops the swipe-refresh indicator once a refresh ends, only when isFragmentSafe() holds and the
 * fragment and its binding exist.
 */
package ch.evtevex.bring.homeview.home.interactor

import io.reactivex.rxjava3.functions.Consumer

internal class RefreshFinishedConsumer(private val interactor: BringHomeInteractor) : Consumer<String> {
    override fun accept(refreshFinished: String) {
        interactor.navigator.apply { if (isFragmentSafe()) { fragment?.binding?.bringSwipeRefreshLayout?.isRefreshing = false } }
    }
}
