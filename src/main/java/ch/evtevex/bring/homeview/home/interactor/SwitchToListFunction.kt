/*
 * Passes each incoming list uuid to the interactor's switchList, so every uuid starts its own
 * switch and sync.
 */
package ch.evtevex.bring.homeview.home.interactor

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class SwitchToListFunction(private val interactor: BringHomeInteractor) : Function<String, Single<String>> {
    override fun apply(listUuid: String): Single<String> {
        return interactor.switchList(listUuid)
    }
}
