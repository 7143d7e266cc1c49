package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.networking.sync.CheckChangesCompleteAction
import ch.evtevex.bring.networking.sync.CheckChangesErrorConsumer
import ch.evtevex.bring.networking.sync.CheckChangesErrorReturn
import ch.evtevex.bring.networking.sync.CheckChangesListMapper
import ch.evtevex.bring.networking.sync.CheckChangesLifecycleConsumer
import ch.evtevex.bring.networking.sync.CheckChangesLogConsumer
import ch.evtevex.bring.networking.sync.CheckChangesSuccessConsumer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

// classId 0 turns a failed prediction load into an error state, any other checks all syncers for changes.
internal class PredictionsMultiFunction(
    private val classId: Int,
    private val outer: Any,
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // In the sync branch, each check is subscribed on the io scheduler. concatEager starts
        // them together but emits in syncer order, and toList waits for all of them. The first
        // failed check ends the chain, and onErrorReturn turns that into a value, so the Single
        // never errors.
        return when (classId) {
            // The throwable is ignored here; only the "ERROR" event is tracked.
            0 -> {
                (outer as BringPantryInteractor).firebaseAnalyticsTracker.trackGAEvent("PantryView", "ERROR", null)
                ErrorReducer
            }
            else -> {
                (outer as BringMainSyncManager).syncerConfiguration.checkForChangesSyncers
                    .map { syncer ->
                        syncer.checkForChanges()
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe {
                                // Logged when concatEager subscribes to the check, not when it
                                // finishes.
                                Timber.d("Checking for changes on %s", syncer::class.java.simpleName)
                            }
                            .doOnSuccess(CheckChangesSuccessConsumer(syncer))
                            .doOnError(CheckChangesErrorConsumer())
                    }
                    .let { Single.concatEager(it) }
                    .doOnSubscribe(CheckChangesLifecycleConsumer())
                    .doOnComplete(CheckChangesCompleteAction())
                    .doOnError(CheckChangesLogConsumer())
                    .toList()
                    .map(CheckChangesListMapper)
                    .onErrorReturn(CheckChangesErrorReturn())
            }
        }
    }
}
