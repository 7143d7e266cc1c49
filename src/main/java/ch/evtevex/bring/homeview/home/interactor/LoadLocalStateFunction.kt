/*
 * Reads the list content snapshot asynchronously and maps it to an ads update reducer; the
 * isValidSet flag is not used.
 */
package ch.evtevex.bring.homeview.home.interactor

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class LoadLocalStateFunction(private val interactor: BringHomeInteractor) : Function<Boolean, Single<*>> {
    override fun apply(isValidSet: Boolean): Single<*> {
        return interactor.listContentManager.listContentSnapshotAsync
                .map(UpdateAdsReducerFunction(interactor))
    }
}
