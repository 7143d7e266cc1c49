/*
 * Maps every invite intent to the single ManageMembersNoOpReducer object. The invite stream
 * therefore still emits one reducer per intent after the navigation side effect.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent

import io.reactivex.rxjava3.functions.Function

object InviteMoreMembersNoOpMapper : Function<ManageMembersUserIntent.OnInviteUser, ManageMembersReducer> {

    override fun apply(value: ManageMembersUserIntent.OnInviteUser): ManageMembersReducer {
        return ManageMembersNoOpReducer
    }
}
