/*
 * Builds the Single that clears and reloads the current list's content, handing the actual work to
 * BringCoreModelResetterResetListContentOrReadAdvertisingId with id 0.
 */
package ch.evtevex.bring.core

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.lib.preferences.BringUserSettings

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.Callable

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class BringCoreModelResetter @Inject constructor(
    val bringUserSettings: BringUserSettings,
    val localizationSystem: BringLocalizationSystem,
    val listContentManager: BringListContentManager) {

    /**
     * The cast holds only because branch 0 of the callable always returns true; subscribeOn moves
     * that work to the io scheduler, and nothing runs until the Single is subscribed.
     */
    @Suppress("UNCHECKED_CAST")
    fun resetBringModel(): Single<Boolean> =
        SingleFromCallable(BringCoreModelResetterResetListContentOrReadAdvertisingId(0, this) as Callable<Boolean>)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { Timber.i("list content reset successful") }
            .doOnError { Timber.e(it, "failure during list content reset") }
}
