/*
 * Turns a member click into the Single that does the work and yields the next reducer. The member
 * type picks one of four paths: do nothing, remove a member, invite one by email, or decline a
 * pending invitation. Each path that calls the invitation manager or the list service ends by
 * reloading the list's invitations and building a refreshed-state reducer. Each path emits exactly
 * one reducer or fails.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import kotlin.NoWhenBranchMatchedException

class MemberClickedMapper constructor(
        private val interactor: ManageMembersInteractor,
) : Function<ManageMembersUserIntent.OnMemberClicked, Single<out ManageMembersReducer>> {

    override fun apply(clicked: ManageMembersUserIntent.OnMemberClicked): Single<out ManageMembersReducer> {
        val listUuid: String = clicked.listUuid
        // Branches follow the declaration order of ListMemberType.
        return when (clicked.listMemberType.ordinal) {
            // Ordinal 0 does no work and emits at once, so ManageMembersClickHandler closes the
            // progress dialog for this click straight away.
            0 -> Single.just(ManageMembersNoOpReducer)
            // Removes the member by publicUuid, acting as the local user identifier. It then
            // reloads the list's users locally, tracks the removal and reloads the invitations.
            // The Boolean and accessor values are each discarded by the step after them.
            1 -> interactor.listsManager.localListStore.bringListService
                    .removeFromBringList(listUuid, interactor.userSettings.userIdentifier, clicked.member.publicUuid)
                    .flatMap(RemoveUserLoader(interactor, clicked))
                    .doOnSuccess(RemoveUserTracker(interactor))
                    .flatMap(RefreshInvitationsLoader(interactor, listUuid))
                    .map(InvitationsRefreshedMapper(interactor, listUuid))
            // Tracking runs first, then SendInvitationFlatMapper sends to the member's email. Both
            // receive the same clicked intent.
            2 -> Single.just(clicked).doOnSuccess(InviteUserTrackingConsumer(interactor))
                    .flatMap(SendInvitationFlatMapper(interactor, clicked))
            // This type needs invitationUuid to be set. If it is null, the !! throws inside apply,
            // and flatMapSingle delivers that as an error.
            3 -> interactor.invitationManager
                    .declineInvitation(clicked.invitationUuid!!)
                    .doOnSuccess(RevokeInvitationTracker(interactor))
                    .flatMap(RefreshInvitationsLoader(interactor, listUuid))
                    .map(InvitationsRefreshedMapper(interactor, listUuid))
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
