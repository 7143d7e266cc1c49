/*
 * After a sync, switches to reloading the specifications manager's local state, ignoring what the
 * SyncResult holds.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class BringSpecialsLandingInteractorSpecificationsReloadMapper(private val interactor: BringSpecialsLandingInteractor) : Function<SyncResult,
    Single<*>> {

    override fun apply(syncResult: SyncResult): Single<*> {
        // Returning the Single lets a caller chain this reload after the sync finishes.
        return interactor.specificationsManager.loadLocalState()
    }
}
