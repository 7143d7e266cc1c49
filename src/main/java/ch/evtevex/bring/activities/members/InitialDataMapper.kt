/*
 * Builds the first screen state synchronously from local user data only, with no invitations and
 * no network call. ManageMembersInteractor.loadInitialData runs it on the computation scheduler
 * for each load intent.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent

import io.reactivex.rxjava3.functions.Function

class InitialDataMapper constructor(
        private val interactor: ManageMembersInteractor,
) : Function<ManageMembersUserIntent.OnInitialDataLoad, ManageMembersReducer> {

    override fun apply(load: ManageMembersUserIntent.OnInitialDataLoad): ManageMembersReducer {
        return interactor.run {
            // The sorted members, all known users and the local user are read when apply runs, so
            // the state shows the stores as they are at that moment.
            ManageMembersInitialLoadReducer(
                    usersManager.getUsersForListSortedWithMeFirst(load.listUuid),
                    usersManager.allUsers,
                    usersManager.localUserStore.me,
                    load.listUuid,
                    crashReporting,
            )
        }
    }
}
