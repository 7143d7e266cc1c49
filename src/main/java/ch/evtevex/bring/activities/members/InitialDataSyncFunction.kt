/*
 * First stage of the invitations load. It syncs the intent's list and passes the original intent
 * on to the next stage, not the sync result.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class InitialDataSyncFunction constructor(
        private val interactor: ManageMembersInteractor,
) : Function<ManageMembersUserIntent.OnInitialDataLoad, Single<ManageMembersUserIntent.OnInitialDataLoad>> {

    override fun apply(load: ManageMembersUserIntent.OnInitialDataLoad): Single<ManageMembersUserIntent.OnInitialDataLoad> {
        // If syncList fails, the error ends this Single and flatMapSingle passes it to the outer
        // stream, so the invitations stage does not run.
        return interactor.run { usersManager.syncList(load.listUuid).map(SyncResultInitialDataMapper(load)) }
    }
}
