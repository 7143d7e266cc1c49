/*
 * Tracks one list-members event labelled Remove each time the user reload after a removal
 * succeeds. A failed removal or reload tracks nothing.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.core.model.BringUserListAccessor

import io.reactivex.rxjava3.functions.Consumer

class RemoveUserTracker(
        private val interactor: ManageMembersInteractor,
) : Consumer<BringUserListAccessor> {

    override fun accept(value: BringUserListAccessor) {
        interactor.userBehaviourTracker.trackShoppingListListMembersFriend("Remove")
    }
}
