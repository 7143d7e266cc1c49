/*
 * A reducer that returns the given state instance unchanged, as it is.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersScreenState

object ManageMembersNoOpReducer : ManageMembersReducer {
    override fun reduce(oldState: ManageMembersScreenState): ManageMembersScreenState = oldState
}
