/*
 * Handles pull-to-refresh. It emits RefreshReducer at once, then syncs users, reloads the list's
 * invitations and emits the refreshed-state reducer.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class RefreshScreenMapper constructor(
        private val interactor: ManageMembersInteractor,
) : Function<ManageMembersUserIntent.OnPullToRefresh, Observable<ManageMembersReducer>> {

    override fun apply(refresh: ManageMembersUserIntent.OnPullToRefresh): Observable<ManageMembersReducer> {
        // sync() takes no list id, unlike syncList in the initial load. startWithArray emits
        // RefreshReducer before the sync is subscribed, so each refresh yields two reducers unless
        // a later step fails.
        return interactor.usersManager.sync()
                .flatMap(RefreshInvitationsLoader(interactor, refresh.listUuid))
                .map(InvitationsRefreshedMapper(interactor, refresh.listUuid))
                .toObservable()
                .startWithArray(RefreshReducer)
    }
}
