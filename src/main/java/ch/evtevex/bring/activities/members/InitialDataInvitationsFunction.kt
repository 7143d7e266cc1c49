/*
 * Second stage of the initial load. Once the sync stage has returned the load intent, this loads
 * that list's invitations and maps them to a refreshed-state reducer.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class InitialDataInvitationsFunction constructor(
        private val interactor: ManageMembersInteractor,
) : Function<ManageMembersUserIntent.OnInitialDataLoad, Single<ManageMembersReducer>> {

    override fun apply(load: ManageMembersUserIntent.OnInitialDataLoad): Single<ManageMembersReducer> {
        // Members are read inside InvitationsLoadedMapper when the invitations arrive, not when
        // this Single is built.
        return interactor.run { invitationManager.loadInvitationsForList(load.listUuid).map(InvitationsLoadedMapper(interactor, load)) }
    }
}
