/*
 * Turns a list's user accessor into a stream that emits each member except the current user, one
 * by one; an empty member collection completes at once.
 */
package ch.evtevex.bring.share.invitations

import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.model.BringUserListAccessor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

object MembersWithoutMeMapper : Function<BringUserListAccessor, Observable<BringUser>> {
    override fun apply(userList: BringUserListAccessor): Observable<BringUser> {
        return Observable.fromIterable(userList.membersWithoutMe)
    }
}
